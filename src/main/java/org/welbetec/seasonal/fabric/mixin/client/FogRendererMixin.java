/*
 * Client mixin that reshapes the environmental fog after vanilla has computed it, but only while
 * the camera entity has the wicked haze effect. It edits the returned FogData in place. It first
 * replaces the end distance with the value WickedHaze gives and derives the start distance from
 * that new end. It then blends the RGB colour toward the haze tint by the effect's strength while
 * keeping alpha.
 */
package org.welbetec.seasonal.fabric.mixin.client;

import net.minecraft.client.Camera;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.fog.FogData;
import net.minecraft.client.renderer.fog.FogRenderer;
import net.minecraft.util.ARGB;
import net.minecraft.util.Mth;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;

import org.welbetec.seasonal.content.ModEffects;
import org.welbetec.seasonal.content.effect.WickedHaze;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(FogRenderer.class)
abstract class FogRendererMixin {

    @Inject(method = "setupFog", at = @At("RETURN"))
    private void seasonal$wickedHaze(Camera camera, int renderDistanceChunks, DeltaTracker deltaTracker,
                                     float darkenWorldAmount, ClientLevel level,
                                     CallbackInfoReturnable<FogData> cir) {
        // A camera entity that is not a LivingEntity cannot carry effects, so vanilla fog is left
        // unchanged.
        if (!(camera.entity() instanceof LivingEntity viewer)) {
            return;
        }
        MobEffectInstance instance = viewer.getEffect(ModEffects.wickedHaze());
        if (instance == null) {
            return;
        }
        // Because this runs at RETURN, the vanilla values are already final, and the returned
        // object is mutated rather than replaced.
        FogData fog = cir.getReturnValue();
        float far = WickedHaze.fogEnd(instance, fog.environmentalEnd);
        fog.environmentalEnd = far;
        // The start distance is computed from the new end, so the end has to be assigned first.
        fog.environmentalStart = WickedHaze.fogStart(far);
        // For example, with mix 0.5, a vanilla red of 0.8 and a tint red of 0.2, the result is
        // 0.5. A mix of 0 keeps the vanilla colour. Each tint channel is divided by 255 to scale
        // it from the 0 to 255 range to the 0 to 1 range.
        float mix = WickedHaze.strength(instance);
        // Blend the fog colour towards the haze tint by the effect's strength
        fog.color.set(
                Mth.lerp(mix, fog.color.x(), ARGB.red(WickedHaze.FOG_COLOUR) / 255.0F),
                Mth.lerp(mix, fog.color.y(), ARGB.green(WickedHaze.FOG_COLOUR) / 255.0F),
                Mth.lerp(mix, fog.color.z(), ARGB.blue(WickedHaze.FOG_COLOUR) / 255.0F),
                fog.color.w());
    }
}
