/*
 * Flies as a lobbed projectile: zero acceleration power and an inertia of 1 remove the inherited
 * push and drag, and tick takes GRAVITY off the vertical velocity, so the path is a parabola fixed
 * by the launch velocity. Any hit, on a block or an entity, makes the server burst it once and
 * then discard it. The burst finds living entities within BURST_RADIUS of the impact that are not
 * on the Lich's side, then damages, knocks back, lifts and poisons each one. The same side test
 * keeps Lich-side entities out of direct collision too.
 */
package org.welbetec.seasonal.content.entity;

import java.util.List;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.hurtingprojectile.AbstractHurtingProjectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

import org.jspecify.annotations.Nullable;
import org.welbetec.seasonal.content.ModDamageTypes;
import org.welbetec.seasonal.content.ModEntityTypes;
import org.welbetec.seasonal.content.ModParticles;

/**
 * A lobbed rotten pumpkin. Falls in an arc and bursts on contact, hurting,
 * knocking back, sickening and poisoning everything nearby that is not on
 * the Lich's side.
 */
public class ThrownRottenPumpkin extends AbstractHurtingProjectile {

    /** Per-tick downward acceleration once thrown. */
    public static final double GRAVITY = 0.045;

    /**
     * DAMAGE is used both as the hurt amount and as the damage argument to knockback.
     */
    private static final float DAMAGE = 4.0f;
    private static final double BURST_RADIUS = 2.5;
    private static final double KNOCKBACK = 2.4;
    private static final double LIFT = 0.42;
    /**
     * Both effects last 80 ticks, which is four seconds at twenty ticks per second.
     */
    private static final int EFFECT_TICKS = 80;
    /**
     * Amplifier 3 is Poison IV, since amplifier 0 is level I.
     */
    private static final int POISON_AMPLIFIER = 3;

    public ThrownRottenPumpkin(EntityType<? extends ThrownRottenPumpkin> type, Level level) {
        super(type, level);
        // With no acceleration power, the inherited per-tick push adds nothing, and only velocity
        // and gravity move the pumpkin.
        this.accelerationPower = 0.0;
    }

    public ThrownRottenPumpkin(Level level, LivingEntity shooter, Vec3 velocity) {
        super(ModEntityTypes.THROWN_ROTTEN_PUMPKIN.get(), shooter, velocity, level);
        this.accelerationPower = 0.0;
        // The launch velocity is set directly as the starting motion.
        this.setDeltaMovement(velocity);
    }

    /** No drag: the lob keeps its speed in flight. */
    @Override
    protected float getInertia() {
        return 1.0F;
    }

    @Override
    public void tick() {
        super.tick();
        ProjectileTrail.draw(this, ModParticles.WICKED_SOUL.get());
        // Applied after the move, so the change takes effect next tick. A launch at 0.3 upward
        // falls to -0.015 after seven ticks, which puts the apex near the seventh tick.
        if (!this.isNoGravity()) {
            this.setDeltaMovement(this.getDeltaMovement().subtract(0.0, GRAVITY, 0.0));
        }
    }

    @Override
    protected @Nullable ParticleOptions getTrailParticle() {
        return null;
    }

    @Override
    protected boolean shouldBurn() {
        return false;
    }

    @Override
    protected boolean canHitEntity(Entity target) {
        // Lich-side entities cannot be struck directly; the pumpkin passes them by.
        return !HarvestLich.isOnLichSide(target) && super.canHitEntity(target);
    }

    @Override
    protected void onHit(HitResult result) {
        super.onHit(result);
        if (!(this.level() instanceof ServerLevel level)) {
            return;
        }
        // Bursts on every hit type, then discards itself so the burst happens only once.
        this.burst(level);
        this.discard();
    }

    private void burst(ServerLevel level) {
        Vec3 impact = this.position();
        // When the owner is missing or not living, thrower is null, and the damage and effects
        // have no attacker.
        LivingEntity thrower = this.getOwner() instanceof LivingEntity living ? living : null;
        DamageSource source = ModDamageTypes.source(level, ModDamageTypes.ROTTEN_PUMPKIN, this, thrower);

        // The inflated box is a cube, and the filter trims it to a sphere of squared radius 6.25.
        // An entity 2 blocks across and 1.5 up gives 4 + 2.25 = 6.25, so it is inside the sphere.
        AABB box = this.getBoundingBox().inflate(BURST_RADIUS);
        List<LivingEntity> hit = level.getEntitiesOfClass(LivingEntity.class, box, entity -> entity.isAlive()
                && entity.distanceToSqr(impact) <= BURST_RADIUS * BURST_RADIUS
                && !HarvestLich.isOnLichSide(entity));
        for (LivingEntity entity : hit) {
            entity.hurtServer(level, source, DAMAGE);
            // This vector points from the impact to the entity's feet.
            Vec3 away = entity.position().subtract(impact);
            double x = away.x;
            double z = away.z;
            // Directly under the burst: push in a random direction.
            if (x * x + z * z < 1.0E-4) {
                // Each value falls in [-0.5, 0.5). The threshold is a horizontal offset below 0.01
                // blocks.
                x = this.random.nextDouble() - 0.5;
                z = this.random.nextDouble() - 0.5;
            }
            // Knockback pushes against the direction it is given, so the offset is negated. An
            // entity at +x of the impact passes -1 and is pushed toward +x.
            entity.knockback(KNOCKBACK, -x, -z, source, DAMAGE);
            Vec3 velocity = entity.getDeltaMovement();
            // The lift is added after knockback, so it stacks on the vertical motion that
            // knockback set.
            entity.setDeltaMovement(velocity.x, velocity.y + LIFT, velocity.z);
            entity.addEffect(new MobEffectInstance(MobEffects.NAUSEA, EFFECT_TICKS, 0), thrower);
            entity.addEffect(new MobEffectInstance(MobEffects.POISON, EFFECT_TICKS, POISON_AMPLIFIER), thrower);
        }

        // Particles and sounds play even when nothing was caught in the burst.
        level.sendParticles(ModParticles.WICKED_SOUL.get(),
                impact.x, impact.y, impact.z, 40, 0.6, 0.35, 0.6, 0.06);
        level.playSound(null, this.blockPosition(), SoundEvents.RAVAGER_ATTACK,
                SoundSource.HOSTILE, 1.1f, 0.6f);
        level.playSound(null, this.blockPosition(), SoundEvents.ILLUSIONER_MIRROR_MOVE,
                SoundSource.HOSTILE, 0.8f, 0.7f);
    }
}
