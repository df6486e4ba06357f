// Stand-in of the game's LevelReader: only the members the mod calls.
package net.minecraft.world.level;

import net.minecraft.world.phys.shapes.*;
import net.minecraft.core.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.levelgen.*;
import net.minecraft.world.phys.*;
import org.jspecify.annotations.*;

public interface LevelReader extends BlockGetter, LevelHeightAccessor {
    int MIN_Y = -64;
    int HEIGHT = 384;

    boolean isClientSide();

    /**
     * Fixed here; the game reads the minimum Y from the dimension type.
     */
    default int getMinY() { return MIN_Y; }
    default int getHeight() { return HEIGHT; }

    /**
     * Checks only the Y against build height; the game checks whether the chunk at X and Z is
     * loaded.
     */
    default boolean hasChunkAt(BlockPos pos) { return !isOutsideBuildHeight(pos); }
    default boolean isEmptyBlock(BlockPos pos) { return getBlockState(pos).isAir(); }

    default int getHeight(Heightmap.Types type, int x, int z) {
        for (int y = getMaxY(); y >= getMinY(); y--) {
            BlockState state = getBlockState(new BlockPos(x, y, z));
            boolean counts = type == Heightmap.Types.MOTION_BLOCKING_NO_LEAVES
                    ? (state.blocksMotion() || !state.getFluidState().isEmpty())
                    && !(state.getBlock() instanceof net.minecraft.world.level.block.LeavesBlock)
                    : !state.isAir();
            if (counts) { return y + 1; }
        }
        return getMinY();
    }

    default boolean canSeeSky(BlockPos pos) {
        for (int y = pos.getY() + 1; y <= getMaxY(); y++) {
            BlockState state = getBlockState(new BlockPos(pos.getX(), y, pos.getZ()));
            if (!state.isAir() && state.canOcclude()) { return false; }
        }
        return true;
    }

    default int getBrightness(LightLayer layer, BlockPos pos) {
        // Sky light is 15 or 0, block light the block's own emission; the game reads spread light.
        return layer == LightLayer.SKY ? (canSeeSky(pos) ? 15 : 0) : getBlockState(pos).getLightEmission();
    }

    default boolean containsAnyLiquid(AABB box) {
        for (BlockPos pos : BlockPos.betweenClosed(BlockPos.containing(box.minX, box.minY, box.minZ),
                BlockPos.containing(box.maxX, box.maxY, box.maxZ))) {
            if (!getFluidState(pos).isEmpty()) { return true; }
        }
        return false;
    }

    default boolean noCollision(@Nullable Entity entity, AABB box) {
        CollisionContext context = entity == null ? CollisionContext.empty() : CollisionContext.of(entity);
        for (BlockPos pos : BlockPos.betweenClosed(BlockPos.containing(box.minX - 1.0E-7, box.minY - 1.0E-7 - 1, box.minZ - 1.0E-7),
                BlockPos.containing(box.maxX + 1.0E-7, box.maxY + 1.0E-7, box.maxZ + 1.0E-7))) {
            BlockState state = getBlockState(pos);
            if (state.isAir()) { continue; }
            VoxelShape shape = state.getCollisionShape(this, pos, context);
            if (shape.intersects(box, pos)) { return false; }
        }
        return true;
    }

    default boolean noCollision(Entity entity) { return noCollision(entity, entity.getBoundingBox()); }
    default boolean noCollision(AABB box) { return noCollision(null, box); }
}
