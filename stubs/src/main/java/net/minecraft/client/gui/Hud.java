// Stand-in of the game's Hud: only the members the mod calls.
package net.minecraft.client.gui;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Player;

import org.jspecify.annotations.Nullable;

/** The in-game overlay; here only the hearts of the health row. */
public class Hud {
    private final Minecraft minecraft;

    public Hud(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    private @Nullable Player getCameraPlayer() {
        return minecraft.player;
    }

    private void extractHeart(GuiGraphicsExtractor graphics, HeartType type, int xo, int yo, boolean isHardcore,
                              boolean blinks, boolean half) {
        graphics.blitSprite(RenderPipelines.GUI_TEXTURED, type.getSprite(isHardcore, half, blinks), xo, yo, 9, 9);
    }

    /** The kinds of heart; each names its eight sprites. */
    public enum HeartType {
        CONTAINER("container"),
        NORMAL(""),
        POISONED("poisoned"),
        WITHERED("withered"),
        FROZEN("frozen");

        /** Full, full blinking, half, half blinking, then the same four for hardcore. */
        private final List<Identifier> sprites;

        HeartType(String kind) {
            this(sprite(kind, "full"), sprite(kind, "full_blinking"), sprite(kind, "half"), sprite(kind, "half_blinking"),
                    sprite(kind, "hardcore_full"), sprite(kind, "hardcore_full_blinking"),
                    sprite(kind, "hardcore_half"), sprite(kind, "hardcore_half_blinking"));
        }

        HeartType(Identifier full, Identifier fullBlinking, Identifier half, Identifier halfBlinking,
                  Identifier hardcoreFull, Identifier hardcoreFullBlinking, Identifier hardcoreHalf,
                  Identifier hardcoreHalfBlinking) {
            this.sprites = List.of(full, fullBlinking, half, halfBlinking,
                    hardcoreFull, hardcoreFullBlinking, hardcoreHalf, hardcoreHalfBlinking);
        }

        private static Identifier sprite(String kind, String variant) {
            return Identifier.withDefaultNamespace("hud/heart/" + (kind.isEmpty() ? "" : kind + "_") + variant);
        }

        public Identifier getSprite(boolean hardcore, boolean half, boolean blinking) {
            return sprites.get((hardcore ? 4 : 0) + (half ? 2 : 0) + (blinking ? 1 : 0));
        }
    }
}
