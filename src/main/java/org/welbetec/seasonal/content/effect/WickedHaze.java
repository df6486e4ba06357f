package org.welbetec.seasonal.content.effect;

import net.minecraft.util.Mth;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;

/**
 * A harmful effect that draws a fog in around the affected player, thinning out
 * over the last ticks of its duration.
 */
public class WickedHaze extends MobEffect {
    /** The colour of the fog and of the effect. */
    public static final int FOG_COLOUR = 0xBBE65D;

    /** The fog end distance (in blocks) at full strength. */
    private static final float FOG_END = 7.0F;

    /** Ticks over which the haze fades as the effect runs out. */
    private static final float FADE_OUT = 20.0F;

    public WickedHaze() {
        super(MobEffectCategory.HARMFUL, FOG_COLOUR);
    }

    /** How thick the haze is: full for an infinite effect, fading over the last ticks otherwise. */
    public static float strength(MobEffectInstance instance) {
        // Full strength while 20 or more ticks remain, then linear to zero. For example, 10 ticks
        // left gives 10 / 20 = 0.5 and 20 or more gives 1.0.
        return instance.isInfiniteDuration() ? 1.0F : Math.min(1.0F, instance.getDuration() / FADE_OUT);
    }

    /**
     * Pulls the fog end in from the render distance towards {@link #FOG_END} as the haze thickens.
     *
     * @param renderDistance the current view distance, in blocks
     */
    public static float fogEnd(MobEffectInstance instance, float renderDistance) {
        // At strength 0 the fog ends at the render distance, and at 1 it ends at 7 blocks. At 0.5
        // with a render distance of 64, it ends at 64 + 0.5 × (7 − 64) = 35.5.
        return Mth.lerp(strength(instance), renderDistance, FOG_END);
    }

    /** Starts the fog at a fifth of its end distance. */
    public static float fogStart(float fogEnd) {
        // For example, a fog end of 7 starts the fog at 1.4 blocks.
        return fogEnd * 0.2F;
    }
}
