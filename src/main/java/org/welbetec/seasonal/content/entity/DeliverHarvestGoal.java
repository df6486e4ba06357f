package org.welbetec.seasonal.content.entity;

import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.pathfinder.Path;

import org.jspecify.annotations.Nullable;
import org.welbetec.seasonal.content.ModParticles;
import org.welbetec.seasonal.content.inventory.ItemSinks;
import org.welbetec.seasonal.platform.services.ItemSink;

/**
 * Carry the satchel's harvest to the scarecrow's chest. The trip is made when the
 * satchel is full, when it has been carried long enough, or when the load is
 * worth the walk.
 */
final class DeliverHarvestGoal extends WalkToBlockGoal {
    /**
     * A chest 64 or more blocks away is ignored entirely.
     */
    private static final double RANGE = 64.0D;
    /**
     * Squared reach, so arrival counts within about 2.45 blocks.
     */
    private static final double REACH_SQR = 6.0D;
    private static final int FULL_CHEST_COOLDOWN = 300;
    private static final int PATIENCE = 600;
    private static final double SPEED = 0.9D;
    /** Distance scale for an idle trip: the load needed is the distance over this, clamped. */
    private static final double FULL_TRIP = 96.0D;
    private static final double MIN_IDLE_LOAD = 0.05D;
    private static final double MAX_IDLE_LOAD = 0.5D;
    /** With field work waiting, only a chest this close is worth a detour. */
    private static final double PASSING_DISTANCE = 6.0D;
    private static final double PASSING_LOAD = 0.5D;
    private int readyAt;

    DeliverHarvestGoal(ScarecrowEntity scarecrow) {
        super(scarecrow, REACH_SQR, PATIENCE, SPEED);
    }

    @Override
    public boolean canUse() {
        // This waits out the cooldown after a refused deposit. With an empty satchel there is
        // nothing to carry.
        if (this.scarecrow.tickCount < this.readyAt || this.scarecrow.satchel().isEmpty()) {
            return false;
        }

        // Carried long enough: head for the chest whatever the load.
        if (this.scarecrow.hasCarriedLongEnough()) {
            // Load and planting are ignored here; this fails only when no chest is loaded and in
            // range.
            return this.chestNow();
        }

        // Planting comes first while there is something to plant.
        BlockPos chest = this.scarecrow.hasPlantingToDo() ? null : this.reachableChest();

        // A full satchel goes regardless of distance; otherwise the load must pay for the walk.
        if (chest != null && (!this.scarecrow.hasSatchelRoom() || this.worthTheTrip(chest))) {
            this.target = chest;
            return true;
        }

        return false;
    }

    /**
     * The trip pays for itself when the load is large enough for the walk. With field
     * work waiting, only a nearby chest and a larger load will do.
     */
    private boolean worthTheTrip(BlockPos chest) {
        double distance = Math.sqrt(this.scarecrow.blockPosition().distSqr(chest));
        double load = this.scarecrow.satchel().load();

        if (this.scarecrow.hasFieldWork()) {
            // For example, a chest 5 blocks off with the satchel 60% full qualifies, but a chest 7
            // blocks off never does while field work waits.
            return distance <= PASSING_DISTANCE && load >= PASSING_LOAD;
        }

        // For example, 24 blocks needs a load of 24 / 96 = 0.25. 3 blocks rounds up to the 0.05
        // floor, and anything past 48 blocks needs 0.5.
        return load >= Math.clamp(distance / FULL_TRIP, MIN_IDLE_LOAD, MAX_IDLE_LOAD);
    }

    /** Targets the chest if it is in range, whatever the load. */
    private boolean chestNow() {
        this.target = this.reachableChest();
        return this.target != null;
    }

    @Override
    public boolean canContinueToUse() {
        // The goal ends as soon as the satchel is empty, even before reaching the chest.
        return super.canContinueToUse() && !this.scarecrow.satchel().isEmpty();
    }

    @Override
    protected @Nullable Path pathTo(BlockPos target) {
        // Any face of the chest will do.
        return this.scarecrow.getNavigation().createPath(Set.of(
                target.north(),
                target.south(),
                target.east(),
                target.west()
        ), 1);
    }

    @Override
    protected void arrive(ServerLevel level, BlockPos target) {
        this.deposit(level, target);
    }

    /**
     * Empties the satchel into whatever item sink is at the chest's position. What
     * does not fit stays in the satchel, and a refusal holds deliveries and work off
     * for a while.
     */
    private void deposit(ServerLevel level, BlockPos pos) {
        ItemSink sink = ItemSinks.find(level, pos, Direction.UP);

        if (sink == null) {
            // Clearing the chest keeps this goal idle until a new chest is set.
            this.scarecrow.setChest(null); // the chest is gone — look for another
            return;
        }

        boolean delivered = false;
        boolean refused = false;

        for (int slot = 0; slot < this.scarecrow.satchel().getContainerSize(); slot++) {
            // Each slot is emptied before being offered, and only leftovers are written back.
            ItemStack carried = this.scarecrow.satchel().removeItemNoUpdate(slot);

            if (!carried.isEmpty()) {
                int offered = carried.getCount();
                ItemStack left = sink.insert(carried);

                if (!left.isEmpty()) {
                    // What did not fit goes back into its slot.
                    this.scarecrow.satchel().setItem(slot, left);
                    refused = true;
                }

                // A partial insert counts as both delivered and refused. For example, offering 64
                // and keeping 10 sets both flags.
                delivered |= left.getCount() != offered;
            }
        }

        // A full chest is not walked back to straight away, and work is held off for the same time.
        if (refused) {
            // 300 ticks is 15 seconds at the usual 20 ticks per second.
            this.readyAt = this.scarecrow.tickCount + FULL_CHEST_COOLDOWN;
            this.scarecrow.blockWorkFor(FULL_CHEST_COOLDOWN);
        }

        if (delivered) {
            level.playSound(null, pos, SoundEvents.ITEM_PICKUP, SoundSource.BLOCKS, 0.4F, 1.2F);
            level.sendParticles(ModParticles.HALLOWED_SOUL.get(),
                    pos.getX() + 0.5D,
                    pos.getY() + 1.0D,
                    pos.getZ() + 0.5D,
                    4,
                    0.2D,
                    0.2D,
                    0.2D,
                    0.01D);
        }
    }

    /** The remembered chest, if it is loaded and the scarecrow is within range of it. */
    private @Nullable BlockPos reachableChest() {
        BlockPos chest = this.scarecrow.loadedChest();

        return chest != null && this.scarecrow.blockPosition().closerThan(chest, RANGE) ? chest : null;
    }
}
