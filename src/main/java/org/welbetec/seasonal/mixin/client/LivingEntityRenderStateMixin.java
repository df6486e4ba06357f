/*
 * Adds a boolean shade flag to every living-entity render state, set and read through the
 * GhostlyShadeState methods by code holding that state.
 */
package org.welbetec.seasonal.mixin.client;

import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;

import org.welbetec.seasonal.client.GhostlyShadeState;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

@Mixin(LivingEntityRenderState.class)
abstract class LivingEntityRenderStateMixin implements GhostlyShadeState {

    /**
     * Starts false, so a state whose setter is never called reads as not shade.
     */
    @Unique private boolean seasonal$shade;

    @Override
    public boolean seasonal$isShade() {
        return seasonal$shade;
    }

    @Override
    public void seasonal$setShade(boolean shade) {
        seasonal$shade = shade;
    }
}
