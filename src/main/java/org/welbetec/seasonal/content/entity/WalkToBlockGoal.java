/*
 * Drives the scarecrow along a navigation path toward a block that a subclass places in target,
 * then hands that block to arrive once the distance to the block's centre is within reach. start
 * resets the tick budget and requests the first path. tick runs every game tick: it counts the
 * tick, keeps the scarecrow looking at the block and requests a new path whenever navigation
 * finishes short of reach. canContinueToUse ends the goal when target is cleared or the budget is
 * spent. target must be set before start, because walk does nothing while it is null.
 */
package org.welbetec.seasonal.content.entity;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.level.pathfinder.Path;

import org.jspecify.annotations.Nullable;

/**
 * Walk the scarecrow to a block position and act on it once it is in reach. Subclasses pick
 * the target and decide what arriving means; this gives up once its patience runs out.
 */
abstract class WalkToBlockGoal extends Goal {
    protected final ScarecrowEntity scarecrow;

    /**
     * Compared against a squared distance, so a value of 4.0 means a reach of 2 blocks from the
     * block's centre.
     */
    private final double reachSqr;
    private final int patience;
    private final double speed;

    protected @Nullable BlockPos target;
    /**
     * Counts only the ticks in which tick ran on a server level with a target. start resets it and
     * stop does not.
     */
    private int spentTicks;

    WalkToBlockGoal(ScarecrowEntity scarecrow, double reachSqr, int patience, double speed) {
        this.scarecrow = scarecrow;
        this.reachSqr = reachSqr;
        this.patience = patience;
        this.speed = speed;
        setFlags(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    protected abstract void arrive(ServerLevel level, BlockPos pos);

    protected final boolean timedOut() {
        return spentTicks >= patience;
    }

    @Override
    public boolean canContinueToUse() {
        return target != null && !timedOut();
    }

    @Override
    public void start() {
        spentTicks = 0;
        walk();
    }

    @Override
    public void stop() {
        target = null;
        scarecrow.getNavigation().stop();
    }

    @Override
    public boolean requiresUpdateEveryTick() {
        return true;
    }

    @Override
    public void tick() {
        if (target == null || !(scarecrow.level() instanceof ServerLevel level)) return;
        spentTicks++;

        double cx = target.getX() + 0.5;
        double cy = target.getY() + 0.5;
        double cz = target.getZ() + 0.5;
        scarecrow.getLookControl().setLookAt(cx, cy, cz);

        if (scarecrow.distanceToSqr(cx, cy, cz) > reachSqr) {
            if (scarecrow.getNavigation().isDone()) walk();
            return;
        }

        // target is cleared before arrive runs, so the goal stops after this tick unless arrive
        // sets a new target. A new target keeps the ticks already spent.
        BlockPos arrived = target;
        target = null;
        arrive(level, arrived);
    }

    protected @Nullable Path pathTo(BlockPos pos) {
        // The accuracy argument of 1 lets the path end within one block of pos rather than exactly
        // on it.
        return scarecrow.getNavigation().createPath(pos, 1);
    }

    private void walk() {
        if (target != null) scarecrow.getNavigation().moveTo(pathTo(target), speed);
    }
}
