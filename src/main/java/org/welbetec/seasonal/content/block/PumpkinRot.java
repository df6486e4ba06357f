/*
 * Rots a freshly grown pumpkin, with a small chance, into a rotten pumpkin. onCropGrown takes the
 * stem's states before and after growth. It acts only when a pumpkin stem has just become attached
 * and the block it faces is a pumpkin.
 */
package org.welbetec.seasonal.content.block;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.state.BlockState;

import org.welbetec.seasonal.content.ModBlocks;

public final class PumpkinRot {
    private static final float ROT_CHANCE = 0.02f;

    private PumpkinRot() {
    }

    public static void onCropGrown(ServerLevel level, BlockPos pos, BlockState before, BlockState after) {
        if (!before.is(Blocks.PUMPKIN_STEM) || !after.is(Blocks.ATTACHED_PUMPKIN_STEM)) return;

        BlockPos fruit = pos.relative(after.getValue(HorizontalDirectionalBlock.FACING));

        if (!level.getBlockState(fruit).is(Blocks.PUMPKIN)) return;
        // nextFloat is in [0, 1), so the pumpkin rots about 2 times in 100.
        if (!(level.getRandom().nextFloat() < ROT_CHANCE)) return;

        level.setBlock(fruit, ModBlocks.ROTTEN_PUMPKIN.get().defaultBlockState(), 19);
    }
}
