package org.welbetec.seasonal.content.entity;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;

import org.jspecify.annotations.Nullable;

/**
 * The walk over a field both ways of farming share: walk to the nearest piece of work
 * in view, then do it on arrival. Harvesting and planting differ only in what counts
 * as work and what the work does.
 */
abstract class FieldWorkGoal extends WalkToBlockGoal {
    protected static final int RADIUS = 10;
    protected static final int HEIGHT = 2;
    private static final double REACH_SQR = 4.0D;
    private static final int SCAN_INTERVAL = 40;
    /** The longest it will wait between sweeps of an unchanging field. */
    private static final int MAX_SCAN_INTERVAL = 200;
    private static final int PATIENCE = 200;
    private static final int REST = 600;
    private static final double SPEED = 0.8D;
    private int nextScan;
    private int lastScan = -1;
    private int emptySweeps;
    private final Map<BlockPos, Integer> refused = new HashMap<>();

    FieldWorkGoal(ScarecrowEntity scarecrow) {
        super(scarecrow, REACH_SQR, PATIENCE, SPEED);
    }

    /**
     * Finds the nearest piece of work around the scarecrow.
     * @param claimed work other scarecrows have already claimed
     */
    protected abstract @Nullable BlockPos findWork(ServerLevel level, Set<BlockPos> claimed);

    /** Whether the work here is still waiting. */
    protected abstract boolean stillWorthIt(ServerLevel level, BlockPos pos);

    /** Does the work on arrival, returning false if it should be set aside. */
    protected abstract boolean work(ServerLevel level, BlockPos pos);

    /** Whether the scarecrow may look for work at all. */
    protected boolean mayLookForWork() {
        return this.scarecrow.shouldWork();
    }

    /** Called after every sweep with the work that was found, if any. */
    protected void afterSweep(@Nullable BlockPos nominated) {
    }

    /** A piece of work that was refused has to be waited out before it is asked again. */
    protected final boolean isSetAside(BlockPos pos) {
        return this.refused.containsKey(pos);
    }

    @Override
    public boolean canUse() {
        if (!(this.scarecrow.level() instanceof ServerLevel level)) {
            return false;
        }

        // && binds tighter than ||. A sweep is skipped only while the interval is still running
        // and the field has not changed since the last sweep.
        if (!this.mayLookForWork() || this.scarecrow.tickCount < this.nextScan && this.scarecrow.fieldChangedAt() <= this.lastScan) {
            return false;
        }

        this.lastScan = this.scarecrow.tickCount;
        // Each empty sweep doubles the wait before the next, up to the longest interval.
        this.nextScan = this.scarecrow.tickCount + Math.min(SCAN_INTERVAL << Math.min(this.emptySweeps, 3), MAX_SCAN_INTERVAL);
        // Expired set-asides are dropped before the search, so findWork sees only live ones
        // through isSetAside.
        this.refused.values().removeIf(until -> this.scarecrow.tickCount >= until);
        BlockPos nominated = this.findWork(level, this.scarecrow.workClaimedByOthers());

        // Work that cannot really be reached is set aside.
        if (nominated != null && !this.scarecrow.canReallyReach(nominated)) {
            this.setAside(nominated);
            nominated = null;
        }

        this.emptySweeps = nominated == null ? this.emptySweeps + 1 : 0;
        this.target = nominated;
        // Claiming null releases any earlier claim when the sweep found nothing.
        this.scarecrow.claimWork(nominated);
        this.afterSweep(nominated);
        return nominated != null;
    }

    @Override
    public boolean canContinueToUse() {
        // The target is never null here, because canUse only returns true with a nominated
        // position.
        return super.canContinueToUse() && this.mayLookForWork() && this.scarecrow.level() instanceof ServerLevel level && this.stillWorthIt(level, this.target);
    }

    @Override
    public void stop() {
        // Work the scarecrow ran out of patience walking to is set aside for a rest.
        if (this.timedOut() && this.target != null) {
            this.setAside(this.target);
        }

        // The claim is released on every stop, whether the work was done, abandoned or timed out.
        this.scarecrow.claimWork(null);
        super.stop();
    }

    @Override
    protected final void arrive(ServerLevel level, BlockPos target) {
        // Work that could not be done is set aside for a rest.
        if (!this.work(level, target)) {
            this.setAside(target);
        }

        // The field has changed, so the next sweep should not wait out its interval.
        this.scarecrow.fieldChanged();
    }

    private void setAside(BlockPos pos) {
        // A second set-aside of the same position restarts its 600-tick rest.
        this.refused.put(pos, this.scarecrow.tickCount + REST);
    }
}
