/*
 * Finds the nearest ripe crop in a box around the scarecrow and harvests it through CropHarvest.
 * Each candidate is reduced to a single claim position: the fruit's spot for a fruit-bearing
 * plant, or the lowest block of a stacked ripe column. Positions that are set aside or already in
 * the claimed set are skipped. Before working, the plant at the claim is checked for ripeness
 * again. After each sweep, the scarecrow's field-work flag records whether anything was found.
 */
package org.welbetec.seasonal.content.entity;

import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.state.BlockState;

import org.jspecify.annotations.Nullable;

/**
 * Walks to the nearest ripe crop around the scarecrow and takes it through
 * {@link CropHarvest}; after each sweep the scarecrow's field-work flag records
 * whether anything ripe was found.
 */
final class HarvestCropGoal extends FieldWorkGoal {
    /**
     * Caps the downward walk in baseOf and the upward walk in plantRipe, so at most four extra
     * blocks of a column are examined.
     */
    private static final int MAX_PLANT_HEIGHT = 4;

    HarvestCropGoal(ScarecrowEntity scarecrow) {
        super(scarecrow);
    }

    @Override
    protected boolean mayLookForWork() {
        // Only looks for work while the satchel has room for the harvest.
        return super.mayLookForWork() && scarecrow.hasSatchelRoom();
    }

    @Override
    protected void afterSweep(@Nullable BlockPos found) {
        scarecrow.setFieldWork(found != null);
    }

    @Override
    protected boolean stillWorthIt(ServerLevel level, BlockPos pos) {
        return plantRipe(level, pos);
    }

    @Override
    protected boolean work(ServerLevel level, BlockPos pos) {
        return CropHarvest.harvest(level, scarecrow, pos);
    }

    /**
     * Walks down while the block below is loaded and is the same block. For example, a ripe block
     * at y=70 with matches at 69 and 68 and something else at 67 yields y=68.
     */
    private static BlockPos baseOf(ServerLevel level, BlockPos pos, BlockState state) {
        BlockPos base = pos;
        for (int step = 0; step < MAX_PLANT_HEIGHT; step++) {
            BlockPos below = base.below();
            if (!level.hasChunkAt(below) || !level.getBlockState(below).is(state.getBlock())) {
                return base;
            }
            base = below;
        }
        return base;
    }

    /**
     * A fruit claim passes at once. Otherwise the column is climbed from its base, and any ripe
     * block of the same kind makes the plant worth harvesting. A different block or an unloaded
     * chunk ends the climb with false.
     */
    private static boolean plantRipe(ServerLevel level, BlockPos base) {
        if (CropHarvest.isFruit(level, base)) {
            return true;
        }
        BlockState state = level.getBlockState(base);
        BlockPos pos = base;
        for (int step = 0; step < MAX_PLANT_HEIGHT; step++) {
            if (!level.hasChunkAt(pos)) {
                return false;
            }
            BlockState at = level.getBlockState(pos);
            if (!at.is(state.getBlock())) {
                return false;
            }
            if (CropHarvest.isRipe(at, level, pos)) {
                return true;
            }
            pos = pos.above();
        }
        return false;
    }

    @Override
    protected @Nullable BlockPos findWork(ServerLevel level, Set<BlockPos> claimed) {
        BlockPos standing = scarecrow.blockPosition();
        BlockPos nearest = null;
        double nearestDistance = Double.MAX_VALUE;
        for (BlockPos pos : BlockPos.betweenClosed(
            standing.offset(-RADIUS, -HEIGHT, -RADIUS), standing.offset(RADIUS, HEIGHT, RADIUS))) {
            if (!level.hasChunkAt(pos) || isSetAside(pos)) {
                continue;
            }
            BlockState state = level.getBlockState(pos);
            // A plant bearing fruit is claimed at its fruit's position.
            BlockPos fruit = CropHarvest.fruitOf(state, pos);
            BlockPos base;
            if (fruit != null) {
                if (!level.hasChunkAt(fruit)) {
                    continue;
                }
                base = fruit;
            } else if (CropHarvest.isRipe(state, level, pos)) {
                // Every block of one ripe column maps to the same base, so the column is compared
                // and claimed only once.
                base = baseOf(level, pos, state);
            } else {
                continue;
            }
            if (isSetAside(base) || claimed.contains(base)) {
                continue;
            }
            // The strict comparison keeps the first-found position among equal distances. The
            // position is made immutable because betweenClosed reuses one mutable position while
            // iterating.
            double distance = standing.distSqr(base);
            if (distance < nearestDistance) {
                nearestDistance = distance;
                nearest = base.immutable();
            }
        }
        return nearest;
    }
}
