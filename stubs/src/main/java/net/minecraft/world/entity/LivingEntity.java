// Stand-in of the game's LivingEntity: only the members the mod calls.
package net.minecraft.world.entity;

import java.util.*;

import net.minecraft.core.*;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.*;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.*;

import org.jspecify.annotations.Nullable;

public abstract class LivingEntity extends Entity {
    /**
     * These hook lists have no counterpart in the game's class: each hook is asked in order before
     * damage or an effect lands, and the first false cancels it.
     */
    public static final List<AllowDamage> ALLOW_DAMAGE = new ArrayList<>();
    public static final List<AllowEffect> ALLOW_EFFECT = new ArrayList<>();
    private static final int HURT_COOLDOWN = 20;

    private final AttributeSupplier attributeSupplier;
    private final Map<Attribute, AttributeInstance> attributes = new HashMap<>();
    private final Map<Holder<MobEffect>, MobEffectInstance> effects = new LinkedHashMap<>();
    private int useItemRemaining;
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private float health;
    private boolean dead;
    public int deathTime, hurtTime;
    private float lastHurt;
    public float xxa, yya, zza;
    private float speed;
    protected boolean jumping;
    public float yBodyRot, yHeadRot;
    public final WalkAnimationState walkAnimation = new WalkAnimationState();
    private @Nullable DamageSource lastDamageSource;
    private @Nullable LivingEntity lastHurtByMob;
    private int lastHurtByMobTimestamp;
    private @Nullable Entity lastHurtMob;
    private int lastHurtMobTimestamp;
    private @Nullable InteractionHand usingHand;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.attributeSupplier = DefaultAttributes.getSupplier(type);
        this.health = getMaxHealth();
        setPos(getX(), getY(), getZ());
    }

    public static AttributeSupplier.Builder createLivingAttributes() {
        return AttributeSupplier.builder().add(Attributes.MAX_HEALTH).add(Attributes.MOVEMENT_SPEED)
                .add(Attributes.ARMOR).add(Attributes.SCALE).add(Attributes.STEP_HEIGHT).add(Attributes.JUMP_STRENGTH);
    }

    public AttributeInstance getAttribute(Attribute attribute) {
        return attributes.computeIfAbsent(attribute, attributeSupplier::createInstance);
    }

    /** The base value plus the modifiers of what is worn or held, each in its own slot. */
    public double getAttributeValue(Attribute attribute) {
        double value = getAttribute(attribute).getValue();
        for (Map.Entry<EquipmentSlot, ItemStack> worn : equipment.entrySet()) {
            var modifiers = worn.getValue().get(net.minecraft.core.component.DataComponents.ATTRIBUTE_MODIFIERS);
            if (modifiers == null) continue;
            for (var entry : modifiers.modifiers()) if (entry.attribute() == attribute && entry.slot() == worn.getKey()) value += entry.amount();
        }
        return value;
    }

    public float getScale() { return attributeSupplier == null ? 1.0f : (float) getAttributeValue(Attributes.SCALE); }

    @Override
    public EntityDimensions getDimensions(Pose pose) { return super.getDimensions(pose).scale(getScale()); }

    @Override
    public float maxUpStep() { return attributeSupplier == null ? 0.6f : (float) getAttributeValue(Attributes.STEP_HEIGHT); }

    public float getHealth() { return health; }
    public void setHealth(float health) { this.health = Math.clamp(health, 0.0f, getMaxHealth()); }
    public float getMaxHealth() { return (float) getAttributeValue(Attributes.MAX_HEALTH); }
    public void heal(float amount) { if (health > 0) setHealth(health + amount); }
    public boolean isDeadOrDying() { return health <= 0; }

    @Override
    public boolean isAlive() { return !isRemoved() && health > 0; }

    @Override
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        if (isInvulnerableTo(level, source) || isDeadOrDying()) return false;
        for (AllowDamage hook : List.copyOf(ALLOW_DAMAGE)) if (!hook.allow(this, source, amount)) return false;
        boolean fresh = invulnerableTime <= HURT_COOLDOWN / 2;
        if (fresh) {
            invulnerableTime = HURT_COOLDOWN;
            hurtTime = 10;
            actuallyHurt(level, source, Math.max(0.0f, amount));
        } else {
            if (amount <= lastHurt) return false;
            actuallyHurt(level, source, amount - lastHurt);
        }
        lastHurt = amount;
        lastDamageSource = source;
        if (source.getEntity() instanceof LivingEntity attacker && attacker != this) {
            setLastHurtByMob(attacker);
            attacker.setLastHurtMob(this);
            if (fresh) knockback(0.4, attacker.getX() - getX(), attacker.getZ() - getZ());
        }
        if (isDeadOrDying()) die(source);
        return true;
    }

    /**
     * Health drops by the full amount here; the game first takes off armor, resistance and
     * absorption.
     */
    protected void actuallyHurt(ServerLevel level, DamageSource source, float amount) { setHealth(health - amount); }

    /**
     * Only the custom death loot is dropped; the game also rolls the loot table and drops
     * equipment and experience.
     */
    public void die(DamageSource source) {
        if (isRemoved() || dead) return;
        dead = true;
        if (level() instanceof ServerLevel serverLevel) dropCustomDeathLoot(serverLevel, source, source.getEntity() instanceof Player);
    }

    @Override
    public void kill(ServerLevel level) {
        setHealth(0);
        die(damageSources().generic());
    }

    protected void dropCustomDeathLoot(ServerLevel level, DamageSource source, boolean killedByPlayer) { }

    protected void tickDeath() { if (++deathTime >= 20) remove(RemovalReason.KILLED); }

    public void knockback(double strength, double x, double z) {
        strength *= 1.0 - getAttributeValue(Attributes.KNOCKBACK_RESISTANCE);
        if (strength <= 0.0 || x * x + z * z < 1.0E-5) return;
        Vec3 push = new Vec3(x, 0.0, z).normalize().scale(strength);
        Vec3 motion = getDeltaMovement();
        setDeltaMovement(motion.x / 2.0 - push.x, onGround() ? Math.min(0.4, motion.y / 2.0 + strength) : motion.y,
                motion.z / 2.0 - push.z);
    }

    public void knockback(double strength, double x, double z, DamageSource source, float amount) { knockback(strength, x, z); }

    public @Nullable DamageSource getLastDamageSource() { return lastDamageSource; }
    public @Nullable LivingEntity getLastHurtByMob() { return lastHurtByMob; }
    public int getLastHurtByMobTimestamp() { return lastHurtByMobTimestamp; }

    public void setLastHurtByMob(@Nullable LivingEntity mob) {
        lastHurtByMob = mob;
        lastHurtByMobTimestamp = tickCount;
    }

    public @Nullable LivingEntity getLastHurtMob() { return lastHurtMob instanceof LivingEntity living ? living : null; }
    public int getLastHurtMobTimestamp() { return lastHurtMobTimestamp; }

    public void setLastHurtMob(Entity entity) {
        lastHurtMob = entity;
        lastHurtMobTimestamp = tickCount;
    }

    public boolean canAttack(LivingEntity target) {
        return target.isAlive() && !target.isSpectator() && !(target instanceof Player player && player.isCreative());
    }

    public boolean hasLineOfSight(Entity target) {
        return target.level() == level() && distanceToSqr(target) < 128 * 128 && level().clip(new ClipContext(getEyePosition(),
                target.getEyePosition(), ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this)).getType() == HitResult.Type.MISS;
    }

    public boolean addEffect(MobEffectInstance effect) { return addEffect(effect, null); }

    /**
     * The new instance simply replaces any of the same effect, whereas the game keeps the stronger
     * or longer one; nor is there the game's check that the entity can be affected.
     */
    public boolean addEffect(MobEffectInstance effect, @Nullable Entity source) {
        if (level().isClientSide()) return false;
        for (AllowEffect hook : List.copyOf(ALLOW_EFFECT)) if (!hook.allow(this, effect, source)) return false;
        effects.put(effect.getEffect(), effect);
        if (effect.getEffect() == MobEffects.INVISIBILITY) setInvisible(true);
        return true;
    }

    public boolean hasEffect(Holder<MobEffect> effect) { return effects.containsKey(effect); }
    public @Nullable MobEffectInstance getEffect(Holder<MobEffect> effect) { return effects.get(effect); }

    public boolean removeEffect(Holder<MobEffect> effect) {
        if (effect == MobEffects.INVISIBILITY && effects.containsKey(effect)) setInvisible(false);
        return effects.remove(effect) != null;
    }

    public ItemStack getItemBySlot(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.EMPTY); }
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); }
    public ItemStack getMainHandItem() { return getItemBySlot(EquipmentSlot.MAINHAND); }
    /** Nothing here is left-handed. */
    public HumanoidArm getMainArm() { return HumanoidArm.RIGHT; }

    public ItemStack getItemInHand(InteractionHand hand) {
        return getItemBySlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        setItemSlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack);
    }

    public void startUsingItem(InteractionHand hand) {
        if (getItemInHand(hand).isEmpty()) return;
        usingHand = hand;
        useItemRemaining = getItemInHand(hand).getUseDuration(this);
    }
    public void onItemPickup(ItemEntity item) { }
    public void take(Entity item, int count) { }

    public SoundSource getSoundSource() { return SoundSource.NEUTRAL; }
    public float getVoicePitch() { return (random.nextFloat() - random.nextFloat()) * 0.2f + 1.0f; }
    protected @Nullable SoundEvent getAmbientSound() { return null; }
    protected @Nullable SoundEvent getHurtSound(DamageSource source) { return null; }
    protected @Nullable SoundEvent getDeathSound() { return null; }

    public float getSpeed() { return speed; }
    public void setSpeed(float speed) { this.speed = speed; }
    public void setZza(float zza) { this.zza = zza; }
    public void setYya(float yya) { this.yya = yya; }
    public void setJumping(boolean jumping) { this.jumping = jumping; }

    @Override
    public void setYBodyRot(float yaw) { yBodyRot = yaw; }

    @Override
    public void setYHeadRot(float yaw) { yHeadRot = yaw; }

    /**
     * Input is not scaled by the speed field or the movement-speed attribute, and horizontal
     * motion eases toward it by a fixed share per tick (half on ground, a tenth in water, a
     * twentieth in air) instead of the game's block-friction model.
     */
    public void travel(Vec3 input) {
        double yaw = Math.toRadians(getYRot());
        double wantX = -Math.sin(yaw) * input.z + Math.cos(yaw) * input.x;
        double wantZ = Math.cos(yaw) * input.z + Math.sin(yaw) * input.x;
        Vec3 motion = getDeltaMovement();
        if (isNoGravity()) {
            setDeltaMovement(motion.add(new Vec3(wantX, input.y, wantZ).scale(0.25).subtract(motion).scale(0.2)));
            move(getDeltaMovement());
            setDeltaMovement(getDeltaMovement().scale(0.91));
            return;
        }
        boolean inWater = isInWater();
        if (jumping && inWater) motion = motion.add(0.0, 0.04, 0.0);
        else if (jumping && onGround()) motion = new Vec3(motion.x, getAttributeValue(Attributes.JUMP_STRENGTH), motion.z);
        double grip = inWater ? 0.1 : onGround() ? 0.5 : 0.05;
        setDeltaMovement(motion.x + (wantX - motion.x) * grip, motion.y, motion.z + (wantZ - motion.z) * grip);
        move(getDeltaMovement());
        Vec3 after = getDeltaMovement();
        setDeltaMovement(after.x, (after.y - (inWater ? 0.02 : 0.08)) * (inWater ? 0.8 : 0.98), after.z);
        // Fall height is always passed as 0 and no fall distance is kept, so landing never hurts
        // here, unlike in the game.
        if (onGround()) checkFallDamage(0.0, true, level().getBlockState(blockPosition().below()), blockPosition().below());
    }

    protected void checkFallDamage(double y, boolean onGround, BlockState state, BlockPos pos) { }

    protected void serverAiStep() { }

    public void aiStep() {
        if (!isDeadOrDying() && level() instanceof ServerLevel) serverAiStep();
        if (isPassenger()) return;
        Vec3 input = new Vec3(xxa, yya, zza);
        if (getControllingPassenger() instanceof LivingEntity rider) {
            setYRot(rider.getYRot());
            input = new Vec3(0.0, 0.0, rider.zza);
        }
        travel(isDeadOrDying() ? Vec3.ZERO : input);
        applyInsideBlocks();
    }

    @Override
    public void baseTick() {
        super.baseTick();
        if (invulnerableTime > 0) invulnerableTime--;
        if (hurtTime > 0) hurtTime--;
        // The attacker is forgotten after 100 ticks.
        if (lastHurtByMob != null && (!lastHurtByMob.isAlive() || tickCount - lastHurtByMobTimestamp > 100)) lastHurtByMob = null;
        // Each effect counts its own time down and goes when it runs out.
        for (MobEffectInstance effect : List.copyOf(effects.values())) if (!effect.tick()) removeEffect(effect.getEffect());
    }

    @Override
    public void tick() {
        super.tick();
        double fromX = getX(), fromZ = getZ();
        aiStep();
        walkAnimation.update((float) Math.sqrt((getX() - fromX) * (getX() - fromX) + (getZ() - fromZ) * (getZ() - fromZ)));
        if (isDeadOrDying()) tickDeath();
        for (Entity passenger : getPassengers()) positionRider(passenger);
        // A use that has run its time finishes: food is eaten and the hand holds what is left.
        if (usingHand != null && --useItemRemaining <= 0) {
            InteractionHand hand = usingHand;
            usingHand = null;
            setItemInHand(hand, getItemInHand(hand).finishUsingItem(level(), this));
        }
    }

    @FunctionalInterface
    public interface AllowDamage {
        boolean allow(LivingEntity entity, DamageSource source, float amount);
    }

    @FunctionalInterface
    public interface AllowEffect {
        boolean allow(LivingEntity entity, MobEffectInstance effect, @Nullable Entity source);
    }
}
