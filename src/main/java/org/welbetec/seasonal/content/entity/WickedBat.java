/*
 * Flies a hostile bat by setting its velocity directly each server tick instead of using
 * navigation. Before setSummoner is called, it targets the nearest player and bites whatever it
 * chases. setSummoner raises its health and damage and turns off the player targeting. From then
 * on each tick counts down a lifetime, copies the summoner's newest attacker or victim as the
 * target, hunts mobs aimed at the summoner, drops targets that stray too far from the summoner and
 * otherwise keeps close to it. The summoner and the remaining lifetime are saved with the entity.
 */
package org.welbetec.seasonal.content.entity;

import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityReference;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.OwnableEntity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.ambient.Bat;
import net.minecraft.world.entity.animal.equine.AbstractHorse;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.LevelEvent;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.Vec3;

import org.jspecify.annotations.Nullable;
import org.welbetec.seasonal.content.ModItems;
import org.welbetec.seasonal.content.ModParticles;
import org.welbetec.seasonal.content.item.HollowWhistleItem;

/**
 * A hostile bat that dives at players. When summoned it instead guards its summoner, fights
 * whatever the summoner fights and vanishes after a while.
 */
public class WickedBat extends Bat implements Enemy, OwnableEntity {
    /**
     * In ticks. 600 ticks is 30 seconds at 20 ticks per second.
     */
    public static final int SUMMONED_LIFETIME = 600;

    private static final int BITE_COOLDOWN = 20;
    /**
     * After a bite, the bat aims above itself for this many ticks, so it swoops off before it can
     * bite again.
     */
    private static final int PULL_AWAY_TICKS = 14;
    private static final double FLIGHT_SPEED = 0.42;
    private static final double STEER = 0.1;
    private static final double SUMMONED_FLIGHT_SPEED = 0.6;
    private static final double SUMMONED_STEER = 0.15;
    /**
     * Compared squared, 24 * 24 = 576, so a target more than 24 blocks from the summoner is
     * dropped.
     */
    private static final double LEASH = 24;
    /**
     * With no target and more than 4 blocks away (16 squared), a summoned bat flies back above its
     * summoner.
     */
    private static final double KEEP_NEAR = 4;

    private static final double GUARD_RANGE = 16;
    private static final int GUARD_INTERVAL = 10;

    private static final double SUMMONED_HEALTH = 16;
    private static final double SUMMONED_ATTACK = 6;

    private int biteCooldown;
    private int pullAway;
    private @Nullable EntityReference<LivingEntity> summoner;
    private int lifeLeft;
    /**
     * -1 means no tune is playing. playTune sets it to 0 and each server step advances it.
     */
    private int tuneTick = -1;

    /**
     * The summoner's hurt timestamps as last seen, so takeUpFight reacts only when they change.
     * setSummoner seeds them, which makes fights from before the summoning count for nothing.
     */
    private int summonerHurtTimestamp;
    private int summonerHurtByTimestamp;

    public WickedBat(EntityType<? extends WickedBat> type, Level level) {
        super(type, level);
        xpReward = 3;
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Bat.createAttributes()
                .add(Attributes.MAX_HEALTH, 8)
                .add(Attributes.ATTACK_DAMAGE, 3)
                .add(Attributes.FOLLOW_RANGE, 16);
    }

    @Override
    protected void registerGoals() {
        // The predicate lets only unsummoned bats pick players through this goal.
        targetSelector.addGoal(1, new NearestAttackableTargetGoal<>(
                this, Player.class, true, (target, level) -> summoner == null
        ));
    }

    public void setSummoner(LivingEntity summoner) {
        // The maximum is raised before setHealth, because setHealth clamps to the current maximum
        // health.
        getAttribute(Attributes.MAX_HEALTH).setBaseValue(SUMMONED_HEALTH);
        getAttribute(Attributes.ATTACK_DAMAGE).setBaseValue(SUMMONED_ATTACK);
        setHealth(getMaxHealth());

        this.summoner = EntityReference.of(summoner);
        lifeLeft = SUMMONED_LIFETIME;
        summonerHurtTimestamp = summoner.getLastHurtMobTimestamp();
        summonerHurtByTimestamp = summoner.getLastHurtByMobTimestamp();
        setResting(false);
    }

    public void playTune() {
        tuneTick = 0;
    }

    public @Nullable EntityReference<LivingEntity> getOwnerReference() {
        return summoner;
    }

    public boolean isSummonedBy(Entity entity) {
        // Compares UUIDs only, so it works even when the summoner entity cannot be resolved.
        return summoner != null && summoner.getUUID().equals(entity.getUUID());
    }

    public static List<WickedBat> summonedBy(ServerLevel level, Player player) {
        // Finds living bats tied to this player within 64 blocks on each axis of the player's
        // bounding box.
        return level.getEntitiesOfClass(WickedBat.class, player.getBoundingBox().inflate(64.0),
                bat -> bat.isAlive() && bat.isSummonedBy(player));
    }

