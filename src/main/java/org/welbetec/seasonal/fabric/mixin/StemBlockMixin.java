/*
 * Mixin that lets the pumpkin rot logic react when a stem's vanilla random tick changes the block
 * at its position.
 */
package org.welbetec.seasonal.fabric.mixin;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.StemBlock;
import net.minecraft.world.level.block.state.BlockState;

import org.welbetec.seasonal.content.block.PumpkinRot;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(StemBlock.class)
abstract class StemBlockMixin {

    @Inject(method = "randomTick", at = @At("TAIL"))
    private void seasonal$onGrown(BlockState state, ServerLevel level, BlockPos pos,
                                  RandomSource random, CallbackInfo ci) {
        // The block state is read again after the vanilla tick finishes, since this injection runs
        // at TAIL. Block states are shared instances, so a reference comparison detects any
        // change, such as the stem's age advancing.
        BlockState after = level.getBlockState(pos);
        if (after != state) {
            PumpkinRot.onCropGrown(level, pos, state, after);
        }
    }
}
