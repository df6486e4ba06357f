package org.welbetec.seasonal.content.entity;

import java.util.EnumSet;
import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.jspecify.annotations.Nullable;

/**
 * The Lich spurs its {@link LichSteed} into a fast, straight-line charge
 * toward the target, trampling any entity in the way. The line is locked at
 * charge start.
 */
final class TrampleChargeGoal extends Goal {

    /** Ticks between charges. */
    private static final int COOLDOWN = 200;
    /**
     * Charge length in ticks. Range limits are in blocks between Lich and target.
     */
    private static final int DURATION = 26;
    private static final double MIN_RANGE = 5.0;
    private static final double MAX_RANGE = 24.0;
    /** Multiples of the mount's own walking speed. */
    private static final double SPEED_FACTOR = 2.0;
    /**
     * Added only horizontally. The trample box keeps the steed's own height.
     */
    private static final double TRAMPLE_REACH = 1.0;
    private static final double DAMAGE_MULTIPLIER = 2.0;
    private static final double KNOCKBACK = 1.2;

    private final HarvestLich lich;

    /** Tick count from which the next charge may start. */
    private int readyAt;
    private int ticksLeft;
    private Vec3 heading = Vec3.ZERO;
    /** Something was run over: the charge is done. */
    private boolean connected;

    TrampleChargeGoal(HarvestLich lich) {
        this.lich = lich;
        // These flags are on the Lich's goals. The steed's navigation is stopped by hand in
        // start().
        this.setFlags(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        // Only a mounted Lich can charge.
        if (this.lich.tickCount < this.readyAt || this.steed() == null) {
            return false;
        }
        LivingEntity target = this.lich.getTarget();
        if (target == null || !target.isAlive()) {
            return false;
        }
        double distance = this.lich.distanceTo(target);
        // Only from mid range, with the target in sight.
        return distance >= MIN_RANGE && distance <= MAX_RANGE && this.lich.hasLineOfSight(target);
    }

    @Override
    public boolean canContinueToUse() {
        // A charge ends on timeout, on the first trample, or on losing the steed.
        return this.ticksLeft > 0 && !this.connected && this.steed() != null;
    }

    @Override
    public void start() {
        LivingEntity target = this.lich.getTarget();
        LichSteed steed = this.steed();
        // Returning here leaves ticksLeft at 0, so the goal stops at once and the cooldown still
        // applies.
        if (target == null || steed == null) {
            return;
        }
        Vec3 line = target.position().subtract(this.lich.position());
        // Flattened to the horizontal, so the charge never climbs or dives along its line.
        this.heading = new Vec3(line.x, 0.0, line.z).normalize();
        this.ticksLeft = DURATION;
        this.connected = false;
        // The charge drives the steed directly: drop its own path and stance.
        steed.getNavigation().stop();
        steed.clearStanding();
        if (this.lich.level() instanceof ServerLevel level) {
            level.playSound(null, this.lich.blockPosition(), SoundEvents.RAVAGER_ROAR,
                    SoundSource.HOSTILE, 1.2f, 1.4f);
        }
    }

    @Override
    public void stop() {
        // The cooldown counts from the end of the charge, however it ended.
        this.readyAt = this.lich.tickCount + COOLDOWN;
        this.ticksLeft = 0;
        this.connected = false;
    }

    @Override
    public boolean requiresUpdateEveryTick() {
        return true;
    }

    @Override
    public void tick() {
        LichSteed steed = this.steed();
        if (steed == null) {
            this.ticksLeft = 0;
            return;
        }
        this.ticksLeft--;

        // Movement speed 0.3 gives 0.6 blocks per tick. Vertical motion is kept so gravity and
        // steps still act.
        double speed = steed.getAttributeValue(Attributes.MOVEMENT_SPEED) * SPEED_FACTOR;
        Vec3 momentum = steed.getDeltaMovement();
        steed.setDeltaMovement(this.heading.x * speed, momentum.y, this.heading.z * speed);

        // Face where it's running, or the rider sits sideways through the charge.
        float yaw = (float) (Math.atan2(this.heading.z, this.heading.x) * 180.0 / Math.PI) - 90.0f;
        steed.setYRot(yaw);
        steed.setYBodyRot(yaw);
        // Setting the previous yaw too stops the body from swinging round over the turn.
        steed.yRotO = yaw;
        this.lich.setYRot(yaw);
        this.lich.setYHeadRot(yaw);

        if (this.lich.level() instanceof ServerLevel level) {
            this.trample(level, steed);
        }
    }

    /**
     * Hurts and knocks back everything in the steed's path that is not on the
     * Lich's side.
     */
    private void trample(ServerLevel level, LichSteed steed) {
        AABB path = steed.getBoundingBox().inflate(TRAMPLE_REACH, 0.0, TRAMPLE_REACH);
        // Everything caught in the box this tick is hit, not only the first entity.
        List<LivingEntity> hit = level.getEntitiesOfClass(LivingEntity.class, path,
                entity -> !HarvestLich.isOnLichSide(entity) && entity.isAlive());
        if (hit.isEmpty()) {
            return;
        }

        // Attack damage 6 gives 12 per trample.
        float damage = (float) (this.lich.getAttributeValue(Attributes.ATTACK_DAMAGE) * DAMAGE_MULTIPLIER);
        DamageSource source = this.lich.damageSources().mobAttack(this.lich);
        for (LivingEntity entity : hit) {
            entity.hurtServer(level, source, damage);
            // The negated heading makes knockback push targets onward along the charge line.
            entity.knockback(KNOCKBACK, -this.heading.x, -this.heading.z, source, damage);
        }
        // A single trampling tick ends the charge.
        this.connected = true;
        level.playSound(null, steed.blockPosition(), SoundEvents.RAVAGER_ATTACK,
                SoundSource.HOSTILE, 1.2f, 0.8f);
    }

    /** The mount under the rider, if there still is one. */
    private @Nullable LichSteed steed() {
        return this.lich.getVehicle() instanceof LichSteed steed && steed.isAlive() ? steed : null;
    }
}
