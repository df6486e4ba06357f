package org.welbetec.seasonal.content.entity;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.ai.goal.Goal;

import org.jspecify.annotations.Nullable;

/**
 * Walks the scarecrow back to its own chest when it has strayed too far from it.
 */
final class LoiterNearChestGoal extends Goal {
    private static final double SPEED = 0.7;
    /** How close counts as "there". */
    private static final double LOITER_RANGE = 8.0;
    /** ~20 seconds. If the chest can't be reached, stop wanting to reach it. */
    private static final int PATIENCE = 400;

    private final ScarecrowEntity scarecrow;
    private @Nullable BlockPos chest;
    /** The chest that spentTicks counts for; patience lasts across runs until it changes. */
    private @Nullable BlockPos patienceFor;
    private int spentTicks;

    LoiterNearChestGoal(ScarecrowEntity scarecrow) {
        this.scarecrow = scarecrow;
        // Claiming MOVE and LOOK keeps other goals that need movement or looking from running
        // alongside this one.
        setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        // The chest is re-read on every check, so the goal always heads for the current one.
        chest = scarecrow.loadedChest();
        // Patience starts afresh only for another chest or once this one is reached, so an
        // unreachable chest is given up on rather than retried forever.
        if (chest == null || !chest.equals(patienceFor) || isNearEnough(chest)) {
            patienceFor = chest;
            spentTicks = 0;
        }
        return chest != null && spentTicks < PATIENCE && !isNearEnough(chest);
    }

    @Override
    public boolean canContinueToUse() {
        return chest != null
                && spentTicks < PATIENCE
                && !isNearEnough(chest)
                && !scarecrow.getNavigation().isDone();
    }

    @Override
    public void start() {
        walkBack();
    }

    @Override
    public void stop() {
        // Cleared so a later run cannot reuse a stale position.
        chest = null;
        scarecrow.getNavigation().stop();
    }

    @Override
    public void tick() {
        spentTicks++;
    }

    private void walkBack() {
        if (chest != null) {
            scarecrow.getNavigation().moveTo(chest.getX() + 0.5, chest.getY(), chest.getZ() + 0.5, SPEED);
        }
    }

    private boolean isNearEnough(BlockPos chest) {
        // Uses the scarecrow's own height, so only horizontal distance counts; squared compare
        // against 8 * 8 = 64.
        return scarecrow.distanceToSqr(chest.getX() + 0.5, scarecrow.getY(), chest.getZ() + 0.5)
                <= LOITER_RANGE * LOITER_RANGE;
    }
}
