/*
 * Makes a living entity that GhostlyArmor.showsAsShade accepts render as a tinted, translucent
 * shade, by marking its render state and then overriding two lookups that read the mark. The TAIL
 * hook on extractRenderState stores the flag on the state, so it has to run before getRenderType
 * and getModelTint see that state. Both HEAD hooks return early only for a marked state; every
 * other entity goes through the renderer's own code unchanged. Each LivingEntityRenderState is
 * cast to GhostlyShadeState, and a state that does not implement it throws ClassCastException.
 */
package org.welbetec.seasonal.mixin.client;

import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.LivingEntity;

import org.welbetec.seasonal.client.GhostlyShadeState;
import org.welbetec.seasonal.content.item.GhostlyArmor;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** Draws an invisible wearer of the full ghostly set as a translucent shade instead of not at all. */
@Mixin(LivingEntityRenderer.class)
abstract class LivingEntityRendererMixin {

    /**
     * The shadow calls the renderer's own texture lookup, so the shade keeps whatever texture the
     * concrete renderer picks for this state.
     */
    @Shadow
    public abstract Identifier getTextureLocation(LivingEntityRenderState state);

    /** TAIL: the state is filled from the entity before it is marked. */
    @Inject(method = "extractRenderState", at = @At("TAIL"))
    private void seasonal$markShade(LivingEntity entity, LivingEntityRenderState state, float partialTicks, CallbackInfo ci) {
        ((GhostlyShadeState) state).seasonal$setShade(GhostlyArmor.showsAsShade(entity));
    }

    /**
     * Setting the return value cancels the vanilla body, so for a shade the bodyVisible,
     * translucent and glowing flags are ignored.
     */
    @Inject(method = "getRenderType", at = @At("HEAD"), cancellable = true)
    private void seasonal$shadeRenderType(LivingEntityRenderState state, boolean bodyVisible, boolean translucent,
                                          boolean glowing, CallbackInfoReturnable<RenderType> cir) {
        if (GhostlyShadeState.isShade(state)) cir.setReturnValue(GhostlyShadeState.renderType(getTextureLocation(state)));
    }

    @Inject(method = "getModelTint", at = @At("HEAD"), cancellable = true)
    private void seasonal$shadeTint(LivingEntityRenderState state, CallbackInfoReturnable<Integer> cir) {
        // The tint is replaced outright with the fixed shade colour; any tint the vanilla method
        // would compute is never reached.
        if (GhostlyShadeState.isShade(state)) cir.setReturnValue(GhostlyArmor.SHADE_COLOUR);
    }
}
