package org.welbetec.seasonal.content.entity;

import java.util.EnumSet;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraft.world.phys.Vec3;

import org.jspecify.annotations.Nullable;
import org.welbetec.seasonal.content.ModParticles;

/**
 * Winds up and lobs a rotten pumpkin at a target the lich can see but cannot walk to. Server
 * side, including firing the projectile.
 */
final class RottenPumpkinThrowGoal extends Goal {
    /**
     * Ticks from stop() until the next throw may start: 70 ticks, 3.5 seconds.
     */
    private static final int COOLDOWN = 70;
    private static final int WIND_UP = 18;

    private static final double MIN_RANGE = 4.0;
    private static final double MAX_RANGE = 32.0;

    /** Ticks in a row the path has to fall short before the target counts as walled out. */
    private static final int BLOCKED_FOR = 15;

    /** How close the path's end must be to the target for its reachability to count. */
    private static final double AIM_SLACK = 3.0;

    /** Horizontal speed of the throw, in blocks per tick. */
    private static final double HORIZONTAL_SPEED = 0.62;

    /** Bounds on the flight time, in ticks. */
    private static final double MIN_FLIGHT = 12.0;

    private static final double MAX_FLIGHT = 46.0;

    private final HarvestLich lich;
    private int readyAt;

    /** Consecutive ticks where the path toward the target would not reach it. */
    private int blockedTicks;

    /** What {@link #blockedTicks} counts: a path that would not reach. */
    private boolean fallingShort;

    private @Nullable LivingEntity countedFor;

    /** Ticks left before the gourd is released. */
    private int windUpLeft;

    /** The goal moving the lich to a throwing spot; while it steers, the target counts as out of reach. */
    @Nullable
    ThrowingSpotGoal spotGoal;

    RottenPumpkinThrowGoal(HarvestLich lich) {
        this.lich = lich;
        // No flags, so the throw can run alongside moving and looking goals.
        this.setFlags(EnumSet.noneOf(Goal.Flag.class));
    }

    @Override
    public boolean canUse() {
        // readyAt is set in stop(), so the cooldown follows every throw or broken-off wind-up.
        if (lich.tickCount < readyAt || !(lich.level() instanceof ServerLevel)) return false;
        LivingEntity target = lich.getTarget();
        if (target == null || !target.isAlive()) return false;

        double distance = lich.distanceTo(target);
        // Straight-line distance, not squared.
        if (distance < MIN_RANGE || distance > MAX_RANGE) return false;

        // Only throw at a target that can't be walked to but can still be seen.
        boolean outOfReach = outOfReach(target);
        // outOfReach runs before the sight check, so the blocked count updates on every check,
        // even while the target is hidden.
        return outOfReach && lich.hasLineOfSight(target);
    }

    @Override
    public boolean canContinueToUse() {
        LivingEntity target = lich.getTarget();
        // Ends once release has zeroed windUpLeft, or when the target is lost or dead.
        return windUpLeft > 0 && target != null && target.isAlive();
    }

    @Override
    public void start() {
        windUpLeft = WIND_UP;

        if (lich.level() instanceof ServerLevel level) {
            level.playSound(
                    null, lich.blockPosition(), SoundEvents.EVOKER_CAST_SPELL, SoundSource.HOSTILE, 1.1F, 0.5F);
            Vec3 hand = lich.getEyePosition();
            level.sendParticles(ModParticles.WICKED_SOUL.get(), hand.x, hand.y, hand.z, 18, 0.4, 0.3, 0.4, 0.02);
        }
    }

    @Override
    public void stop() {
        readyAt = lich.tickCount + COOLDOWN;
        windUpLeft = 0;
    }

    @Override
    public boolean requiresUpdateEveryTick() {
        return true;
    }

    @Override
    public void tick() {
        LivingEntity target = lich.getTarget();
        // Without a target the countdown pauses rather than running on.
        if (target == null) return;

        // Keep facing the target through the wind-up.
        lich.getLookControl().setLookAt(target, 30.0F, 30.0F);

        windUpLeft--;
        if (windUpLeft <= 0 && lich.level() instanceof ServerLevel level) {
            release(level, target);
            // Kept at 0 so canContinueToUse ends the goal after the single throw.
            windUpLeft = 0;
        }
    }

    /**
     * Whether the target can't be walked to: counts the ticks in a row that the current path
     * toward it falls short.
     */
    private boolean outOfReach(LivingEntity target) {
        // While steering, nothing is counted and blockedTicks keeps its value.
        if (spotGoal != null && spotGoal.isSteering()) return true;

        // A new target drops the old verdict, so blockedTicks falls to 0 below unless this tick's
        // path already falls short.
        if (target != countedFor) {
            countedFor = target;
            fallingShort = false;
        }

        Path path = lich.getNavigation().getPath();
        // Only a path ending within 3 blocks of the target updates the verdict. Otherwise the
        // previous one carries over.
        if (path != null && path.getTarget().closerThan(target.blockPosition(), AIM_SLACK)) {
            fallingShort = !path.canReach();
        }
        blockedTicks = fallingShort ? blockedTicks + 1 : 0;
        return isWalledOut();
    }

    /** True once the path has fallen short for {@link #BLOCKED_FOR} ticks in a row. */
    boolean isWalledOut() {
        return blockedTicks >= BLOCKED_FOR;
    }

    private void release(ServerLevel level, LivingEntity target) {
        Vec3 from = lich.getEyePosition();
        // Aim at the middle of the target's body.
        Vec3 to = target.position().add(0.0, target.getBbHeight() * 0.5, 0.0);
        ThrownRottenPumpkin gourd = new ThrownRottenPumpkin(level, lich, solve(from, to));
        // Starts at the eye, the same point solve aimed from.
        gourd.setPos(from.x, from.y, from.z);
        level.addFreshEntity(gourd);
        level.playSound(null, lich.blockPosition(), SoundEvents.BLAZE_SHOOT, SoundSource.HOSTILE, 1.2F, 0.5F);
    }

    /**
     * The motion to fire: flat toward the target, but with enough extra up to make the arc fall
     * where it is aimed.
     */
    private static Vec3 solve(Vec3 from, Vec3 to) {
        double dx = to.x - from.x;
        double dz = to.z - from.z;
        double flat = Math.sqrt(dx * dx + dz * dz);

        // Example: 20 blocks flat gives 20 / 0.62 ≈ 32 ticks. Under 7.44 blocks it clamps to 12,
        // over 28.5 to 46.
        double flight = Mth.clamp(flat / HORIZONTAL_SPEED, MIN_FLIGHT, MAX_FLIGHT);
        // Rise over time plus g·t/2 cancels a constant pull of g = 0.045 per tick, with no drag.
        // Example: level target, 20 ticks gives vy = 0.45.
        double vy = (to.y - from.y) / flight + ThrownRottenPumpkin.GRAVITY * flight / 2.0;
        // When the flight time is clamped, horizontal speed differs from 0.62. For example, 4
        // blocks over 12 ticks is about 0.33 per tick.
        return new Vec3(dx / flight, vy, dz / flight);
    }
}
