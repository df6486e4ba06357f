/*
 * Finds the nearest loaded, unclaimed, empty spot around the scarecrow where one of its plantable
 * crops fits, picks a crop for it and plants it from the satchel. findWork stores the chosen crop
 * in a field that stillWorthIt and work then read, so they rely on findWork having run first. stop
 * clears that crop. afterSweep records whether the sweep found a spot.
 */
package org.welbetec.seasonal.content.entity;

import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;

import org.jspecify.annotations.Nullable;

/**
 * Plants seeds from the satchel on the nearest open spot that can take a crop.
 */
final class PlantCropGoal extends FieldWorkGoal {
    /**
     * Set by findWork for the spot it returns. It is null when no spot or crop was chosen.
     */
    private @Nullable Block crop;

    PlantCropGoal(ScarecrowEntity scarecrow) {
        super(scarecrow);
    }

    @Override
    protected void afterSweep(@Nullable BlockPos found) {
        // Remember whether any plantable spot was found.
        scarecrow.setBareSoil(found != null);
    }

    @Override
    protected boolean stillWorthIt(ServerLevel level, BlockPos pos) {
        return crop != null && CropHarvest.canPlant(level, pos, crop);
    }

    @Override
    public void stop() {
        super.stop();
        crop = null;
    }

    @Override
    protected boolean work(ServerLevel level, BlockPos pos) {
        Block planting = crop;
        // Holds -1 when no crop is chosen or no satchel slot holds its seed.
        int slot = planting == null ? -1 : seedSlot(planting);
        if (slot < 0) return true; // nothing to plant it with
        ItemStack seed = scarecrow.satchel().getItem(slot);
        // A failed plant returns false and leaves the satchel unmarked.
        if (!CropHarvest.plant(level, scarecrow, pos, seed)) return false;
        if (seed.isEmpty()) scarecrow.satchel().setItem(slot, ItemStack.EMPTY);
        scarecrow.satchel().setChanged();
        scarecrow.payReplant(planting);
        return true;
    }

    /**
     * Returns the first slot, in satchel order, whose item seeds this crop, or -1 if none does.
     */
    private int seedSlot(Block crop) {
        for (int i = 0; i < scarecrow.satchel().getContainerSize(); i++) {
            if (CropHarvest.seedCrop(scarecrow.satchel().getItem(i)) == crop) return i;
        }
        return -1;
    }

    @Override
    protected @Nullable BlockPos findWork(ServerLevel level, Set<BlockPos> claimed) {
        List<Block> crops = scarecrow.plantableCrops();
        // Cleared first so an empty or failed sweep keeps no crop from an earlier one.
        crop = null;
        if (crops.isEmpty()) return null;
        BlockPos standing = scarecrow.blockPosition();
        BlockPos nearest = null;
        double nearestDistance = Double.MAX_VALUE;
        for (BlockPos pos :
                BlockPos.betweenClosed(standing.offset(-RADIUS, -HEIGHT, -RADIUS), standing.offset(RADIUS, HEIGHT, RADIUS))) {
            if (!level.hasChunkAt(pos)
                    || isSetAside(pos)
                    || claimed.contains(pos)
                    || !level.getBlockState(pos).isAir()) continue;
            double distance = standing.distSqr(pos);
            // The distance test comes first, so canPlant is only tried on spots closer than the
            // best so far.
            if (distance < nearestDistance
                    && crops.stream().anyMatch(crop -> CropHarvest.canPlant(level, pos, crop))) {
                nearestDistance = distance;
                // betweenClosed yields one mutable position that it keeps moving, so the match
                // must be copied.
                nearest = pos.immutable();
            }
        }
        // cropFor checks the fits again. If none remains, no spot is returned.
        if (nearest != null) crop = cropFor(level, nearest, crops);
        return crop != null ? nearest : null;
    }

    /**
     * What to plant on this spot: the fitting crop most common around it, else one still owed,
     * else the one with the most seeds in stock.
     */
    private @Nullable Block cropFor(ServerLevel level, BlockPos spot, List<Block> crops) {
        List<Block> fits =
                crops.stream().filter(crop -> CropHarvest.canPlant(level, spot, crop)).toList();
        if (fits.isEmpty()) return null;
        Map<Block, Integer> around = new HashMap<>();
        for (Direction side : Direction.Plane.HORIZONTAL) {
            for (BlockPos beside :
                    List.of(spot.relative(side), spot.relative(side).relative(side.getClockWise()))) {
                if (level.hasChunkAt(beside)) {
                    around.merge(level.getBlockState(beside).getBlock(), 1, Integer::sum);
                }
            }
        }
        Block best = null;
        int bestCount = 0;
        for (Block crop : fits) {
            int count = around.getOrDefault(crop, 0);
            // The test is strictly greater, so a crop must appear at least once and ties keep the
            // earlier crop. With wheat beside the spot three times and carrots once, wheat wins.
            if (count > bestCount) {
                best = crop;
                bestCount = count;
            }
        }
        if (best != null) return best;
        for (Block crop : fits) if (scarecrow.owes(crop)) return crop;
        // No neighbour matches and nothing is owed, so the fitting crop with the most seeds is
        // chosen.
        return fits.stream()
                .max(Comparator.comparingInt(scarecrow::seedsFor))
                .orElse(null);
    }
}
