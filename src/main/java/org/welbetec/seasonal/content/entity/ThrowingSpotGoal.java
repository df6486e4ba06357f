package org.welbetec.seasonal.content.entity;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

import org.jspecify.annotations.Nullable;

/**
 * When the Lich is walled out from its target and cannot see it, finds a spot
 * to throw from and walks there, so the {@link RottenPumpkinThrowGoal} has
 * somewhere to stand.
 *
 * <p>{@link RottenPumpkinThrowGoal} is what actually throws. This goal finds
 * the spot, walks there, and holds it.
 *
 * <p>A spot is the nearest place that answers two questions: can the Lich
 * reach it, and can it see the target's eyes from it.
 */
final class ThrowingSpotGoal extends Goal {

    /** Ticks between spot searches. */
    private static final int SEARCH_INTERVAL = 20;

    /** Ring radii around the target, tried nearest first. */
    private static final int[] RADII = {6, 9, 12, 15, 18, 22, 26};
    /** A second sight check is made this far below eye height. */
    private static final double SIGHT_MARGIN = 0.5;
    /** Candidate positions per ring. */
    private static final int ANGLES = 16;
    /** Most path computations per search. */
    private static final int MAX_PATHS = 4;
    /** Ticks allowed for walking to the spot. */
    private static final int MAX_TRAVEL = 200;
    /** Ticks the spot is held without sight of the target. */
    private static final int MAX_BLIND = 40;
    /**
     * Ticks between checks of whether the target can be reached on foot again.
     */
    private static final int REACH_INTERVAL = 20;

    private final HarvestLich lich;
    private final RottenPumpkinThrowGoal throwGoal;

    private @Nullable BlockPos spot;
    private int nextSearch;
    private int ticks;
    private int blindTicks;
    private boolean holding;

    ThrowingSpotGoal(HarvestLich lich, RottenPumpkinThrowGoal throwGoal) {
        this.lich = lich;
        this.throwGoal = throwGoal;
        // Lets the throw goal ask whether it is being steered.
        this.throwGoal.spotGoal = this;
        // MOVE keeps other moving goals out while a spot is sought or held.
        this.setFlags(EnumSet.of(Goal.Flag.MOVE));
    }

    /** Whether a throwing spot is currently being sought or held. */
    boolean isSteering() {
        // Non-null from a successful search until stop() or a reachable target clears it.
        return this.spot != null;
    }

    @Override
    public boolean canUse() {
        LivingEntity target = this.lich.getTarget();
        if (target == null || !target.isAlive()
                || !this.throwGoal.isWalledOut()
                || this.lich.hasLineOfSight(target)
                || this.lich.tickCount < this.nextSearch) {
            return false;
        }
        // The timer is set only once the other checks pass, so a failed search still waits 20
        // ticks before the next.
        this.nextSearch = this.lich.tickCount + SEARCH_INTERVAL;
        this.spot = this.findSpot(target);
        return this.spot != null;
    }

    @Override
    public void start() {
        this.ticks = 0;
        this.blindTicks = 0;
        this.holding = false;
        if (this.spot != null) {
            // Aims at the block centre, +0.5 on x and z.
            this.lich.getNavigation().moveTo(this.spot.getX() + 0.5, this.spot.getY(),
                    this.spot.getZ() + 0.5, 1.0);
        }
    }

    @Override
    public boolean canContinueToUse() {
        LivingEntity target = this.lich.getTarget();
        if (this.spot == null || target == null || !target.isAlive()) {
            return false;
        }
        // Two phases: up to 200 ticks walking, then holding until 40 blind ticks in a row.
        if (!this.holding) {
            return this.ticks < MAX_TRAVEL;
        }
        return this.blindTicks < MAX_BLIND;
    }

    @Override
    public void stop() {
        this.spot = null;
        this.holding = false;
        this.lich.getNavigation().stop();
    }

    @Override
    public boolean requiresUpdateEveryTick() {
        return true;
    }

    @Override
    public void tick() {
        LivingEntity target = this.lich.getTarget();
        if (target == null) {
            return;
        }
        // Counts both phases and is not reset on arrival. The reach check keys off it.
        this.ticks++;
        this.lich.getLookControl().setLookAt(target, 30.0F, 30.0F);

        boolean seen = this.lich.hasLineOfSight(target);
        if (!this.holding) {
            // Hold once the target is in sight or the path has run out.
            if (seen || this.lich.getNavigation().isDone()) {
                this.holding = true;
                // The Lich holds where it stands, which may be short of the spot if sight came
                // early.
                this.lich.getNavigation().stop();
            }
            return;
        }

        // Count the ticks spent holding without sight of the target.
        this.blindTicks = seen ? 0 : this.blindTicks + 1;

        // Once the target can be reached on foot again, the spot is no longer needed.
        if (this.ticks % REACH_INTERVAL == 0) {
            Path path = this.lich.getNavigation().createPath(target, 0);
            if (path != null && path.canReach()) {
                // Clearing the spot ends the goal at the next canContinueToUse.
                this.spot = null;
            }
        }
    }

    /**
     * The nearest reachable place from which the target's eyes can be seen,
     * searched ring by ring.
     */
    private @Nullable BlockPos findSpot(LivingEntity target) {
        Level level = this.lich.level();
        // Eye height above the root vehicle, so a mounted Lich counts its mount.
        double eyeHeight = this.lich.getEyeY() - this.lich.getRootVehicle().getY();
        Vec3 eye = target.getEyePosition();
        Vec3 from = this.lich.position();

        double bestDistance = Double.MAX_VALUE;
        BlockPos best = null;
        int paths = 0;
        for (int radius : RADII) {
            // A candidate no closer than the current best can't win, so its
            // raycasts are skipped.
            for (int angle = 0; angle < ANGLES; angle++) {
                // 16 angles, 22.5° apart. At radius 6 the first candidate is 6 blocks along +x
                // from the target.
                float theta = angle * Mth.TWO_PI / ANGLES;
                int x = Mth.floor(target.getX() + Mth.cos(theta) * radius);
                int z = Mth.floor(target.getZ() + Mth.sin(theta) * radius);
                // The candidate stands on the topmost motion-blocking block, with leaves ignored.
                int y = level.getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z);
                BlockPos pos = new BlockPos(x, y, z);
                // Squared distance from the Lich, not from the target, picks the winner.
                double distance = from.distanceToSqr(Vec3.atBottomCenterOf(pos));
                if (distance >= bestDistance) {
                    continue;
                }
                Vec3 lookout = new Vec3(x + 0.5, y + eyeHeight, z + 0.5);
                // Check at eye height and a little below.
                if (!this.canSee(lookout, eye) || !this.canSee(lookout.subtract(0.0, SIGHT_MARGIN, 0.0), eye)) {
                    continue;
                }
                // Only candidates that passed both sight checks count. The fifth stops the search
                // with whatever was found, possibly null.
                if (paths++ >= MAX_PATHS) {
                    return best;
                }
                // Accuracy 1: a path ending within one block of the spot counts as reaching it.
                Path path = this.lich.getNavigation().createPath(pos, 1);
                if (path != null && path.canReach()) {
                    best = pos;
                    bestDistance = distance;
                }
            }
            // The nearest ring with a reachable spot wins.
            if (best != null) {
                return best;
            }
        }
        return best;
    }

    private boolean canSee(Vec3 from, Vec3 to) {
        // Only block collision shapes block sight. Fluids and entities don't.
        return this.lich.level().clip(new ClipContext(from, to,
                ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this.lich)).getType() == HitResult.Type.MISS;
    }
}
