// Stand-in of the game's Hud: only the members the mod calls.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Player;

import org.jspecify.annotations.Nullable;

/** The in-game overlay; here only the health row. */
public class Hud {
    private final Minecraft minecraft;

    public Hud(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    private @Nullable Player getCameraPlayer() {
        return minecraft.player;
    }

    /** A row of 10 heart containers at x, y, filled to health (two points a heart) with hearts of the type. */
    public void extractHearts(GuiGraphicsExtractor graphics, HeartType type, int x, int y, int health,
                              boolean isHardcore, boolean blinks) {
        if (getCameraPlayer() == null) return;
        for (int i = 0; i < 10; i++) {
            int xo = x + i * 8;
            extractHeart(graphics, HeartType.CONTAINER, xo, y, isHardcore, blinks, false);
            if (i * 2 < health) {
                extractHeart(graphics, type, xo, y, isHardcore, blinks, i * 2 + 1 == health);
            }
        }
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
        ABSORBING("absorbing"),
        FROZEN("frozen");

        private final Identifier full, fullBlinking, half, halfBlinking;
        private final Identifier hardcoreFull, hardcoreFullBlinking, hardcoreHalf, hardcoreHalfBlinking;

        HeartType(String kind) {
            this(sprite(kind, "full"), sprite(kind, "full_blinking"), sprite(kind, "half"), sprite(kind, "half_blinking"),
                    sprite(kind, "hardcore_full"), sprite(kind, "hardcore_full_blinking"),
                    sprite(kind, "hardcore_half"), sprite(kind, "hardcore_half_blinking"));
        }

        HeartType(Identifier full, Identifier fullBlinking, Identifier half, Identifier halfBlinking,
                  Identifier hardcoreFull, Identifier hardcoreFullBlinking, Identifier hardcoreHalf,
                  Identifier hardcoreHalfBlinking) {
            this.full = full;
            this.fullBlinking = fullBlinking;
            this.half = half;
            this.halfBlinking = halfBlinking;
            this.hardcoreFull = hardcoreFull;
            this.hardcoreFullBlinking = hardcoreFullBlinking;
            this.hardcoreHalf = hardcoreHalf;
            this.hardcoreHalfBlinking = hardcoreHalfBlinking;
        }

        private static Identifier sprite(String kind, String variant) {
            return Identifier.withDefaultNamespace("hud/heart/" + (kind.isEmpty() ? "" : kind + "_") + variant);
        }

        public Identifier getSprite(boolean hardcore, boolean half, boolean blinking) {
            if (hardcore) {
                return half ? (blinking ? hardcoreHalfBlinking : hardcoreHalf) : (blinking ? hardcoreFullBlinking : hardcoreFull);
            }
            return half ? (blinking ? halfBlinking : this.half) : (blinking ? fullBlinking : full);
        }
    }
}
