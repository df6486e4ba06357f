/*
 * Walks the scarecrow to the nearest dropped item it wants, within 8 blocks of its bounding box. A
 * scan runs at most once every 20 ticks, ignores items still under pickup delay, sorts the
 * candidates by distance and keeps the first one a path can really reach. The walk lasts while the
 * item is alive and still wanted, for up to 200 ticks. If time runs out, that single item is
 * refused for 600 ticks. The item is never picked up here; the scarecrow does that itself on
 * contact.
 */
package org.welbetec.seasonal.content.entity;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.EnumSet;
import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.item.ItemEntity;

import org.jspecify.annotations.Nullable;

/**
 * Pick up what the fields drop. This goal only walks the scarecrow to a nearby item
 * it wants; picking it up is left to the scarecrow itself.
 */
final class GatherDropsGoal extends Goal {
    /**
     * Added to every side of the bounding box, so the search box is 16 blocks wider than the
     * scarecrow in each axis.
     */
    private static final double RADIUS = 8.0D;
    private static final int SCAN_INTERVAL = 20;
    private static final int PATIENCE = 200;
    private static final int REST = 600;
    /**
     * Within 3 blocks, squared.
     */
    private static final double LAST_STEP_SQR = 9.0D;
    private static final double SPEED = 0.9D;
    private final ScarecrowEntity scarecrow;
    /**
     * The item being walked to; it is null whenever the goal is not running.
     */
    private @Nullable ItemEntity quarry;
    private int nextScan;
    private int spentTicks;
    /**
     * Only one item is remembered, so refusing a second item lets the first be tried again before
     * its rest is over.
     */
    private @Nullable ItemEntity refused;
    private int refusedUntil;

    GatherDropsGoal(ScarecrowEntity scarecrow) {
        this.scarecrow = scarecrow;
        this.setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        if (!(this.scarecrow.level() instanceof ServerLevel level) || this.scarecrow.tickCount < this.nextScan) {
            return false;
        }

        // The next scan is booked whether or not anything is found, so an empty area is searched
        // again after 20 ticks.
        this.nextScan = this.scarecrow.tickCount + SCAN_INTERVAL;
        this.quarry = this.nearestWanted(level);
        return this.quarry != null;
    }

    @Override
    public boolean canContinueToUse() {
        // Stops once the item has been picked up or despawned, patience runs out, or the scarecrow
        // no longer wants the stack, for example when the satchel has no room for it.
        return this.quarry != null && this.quarry.isAlive()
                && this.spentTicks < PATIENCE
                && this.scarecrow.level() instanceof ServerLevel level && this.scarecrow.wantsToPickUp(level, this.quarry.getItem());
    }

    @Override
    public void start() {
        this.spentTicks = 0;
        this.walkToQuarry();
    }

    @Override
    public void stop() {
        // Only an item that timed out while still lying there is refused; items lost for any other
        // reason may be tried again on the next scan.
        if (this.spentTicks >= PATIENCE && this.quarry != null && this.quarry.isAlive()) {
            this.refused = this.quarry;
            this.refusedUntil = this.scarecrow.tickCount + REST;
        }

        this.quarry = null;
        this.scarecrow.getNavigation().stop();
    }

    @Override
    public boolean requiresUpdateEveryTick() {
        return true;
    }

    @Override
    public void tick() {
        if (this.quarry == null) {
            return;
        }

        this.spentTicks++;
        this.scarecrow.getLookControl().setLookAt(this.quarry);

        // Once the path is walked, step straight at the item if it is close, or path to it again.
        if (!this.scarecrow.getNavigation().isDone()) {
            return;
        }

        // Once the path ends within 3 blocks, a straight move onto the item covers the last step
        // that the path stops short of.
        if (this.scarecrow.distanceToSqr(this.quarry) < LAST_STEP_SQR) {
            this.scarecrow.getMoveControl().setWantedPosition(this.quarry.getX(), this.quarry.getY(), this.quarry.getZ(), SPEED);
        } else {
            this.walkToQuarry();
        }
    }

    private void walkToQuarry() {
        if (this.quarry != null) {
            // An accuracy of 0 asks for a path to the item's own block.
            this.scarecrow.getNavigation().moveTo(this.scarecrow.getNavigation().createPath(this.quarry, 0), SPEED);
        }
    }

    private @Nullable ItemEntity nearestWanted(ServerLevel level) {
        // Copied into a new list so it can be sorted by distance.
        List<ItemEntity> lying = new ArrayList<>(level.getEntitiesOfClass(
                ItemEntity.class,
                this.scarecrow.getBoundingBox().inflate(RADIUS),
                item -> item.isAlive()
                        && !item.hasPickUpDelay()
                        && this.worthTrying(level, item)
        ));

        lying.sort(Comparator.comparingDouble(this.scarecrow::distanceToSqr));

        for (ItemEntity item : lying) {
            if (this.reachable(item)) {
                return item;
            }
        }

        return null;
    }

    private boolean worthTrying(ServerLevel level, ItemEntity item) {
        // The refusal applies only until refusedUntil, and only to this same entity.
        if (item == this.refused && this.scarecrow.tickCount < this.refusedUntil) {
            return false;
        }

        return this.scarecrow.wantsToPickUp(level, item.getItem());
    }

    /** Whether a path can really reach the item. */
    private boolean reachable(ItemEntity item) {
        return this.scarecrow.canReallyReach(item);
    }
}
