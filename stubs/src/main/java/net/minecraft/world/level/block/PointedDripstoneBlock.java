// Stand-in of the game's PointedDripstoneBlock: a hanging tip that drips the fluid above its base into a cauldron below.
package net.minecraft.world.level.block;

import net.minecraft.world.level.material.*;
import net.minecraft.core.*;
import net.minecraft.server.level.*;
import net.minecraft.util.*;
import net.minecraft.world.level.block.state.*;

public class PointedDripstoneBlock extends Block {
    private static final int MAX_DRIP_DISTANCE = 11;

    public PointedDripstoneBlock(Properties properties) { super(properties); }

    protected void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        // This reads only two blocks up and drips on every tick, while the game finds the
        // stalactite's root and drips by chance.
        Fluid fluid = level.getFluidState(pos.above(2)).getType();
        if (level.getBlockState(pos.above()).isAir() || fluid == Fluids.EMPTY) return;
        for (int down = 1; down <= MAX_DRIP_DISTANCE; down++) {
            BlockState below = level.getBlockState(pos.below(down));
            if (below.isAir()) continue;
            if (below.getBlock() instanceof AbstractCauldronBlock cauldron && cauldron.canReceiveStalactiteDrip(fluid)) {
                cauldron.receiveStalactiteDrip(below, level, pos.below(down), fluid);
            }
            return;
        }
    }
}
