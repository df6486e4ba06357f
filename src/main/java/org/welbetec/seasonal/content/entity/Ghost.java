package org.welbetec.seasonal.content.entity;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RangedAttackGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomFlyingGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.pathfinder.PathType;
import net.minecraft.world.phys.Vec3;

/** A flying spirit that chills what it touches, shoots soul fireballs from afar and fades in daylight. */
public class Ghost extends FlyingCaster {
    /** One-in odds per tick of fading while under open daylit sky. */
    private static final int FADE_CHANCE = 200;
    /** How long a touch slows its victim, in ticks (3 seconds). */
    private static final int CHILL_TICKS = 60;
    /** How close a ghost must be to snap at its quarry, in blocks. */
    private static final double STRIKE_RANGE = 4.0;
    /** Range of the soulfire attack, in blocks. */
    private static final float SOULFIRE_RANGE = 16.0f;
    /**
     * Bounds of the pause between soulfire shots, in ticks: 40 to 70 ticks is 2 to 3.5 seconds at
     * 20 ticks a second.
     */
    private static final int SOULFIRE_INTERVAL_MIN = 40;
    private static final int SOULFIRE_INTERVAL_MAX = 70;

    public Ghost(EntityType<? extends Ghost> type, Level level) {
        super(type, level);
        // Keeps away from the water's edge.
        this.setPathfindingMalus(PathType.WATER_BORDER, 16.0f);
        // Experience dropped when a player kills it.
        this.xpReward = 5;
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Mob.createMobAttributes()
            .add(Attributes.MAX_HEALTH, 10.0)
            .add(Attributes.MOVEMENT_SPEED, 0.1)
            .add(Attributes.FLYING_SPEED, 0.62)
            .add(Attributes.ATTACK_DAMAGE, 8.0)
            .add(Attributes.FOLLOW_RANGE, 32.0);
    }

    protected void registerGoals() {
        // Lower numbers win, so soulfire takes precedence over melee while its own checks pass.
        // Once the quarry closes in, those checks fail and melee runs.
        this.goalSelector.addGoal(2, new SoulfireGoal(this));
        this.goalSelector.addGoal(3, new MeleeAttackGoal(this, 1.0, true));
        this.goalSelector.addGoal(4, new WaterAvoidingRandomFlyingGoal(this, 1.0));
        this.goalSelector.addGoal(5, new LookAtPlayerGoal(this, Player.class, 12.0f));
        this.goalSelector.addGoal(6, new RandomLookAroundGoal(this));

        this.targetSelector.addGoal(1, new HurtByTargetGoal(this));
        this.targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    @Override
    public boolean doHurtTarget(ServerLevel level, Entity target) {
        // Chill, particles and sound follow only a hit that landed. A blocked or failed swing
        // returns false with no side effects.
        boolean hit = super.doHurtTarget(level, target);
        if (hit) {
            level.sendParticles(ParticleTypes.SOUL,
                target.getX(), target.getY(0.6), target.getZ(),
                10, 0.25, 0.3, 0.25, 0.02);
            level.playSound(null, target.blockPosition(), SoundEvents.SOUL_ESCAPE.value(),
                SoundSource.HOSTILE, 0.8f, 0.6f);
            // The target may be any entity, and only living ones can carry an effect.
            if (target instanceof LivingEntity living) {
                // Amplifier 0 is the first level of slowness. The ghost is recorded as the
                // effect's source.
                living.addEffect(new MobEffectInstance(MobEffects.SLOWNESS, CHILL_TICKS, 0), this);
            }
        }
        return hit;
    }

    @Override
    protected Projectile createShot(ServerLevel level, Vec3 direction) {
        return new SoulFireball(level, this, direction);
    }

    @Override
    protected void playShotSound(ServerLevel level) {
        // The charge sound, pitched low.
        level.playSound(null, blockPosition(), SoundEvents.FIRECHARGE_USE,
            SoundSource.HOSTILE, 1.0f, 0.6f);
    }

    /** Fires only once the quarry is out of melee reach — up close, it snaps. */
    private static final class SoulfireGoal extends RangedAttackGoal {
        private final Ghost ghost;

        private SoulfireGoal(Ghost ghost) {
            super(ghost, 1.0, SOULFIRE_INTERVAL_MIN, SOULFIRE_INTERVAL_MAX, SOULFIRE_RANGE);
            this.ghost = ghost;
        }

        @Override
        public boolean canUse() {
            // Needs a live target beyond 4 blocks both to start and to keep firing. Once the
            // quarry steps inside that range, the goal stops and melee at priority 3 can run.
            return super.canUse() && this.outOfReach();
        }

        @Override
        public boolean canContinueToUse() {
            return super.canContinueToUse() && this.outOfReach();
        }

        private boolean outOfReach() {
            LivingEntity target = this.ghost.getTarget();
            // STRIKE_RANGE is squared, because distanceToSqr returns a squared
            // distance. At exactly 4 blocks the quarry counts as in reach. A null target never
            // counts as out of reach.
            return target != null && this.ghost.distanceToSqr(target) > STRIKE_RANGE * STRIKE_RANGE;
        }
    }

    @Override
    public void aiStep() {
        super.aiStep();
        // Fading only happens on the server, which owns the removal.
        if (!(this.level() instanceof ServerLevel level)) {
            return;
        }
        // Spirits cannot endure the sun. They dissipate where it is seen.
        if (level.isBrightOutside()
            && level.canSeeSky(this.blockPosition())
            && this.random.nextInt(FADE_CHANCE) == 0) {
            this.fade(level);
        }
    }

    private void fade(ServerLevel level) {
        level.sendParticles(ParticleTypes.SOUL, this.getX(), this.getY(0.6), this.getZ(),
            14, 0.2, 0.3, 0.2, 0.01);
        level.playSound(null, this.blockPosition(), SoundEvents.SOUL_ESCAPE.value(),
            SoundSource.HOSTILE, 0.6f, 1.2f);
        // Discarded rather than killed, so no death handling runs.
        this.discard();
    }
}
