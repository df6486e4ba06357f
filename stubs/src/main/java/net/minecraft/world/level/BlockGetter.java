// Stand-in of the game's BlockGetter: only the members the mod calls.
package net.minecraft.world.level;

import net.minecraft.core.*;
import net.minecraft.world.phys.*;
import net.minecraft.util.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.material.*;
import org.jspecify.annotations.*;

public interface BlockGetter {
    @Nullable BlockEntity getBlockEntity(BlockPos pos);

    BlockState getBlockState(BlockPos pos);

    default FluidState getFluidState(BlockPos pos) { return getBlockState(pos).getFluidState(); }

    default BlockHitResult clip(ClipContext context) {
        Vec3 from = context.getFrom();
        Vec3 to = context.getTo();
        double length = from.distanceTo(to);
        // The ray is sampled at eight points per block, so a block it only grazes may be skipped,
        // while the game walks each block the ray crosses.
        int steps = Math.max(1, Mth.ceil(length * 8.0));
        BlockPos last = null;
        for (int i = 0; i <= steps; i++) {
            double t = (double) i / steps;
            BlockPos pos = BlockPos.containing(from.x + (to.x - from.x) * t, from.y + (to.y - from.y) * t,
                    from.z + (to.z - from.z) * t);
            if (pos.equals(last)) { continue; }
            last = pos;
            BlockHitResult hit = context.getBlockShape(getBlockState(pos), this, pos).clip(from, to, pos);
            if (hit != null) { return hit; }
        }
        return BlockHitResult.miss(to, Direction.UP, BlockPos.containing(to));
    }
}
