// Stand-in of the game's Hud: only the members the mod calls.
package net.minecraft.client.gui;

import java.util.*;
import java.util.function.BiFunction;
import java.util.stream.Stream;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.resources.Identifier;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import org.jspecify.annotations.Nullable;

public class Hud {
    private final Minecraft minecraft;

    public Hud(Minecraft minecraft) { this.minecraft = minecraft; }

    private @Nullable Player getCameraPlayer() { return minecraft.player; }

    /** Hooks (a loader's event) that may swap the heart type picked for the player. */
    public static final List<BiFunction<Player, HeartType, HeartType>> HEART_TYPE = new ArrayList<>();

    /**
     * Unlike the game, containers follow current health rather than maximum health, all hearts sit
     * in one row, and hardcore, blinking, absorption and the other effect heart types never
     * appear.
     */
    public void extractHealth(GuiGraphicsExtractor graphics, int x, int y) {
        Player player = getCameraPlayer();
        if (player == null) return;
        HeartType type = player.hasEffect(MobEffects.POISON) ? HeartType.POISONED : HeartType.NORMAL;
        for (BiFunction<Player, HeartType, HeartType> hook : HEART_TYPE) type = hook.apply(player, type);
        int health = (int) Math.ceil(player.getHealth());
        for (int i = 0; i * 2 < health; i++) {
            extractHeart(graphics, HeartType.CONTAINER, x + i * 8, y, false, false, false);
            extractHeart(graphics, type, x + i * 8, y, false, false, i * 2 + 1 == health);
        }
    }

    private void extractHeart(GuiGraphicsExtractor graphics, HeartType type, int xo, int yo, boolean isHardcore,
            boolean blinks, boolean half) {
        graphics.blitSprite(RenderPipelines.GUI_TEXTURED, type.getSprite(isHardcore, half, blinks), xo, yo, 9, 9);
    }

    public enum HeartType {
        CONTAINER("container"),
        NORMAL(""),
        POISONED("poisoned");

        /** Full, full blinking, half, half blinking, then the same four for hardcore. */
        private final List<Identifier> sprites;

        HeartType(String kind) {
            this.sprites = Stream.of("full", "full_blinking", "half", "half_blinking", "hardcore_full",
                    "hardcore_full_blinking", "hardcore_half", "hardcore_half_blinking").map(v -> sprite(kind, v)).toList();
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