    @Override
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        // Damage caused by the summoner is refused before any health changes.
        if (source.getEntity() != null && isSummonedBy(source.getEntity())) return false;

        boolean result = super.hurtServer(level, source, amount);

        if (!result || !(source.getEntity() instanceof LivingEntity attacker)) return result;
        // The bat does not strike back at an attacker it may not attack, or at a WickedMagician.
        if (!canAttack(attacker) || attacker instanceof WickedMagician) return result;

        setTarget(attacker);
        return result;
    }

    @Override
    public boolean canAttack(LivingEntity target) {
        return !isSummonedBy(target) && super.canAttack(target);
    }

    @Override
    protected boolean considersEntityAsAlly(Entity entity) {
        // && binds tighter than ||. The summoner and any bat with an equal summoner reference
        // count as allies, but only while this bat has a summoner.
        if (summoner != null && (isSummonedBy(entity) || entity instanceof WickedBat bat
                && bat.summoner != null && bat.summoner.equals(summoner))) {
            return true;
        }

        return super.considersEntityAsAlly(entity);
    }

    @Override
    protected void customServerAiStep(ServerLevel level) {
        LivingEntity summoner = null;
        if (this.summoner != null) {
            // Counted down before anything else. At zero the bat vanishes and the rest of the step
            // is skipped.
            if (--lifeLeft <= 0) {
                vanish(level);
                return;
            }

            summoner = getOwner();

            if (tuneTick >= 0) {
                tuneTick++;
                if (summoner != null) HollowWhistleItem.playNote(level, summoner, tuneTick);
                // Notes play on counts 1 through TUNE_TICKS, then the tune ends. The counter
                // advances even while the summoner cannot be resolved, but no note plays then.
                if (tuneTick >= HollowWhistleItem.TUNE_TICKS) tuneTick = -1;
            }

            // If the summoner is missing, dead or a spectator, the local is cleared. The bat then
            // only chases its current target or behaves like a plain bat, and its lifetime still
            // runs out.
            if (summoner == null || !summoner.isAlive() || summoner.isSpectator()) {
                summoner = null;
            } else {
                takeUpFight(summoner);
                if (getTarget() == null && tickCount % GUARD_INTERVAL == 0) guard(level, summoner);

                LivingEntity target = getTarget();
                if (target != null && target.distanceToSqr(summoner) > LEASH * LEASH) setTarget(null);
            }
        }

        // Chase branch. Any living target it may attack wakes the bat, even an unsummoned one.
        if (getTarget() instanceof LivingEntity target && target.isAlive() && canAttack(target)) {
            wake(level);

            if (biteCooldown > 0) biteCooldown--;

            Vec3 aim;
            if (pullAway > 0) {
                // A pull-away aims four ticks of horizontal motion ahead and 2.5 blocks up, which
                // carries the bat up and away along its heading.
                aim = position().add(getDeltaMovement().x * 4, 2.5, getDeltaMovement().z * 4);
            } else {
                aim = target.position().add(0, target.getBbHeight() * 0.6, 0);
            }

            if (pullAway > 0) pullAway--;

            steerTowards(aim);

            // A bite needs both counters at zero and the boxes to touch within a 0.2 margin. The
            // cooldown and pull-away restart even when doHurtTarget fails.
            if (pullAway == 0 && biteCooldown == 0 && getBoundingBox().inflate(0.2).intersects(target.getBoundingBox())) {
                if (doHurtTarget(level, target)) {
                    level.playSound(null, blockPosition(), SoundEvents.BAT_HURT, SoundSource.HOSTILE, 0.6F, 0.6F);
                }

                biteCooldown = BITE_COOLDOWN;
                pullAway = PULL_AWAY_TICKS;
            }
        } else if (summoner != null && distanceToSqr(summoner) > KEEP_NEAR * KEEP_NEAR) {
            wake(level);
            steerTowards(summoner.position().add(0, summoner.getBbHeight() + 0.5, 0));
        } else {
            super.customServerAiStep(level);
        }
    }

    private void takeUpFight(LivingEntity summoner) {
        // The attacker check runs before the victim check, so when both change in one tick the
        // victim becomes the target.
        if (summoner.getLastHurtByMobTimestamp() != summonerHurtByTimestamp) {
            summonerHurtByTimestamp = summoner.getLastHurtByMobTimestamp();
            LivingEntity attacker = summoner.getLastHurtByMob();
            if (attacker != null && isFairGame(attacker, summoner)) setTarget(attacker);
        }

        if (summoner.getLastHurtMobTimestamp() != summonerHurtTimestamp) {
            summonerHurtTimestamp = summoner.getLastHurtMobTimestamp();
            LivingEntity victim = summoner.getLastHurtMob();
            if (victim != null && isFairGame(victim, summoner)) setTarget(victim);
        }
    }

    private void guard(ServerLevel level, LivingEntity summoner) {
        Mob closest = null;
        double closestDistance = Double.MAX_VALUE;
        // From the mobs targeting the summoner within 16 blocks, it keeps the fair one closest to
        // the bat, not to the summoner.
        for (Mob mob : level.getEntitiesOfClass(Mob.class, summoner.getBoundingBox().inflate(GUARD_RANGE),
                mob -> mob.getTarget() == summoner)) {
            double distance = distanceToSqr(mob);
            if (distance < closestDistance && isFairGame(mob, summoner)) {
                closest = mob;
                closestDistance = distance;
            }
        }

        if (closest != null) setTarget(closest);
    }

    private boolean isFairGame(LivingEntity target, LivingEntity summoner) {
        // Excludes itself, the summoner, the dead, anything canAttack rejects, armor stands,
        // allies, players the summoner may not harm, tamed horses, tame animals and any owned
        // entity whose owner resolves.
        if (target == this || target == summoner || !target.isAlive() || !canAttack(target)) return false;
        if (target instanceof ArmorStand || isAlliedTo(target)) return false;
        if (target instanceof Player player && summoner instanceof Player summonerPlayer
                && !summonerPlayer.canHarmPlayer(player)) return false;
        if (target instanceof AbstractHorse horse && horse.isTamed()) return false;
        if (target instanceof TamableAnimal tamable && tamable.isTame()) return false;
        return !(target instanceof OwnableEntity ownable && ownable.getOwner() != null);
    }

    private void vanish(ServerLevel level) {
        level.sendParticles(ModParticles.WICKED_SOUL.get(), getX(), getY() + 0.4, getZ(), 10, 0.2, 0.2, 0.2, 0.02);
        discard();
    }

    @Override
    public void remove(RemovalReason reason) {
        super.remove(reason);
        // The whistle cooldown is cleared only when a destroying removal takes a summoned bat
        // whose owner is a ServerPlayer, and the player has no other living summoned bat within 64
        // blocks.
        if (!reason.shouldDestroy() || summoner == null || !(level() instanceof ServerLevel level)
                || !(getOwner() instanceof ServerPlayer player) || !summonedBy(level, player).isEmpty()) return;
        player.getCooldowns().removeCooldown(player.getCooldowns().getCooldownGroup(
                ModItems.HOLLOW_WHISTLE.get().getDefaultInstance()
        ));
    }

    private void wake(ServerLevel level) {
        if (!isResting()) return;
        setResting(false);
        // bat take-off sound
        level.levelEvent(null, LevelEvent.SOUND_BAT_LIFTOFF, blockPosition(), 0);
    }

    private void steerTowards(Vec3 point) {
        double dx = point.x - getX();
        double dy = point.y - getY();
        double dz = point.z - getZ();

        // Each axis moves a fraction steer of the way toward signum times the speed. For example,
        // a summoned bat at rest with its aim to the east gains (0.6 - 0) * 0.15 = 0.09 on x.
        // Because of signum, the desired speed does not depend on distance, and the vertical speed
        // is 1.27 times larger.
        double flightSpeed = summoner != null ? SUMMONED_FLIGHT_SPEED : FLIGHT_SPEED;
        double steer = summoner != null ? SUMMONED_STEER : STEER;

        Vec3 velocity = getDeltaMovement();
        velocity = velocity.add(
                (Math.signum(dx) * flightSpeed - velocity.x) * steer,
                (Math.signum(dy) * flightSpeed * 1.27 - velocity.y) * steer,
                (Math.signum(dz) * flightSpeed - velocity.z) * steer
        );

        setDeltaMovement(velocity);

        // RAD_TO_DEG turns radians into degrees. The 90 is subtracted to turn the atan2 angle into the
        // entity's yaw.
        float yaw = (float) (Mth.atan2(velocity.z, velocity.x) * Mth.RAD_TO_DEG) - 90.0F;
        // wrapDegrees keeps the turn within ±180 degrees, so the bat turns the short way.
        setYRot(getYRot() + Mth.wrapDegrees(yaw - getYRot()));
        zza = 0.5F;
    }

    @Override
    public boolean requiresCustomPersistence() {
        // Summoned bats are kept from despawning.
        return summoner != null || super.requiresCustomPersistence();
    }

    @Override
    protected void addAdditionalSaveData(ValueOutput output) {
        super.addAdditionalSaveData(output);
        // Only summoned bats write these keys. On load, a missing LifeLeft falls back to the full
        // lifetime.
        if (summoner != null) {
            EntityReference.store(summoner, output, "Summoner");
            output.putInt("LifeLeft", lifeLeft);
        }
    }

    @Override
    protected void readAdditionalSaveData(ValueInput input) {
        super.readAdditionalSaveData(input);
        summoner = EntityReference.read(input, "Summoner");
        lifeLeft = input.getIntOr("LifeLeft", SUMMONED_LIFETIME);
    }

    @Override
    public float getVoicePitch() {
        return super.getVoicePitch() * 0.75F;
    }
}
