// Stand-in of the game's Mob: only the members the mod calls.
package net.minecraft.world.entity;

import java.util.*;

import net.minecraft.core.*;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.*;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.ai.control.*;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.*;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.*;
import net.minecraft.world.level.pathfinder.PathType;
import net.minecraft.world.level.storage.*;

import org.jspecify.annotations.Nullable;

public abstract class Mob extends LivingEntity {
    public static final List<AllowTarget> ALLOW_TARGET = new ArrayList<>();

    public final GoalSelector goalSelector = new GoalSelector();
    public final GoalSelector targetSelector = new GoalSelector();
    protected MoveControl moveControl = new MoveControl(this);
    protected LookControl lookControl = new LookControl(this);
    protected JumpControl jumpControl = new JumpControl(this);
    protected PathNavigation navigation;
    protected int xpReward;
    private final Brain brain = new Brain(this);
    private @Nullable LivingEntity target;
    private boolean noAi, persistenceRequired;
    private final Map<EquipmentSlot, Float> dropChances = new EnumMap<>(EquipmentSlot.class);
    private final Map<PathType, Float> pathfindingMalus = new HashMap<>();

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        this.navigation = createNavigation(level);
        if (!level.isClientSide()) registerGoals();
    }

    public static AttributeSupplier.Builder createMobAttributes() {
        return LivingEntity.createLivingAttributes().add(Attributes.FOLLOW_RANGE, 16.0);
    }

    public static boolean checkMobSpawnRules(EntityType<? extends Mob> type, ServerLevelAccessor level,
                                             EntitySpawnReason reason, BlockPos pos, RandomSource random) {
        // Only checks that the block below is not air; the game instead asks that block whether
        // this type may spawn on it.
        return reason == EntitySpawnReason.SPAWNER || !level.getBlockState(pos.below()).isAir();
    }

    protected void registerGoals() { }

    protected PathNavigation createNavigation(Level level) { return new GroundPathNavigation(this, level); }

    /**
     * Returns groupData untouched, without the game's random follow-range bonus and left-handed
     * roll.
     */
    public @Nullable SpawnGroupData finalizeSpawn(ServerLevelAccessor level, DifficultyInstance difficulty,
                                                  EntitySpawnReason spawnReason, @Nullable SpawnGroupData groupData) {
        return groupData;
    }

    public PathNavigation getNavigation() { return navigation; }
    public MoveControl getMoveControl() { return moveControl; }
    public LookControl getLookControl() { return lookControl; }
    public JumpControl getJumpControl() { return jumpControl; }
    public Brain getBrain() { return brain; }
    public boolean isNoAi() { return noAi; }
    public void setNoAi(boolean noAi) { this.noAi = noAi; }
    public @Nullable LivingEntity getTarget() { return target; }

    public void setTarget(@Nullable LivingEntity target) {
        if (target == this.target) return;
        for (AllowTarget hook : List.copyOf(ALLOW_TARGET)) if (!hook.allow(this, target)) return;
        this.target = target;
    }

    @Override
    public boolean canAttack(LivingEntity target) { return target != this && super.canAttack(target); }

    public boolean doHurtTarget(ServerLevel level, Entity target) {
        // Deals plain attack damage only; the game's version also applies enchantment effects and
        // knockback.
        boolean hit = target.hurtServer(level, damageSources().mobAttack(this), (float) getAttributeValue(Attributes.ATTACK_DAMAGE));
        if (hit) setLastHurtMob(target);
        return hit;
    }

    public boolean isWithinMeleeAttackRange(LivingEntity target) {
        return getBoundingBox().inflate(0.8, 0.0, 0.8).intersects(target.getBoundingBox());
    }

    public void setPathfindingMalus(PathType type, float malus) { pathfindingMalus.put(type, malus); }
    /**
     * A path type with no malus set gives 0 here, while the game falls back to that path type's
     * own default malus.
     */
    public float getPathfindingMalus(PathType type) { return pathfindingMalus.getOrDefault(type, 0.0f); }

    public void onPathfindingStart() { }

    public void onPathfindingDone() { }

    @Override
    public void setSpeed(float speed) {
        super.setSpeed(speed);
        setZza(speed);
    }

    @Override
    public @Nullable LivingEntity getControllingPassenger() {
        return getFirstPassenger() instanceof Mob rider && !rider.isNoAi() && navigation.isDone() ? rider : null;
    }

    @Override
    protected void serverAiStep() {
        if (noAi) return;
        targetSelector.tick();
        goalSelector.tick();
        navigation.tick();
        customServerAiStep((ServerLevel) level());
        moveControl.tick();
        lookControl.tick();
        jumpControl.tick();
    }

    protected void customServerAiStep(ServerLevel level) { }

    @Override
    public void aiStep() {
        super.aiStep();
        if (level() instanceof ServerLevel level && canPickUpLoot() && isAlive() && !noAi) {
            Vec3i reach = getPickupReach();
            for (ItemEntity item : level.getEntitiesOfClass(ItemEntity.class, getBoundingBox().inflate(reach.getX(), reach.getY(), reach.getZ()))) {
                if (!item.isRemoved() && !item.getItem().isEmpty() && !item.hasPickUpDelay() && wantsToPickUp(level, item.getItem())) {
                    pickUpItem(level, item);
                }
            }
        }
    }

    public boolean canPickUpLoot() { return false; }
    public boolean wantsToPickUp(ServerLevel level, ItemStack stack) { return false; }
    protected Vec3i getPickupReach() { return new Vec3i(1, 0, 1); }
    protected void pickUpItem(ServerLevel level, ItemEntity item) { }
    public void setDropChance(EquipmentSlot slot, float chance) { dropChances.put(slot, chance); }

    @Override
    protected void dropCustomDeathLoot(ServerLevel level, DamageSource source, boolean killedByPlayer) {
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            ItemStack stack = getItemBySlot(slot);
            float chance = dropChances.getOrDefault(slot, 0.085f);
            if (!stack.isEmpty() && (chance > 1.0f || killedByPlayer && random.nextFloat() < chance)) {
                spawnAtLocation(level, stack);
                setItemSlot(slot, ItemStack.EMPTY);
            }
        }
    }

    public InteractionResult interact(Player player, InteractionHand hand) {
        return isAlive() ? mobInteract(player, hand) : InteractionResult.PASS;
    }

    protected InteractionResult mobInteract(Player player, InteractionHand hand) { return InteractionResult.PASS; }

    public boolean canBeLeashed() { return true; }
    public void setPersistenceRequired() { persistenceRequired = true; }
    public boolean isPersistenceRequired() { return persistenceRequired; }
    public boolean requiresCustomPersistence() { return isPassenger(); }
    public boolean removeWhenFarAway(double distanceToClosestPlayer) { return true; }

    @Override
    protected void addAdditionalSaveData(ValueOutput output) {
        output.putBoolean("PersistenceRequired", persistenceRequired);
        output.putBoolean("NoAI", noAi);
    }

    @Override
    protected void readAdditionalSaveData(ValueInput input) {
        persistenceRequired = input.getBooleanOr("PersistenceRequired", false);
        noAi = input.getBooleanOr("NoAI", false);
    }

    @FunctionalInterface
    public interface AllowTarget {
        boolean allow(Mob mob, @Nullable LivingEntity target);
    }
}
