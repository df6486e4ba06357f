/*
 * A flying ranged mob tied to a Harvest Lich by a stored UUID, which getLich resolves afresh on
 * every call, to a live lich or to null. InheritTargetGoal copies the lich's live target onto the
 * pumpkin. The ranged attack goal then fires at it through the createShot and playShotSound hooks,
 * which supply a WickedOrb and a blaze sound. With no lich target, the pumpkin falls back to
 * retaliating, then hunting players, then hunting hostile mobs that are not on the lich's side.
 */
package org.welbetec.seasonal.content.entity;

import java.util.EnumSet;
import java.util.UUID;

import net.minecraft.core.UUIDUtil;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RangedAttackGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomFlyingGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.Vec3;

import org.jspecify.annotations.Nullable;

/**
 * A flying pumpkin that fights for the Harvest Lich, shooting wicked orbs at
 * whatever its Lich is targeting.
 */
public class WickedPumpkin extends FlyingCaster {

    /**
     * The ranged goal fires only within 14 blocks, waiting a random 30 to 55 ticks between shots.
     */
    private static final float ORB_RANGE = 14;
    private static final int ORB_INTERVAL_MIN = 30;
    private static final int ORB_INTERVAL_MAX = 55;

    /** The Lich this pumpkin serves. */
    private @Nullable UUID lichId;

    public WickedPumpkin(EntityType<? extends WickedPumpkin> type, Level level) {
        super(type, level);
        this.xpReward = 3;
    }

    /**
     * Fragile at 10 health, but with a follow range of 40 blocks.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Mob.createMobAttributes()
                .add(Attributes.MAX_HEALTH, 10)
                .add(Attributes.MOVEMENT_SPEED, 0.1)
                .add(Attributes.FLYING_SPEED, 0.5)
                .add(Attributes.ATTACK_DAMAGE, 2)
                .add(Attributes.FOLLOW_RANGE, 40);
    }

    @Override
    protected void registerGoals() {
        // Takes the Lich's target and shoots orbs at range;
        // otherwise wanders about.
        this.goalSelector.addGoal(2, new RangedAttackGoal(this, 1.0, ORB_INTERVAL_MIN, ORB_INTERVAL_MAX, ORB_RANGE));
        this.goalSelector.addGoal(4, new WaterAvoidingRandomFlyingGoal(this, 1.0));
        this.goalSelector.addGoal(5, new LookAtPlayerGoal(this, Player.class, 12.0F));
        this.goalSelector.addGoal(6, new RandomLookAroundGoal(this));

        // At priority 1 it displaces the other target goals whenever the lich has a live target.
        this.targetSelector.addGoal(1, new InheritTargetGoal(this));
        this.targetSelector.addGoal(2, new HurtByTargetGoal(this));
        // Players need line of sight. For hostile mobs, the check runs at random about once every
        // 10 ticks, needs line of sight but not a reachable path, and skips anything on the lich's
        // side or ruled out by BossRules.
        this.targetSelector.addGoal(3, new NearestAttackableTargetGoal<>(this, Player.class, true));
        // Also attacks hostile mobs that are not on the Lich's side.
        this.targetSelector.addGoal(4, new NearestAttackableTargetGoal<Mob>(
                this, Mob.class, 10, true, false,
                (candidate, level) -> candidate instanceof Enemy
                        && !HarvestLich.isOnLichSide(candidate)
                        && BossRules.mayTarget(this, candidate)
        ));
    }

    /**
     * Only the UUID is kept, not the entity, so the link survives saving and the lich being
     * unloaded.
     */
    public void setLich(HarvestLich lich) {
        this.lichId = lich.getUUID();
    }

    /**
     * Returns null when no lich was set, or when the UUID finds no entity in this level, finds
     * something that is not a HarvestLich, or finds a dead lich.
     */
    public @Nullable HarvestLich getLich(ServerLevel level) {
        if (this.lichId == null) {
            return null;
        }

        return level.getEntity(this.lichId) instanceof HarvestLich lich && lich.isAlive() ? lich : null;
    }

    // — Combat ————————————————————————————————————————————————————————————— //

    @Override
    protected Projectile createShot(ServerLevel level, Vec3 direction) {
        return new WickedOrb(level, this, direction);
    }

    @Override
    protected void playShotSound(ServerLevel level) {
        level.playSound(
                null, blockPosition(),
                SoundEvents.BLAZE_SHOOT, SoundSource.HOSTILE, 0.8F, 1.6F
        );
    }

    // — Persistence ———————————————————————————————————————————————————————— //

    @Override
    protected void addAdditionalSaveData(ValueOutput output) {
        super.addAdditionalSaveData(output);
        // Nothing is written when lichId is null, and reading a missing key yields null again, so
        // a pumpkin without a lich saves and loads cleanly.
        output.storeNullable("Lich", UUIDUtil.CODEC, this.lichId);
    }

    @Override
    protected void readAdditionalSaveData(ValueInput input) {
        super.readAdditionalSaveData(input);
        this.lichId = input.read("Lich", UUIDUtil.CODEC).orElse(null);
    }

    // — Despawning ————————————————————————————————————————————————————————————— //

    @Override
    public boolean removeWhenFarAway(double distanceToClosestPlayer) {
        // Never despawns.
        return false;
    }

    /**
     * Takes on whatever the Lich is targeting.
     */
    private static final class InheritTargetGoal extends Goal {

        private final WickedPumpkin pumpkin;

        /**
         * The TARGET flag puts this goal in competition with the other target goals, so while it
         * runs, lower-priority ones are held off.
         */
        private InheritTargetGoal(WickedPumpkin pumpkin) {
            this.pumpkin = pumpkin;
            setFlags(EnumSet.of(Flag.TARGET));
        }

        @Override
        public boolean canUse() {
            return lichTarget() != null;
        }

        /**
         * Ends as soon as the lich's target changes. For example, if the lich switches from A to
         * B, B no longer matches the pumpkin's target, so the goal stops; canUse then holds again
         * and start picks up B.
         */
        @Override
        public boolean canContinueToUse() {
            LivingEntity target = lichTarget();
            return target != null && target == this.pumpkin.getTarget();
        }

        @Override
        public void start() {
            this.pumpkin.setTarget(lichTarget());
        }

        /**
         * Re-applied every tick, so the pumpkin keeps the lich's target even if something else
         * sets a different one in between.
         */
        @Override
        public void tick() {
            this.pumpkin.setTarget(lichTarget());
        }

        /**
         * Null on the client, when the lich cannot be resolved, or when the lich has no target or
         * only a dead one.
         */
        private @Nullable LivingEntity lichTarget() {
            if (!(this.pumpkin.level() instanceof ServerLevel level)) {
                return null;
            }

            HarvestLich lich = this.pumpkin.getLich(level);
            if (lich == null) {
                return null;
            }

            LivingEntity target = lich.getTarget();
            return target != null && target.isAlive() ? target : null;
        }

    }

}
