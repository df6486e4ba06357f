package org.welbetec.seasonal.content.entity;

import java.util.List;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.animal.golem.IronGolem;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.npc.villager.AbstractVillager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

import org.welbetec.seasonal.content.ModEntityTypes;

/**
 * The boss raised at the evil carved pumpkin altar. On its first AI tick it takes up a golden hoe
 * and chestplate and mounts a saddled {@link LichSteed}; then it keeps a flight of wicked pumpkins
 * about it, charges on its steed and lobs rotten pumpkins at what it can see but not reach. Its
 * drop, the Spirit of the Harvest, comes from its loot table; its steed dies with it.
 */
public class HarvestLich extends Monster {

    /** Damage types that never hurt the lich. */
    private static final List<ResourceKey<DamageType>> IMMUNE_TO = List.of(
            DamageTypes.MAGIC,
            DamageTypes.INDIRECT_MAGIC,
            DamageTypes.IN_WALL,
            DamageTypes.DROWN,
            DamageTypes.CRAMMING,
            DamageTypes.CACTUS,
            DamageTypes.SWEET_BERRY_BUSH);

    /**
     * Set once the lich has armed and mounted. Saved, so a lich whose steed has fallen is not
     * given another when it is loaded again.
     */
    private boolean arrived;

    public HarvestLich(EntityType<? extends HarvestLich> type, Level level) {
        super(type, level);
        this.xpReward = 50;
    }

    /**
     * Attack damage 6 gives the charge's 12 per trample. The follow range covers the 32-block
     * throw.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Monster.createMonsterAttributes()
                .add(Attributes.MAX_HEALTH, 300.0)
                .add(Attributes.MOVEMENT_SPEED, 0.3)
                .add(Attributes.ATTACK_DAMAGE, 6.0)
                .add(Attributes.ARMOR, 4.0)
                .add(Attributes.FOLLOW_RANGE, 40.0)
                .add(Attributes.KNOCKBACK_RESISTANCE, 1.0);
    }

    /**
     * Whether an entity fights for the lich: the lich, its steed and the wicked pumpkins. Its
     * projectiles and clouds pass these by.
     */
    public static boolean isOnLichSide(Entity entity) {
        return entity instanceof HarvestLich || entity instanceof LichSteed || entity instanceof WickedPumpkin;
    }

    /**
     * The charge comes first. Summoning and throwing set no flags and run beside whatever moves
     * the lich; the throwing spot outranks the melee chase, whose path tells the throw whether
     * the target can be walked to.
     */
    @Override
    protected void registerGoals() {
        RottenPumpkinThrowGoal throwGoal = new RottenPumpkinThrowGoal(this);
        this.goalSelector.addGoal(0, new FloatGoal(this));
        this.goalSelector.addGoal(1, new TrampleChargeGoal(this));
        this.goalSelector.addGoal(2, new SummonPumpkinsGoal(this));
        this.goalSelector.addGoal(2, throwGoal);
        this.goalSelector.addGoal(3, new ThrowingSpotGoal(this, throwGoal));
        this.goalSelector.addGoal(4, new MeleeAttackGoal(this, 1.0, true));
        this.goalSelector.addGoal(6, new WaterAvoidingRandomStrollGoal(this, 0.8));
        this.goalSelector.addGoal(7, new LookAtPlayerGoal(this, Player.class, 16.0f));
        this.goalSelector.addGoal(8, new RandomLookAroundGoal(this));

        this.targetSelector.addGoal(1, new HurtByTargetGoal(this));
        this.targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
        this.targetSelector.addGoal(3, new NearestAttackableTargetGoal<>(this, AbstractVillager.class, false));
        this.targetSelector.addGoal(3, new NearestAttackableTargetGoal<>(this, IronGolem.class, false));
    }

    @Override
    protected void customServerAiStep(ServerLevel level) {
        super.customServerAiStep(level);
        // Arms and mounts here rather than in finalizeSpawn, since the altar and the game tests add
        // it without one.
        if (!this.arrived) {
            this.arrive(level);
        }
    }

    /** Takes up the golden hoe and chestplate and mounts a freshly raised, saddled steed. */
    private void arrive(ServerLevel level) {
        this.arrived = true;
        this.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(Items.GOLDEN_HOE));
        this.setItemSlot(EquipmentSlot.CHEST, new ItemStack(Items.GOLDEN_CHESTPLATE));
        // Its arms never drop; the Spirit of the Harvest is the prize.
        this.setDropChance(EquipmentSlot.MAINHAND, 0.0F);
        this.setDropChance(EquipmentSlot.CHEST, 0.0F);

        // Already riding something: it keeps that mount.
        if (this.isPassenger()) {
            return;
        }
        LichSteed steed = ModEntityTypes.LICH_STEED.get().create(level, EntitySpawnReason.MOB_SUMMONED);
        // A failed create leaves the lich on foot.
        if (steed == null) {
            return;
        }
        steed.snapTo(this.getX(), this.getY(), this.getZ(), this.getYRot(), 0.0F);
        steed.finalizeSpawn(level, level.getCurrentDifficultyAt(steed.blockPosition()),
                EntitySpawnReason.MOB_SUMMONED, null);
        steed.setItemSlot(EquipmentSlot.SADDLE, LichSteed.createSaddle());
        level.addFreshEntity(steed);
        this.startRiding(steed);
    }

    @Override
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        // Refused outright: no health lost and no hurt cooldown started.
        for (ResourceKey<DamageType> type : IMMUNE_TO) {
            if (source.is(type)) {
                return false;
            }
        }
        return super.hurtServer(level, source, amount);
    }

    @Override
    public void die(DamageSource source) {
        super.die(source);
        // Still mounted at this point. The steed was raised for its rider and falls with it; the
        // rider is dead, so the steed takes the blow itself.
        if (this.getVehicle() instanceof LichSteed steed && steed.isAlive()
                && this.level() instanceof ServerLevel level) {
            steed.kill(level);
        }
    }

    @Override
    public boolean removeWhenFarAway(double distanceToClosestPlayer) {
        // A boss never despawns.
        return false;
    }

    @Override
    protected void addAdditionalSaveData(ValueOutput output) {
        super.addAdditionalSaveData(output);
        output.putBoolean("Arrived", this.arrived);
    }

    @Override
    protected void readAdditionalSaveData(ValueInput input) {
        super.readAdditionalSaveData(input);
        this.arrived = input.getBooleanOr("Arrived", false);
    }
}
