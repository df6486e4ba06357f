package org.welbetec.seasonal.content.entity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.GlobalPos;
import net.minecraft.core.Vec3i;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.FarmlandBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

import org.jspecify.annotations.Nullable;
import org.welbetec.seasonal.content.ModTags;
import org.welbetec.seasonal.content.inventory.ScarecrowMenu;
import org.welbetec.seasonal.content.inventory.ScarecrowSatchel;

/**
 * A farming mob that works a field through the goals registered below and holds the state they
 * share: satchel, linked chest, owed replants, work pause and claimed block. Right-clicking feeds
 * it while hurt and otherwise opens the satchel.
 */
public class ScarecrowEntity extends PathfinderMob implements Scarecrow, MenuProvider {
    /** The most replants the scarecrow remembers owing at once. */
    private static final int MAX_REPLANTS_OWED = 16;

    /**
     * Ticks the satchel may hold something before it counts as carried long
     * enough to take to the chest anyway.
     */
    private static final int CARRY_PATIENCE = 20 * 60 * 5;

    /** Radius searched for other scarecrows' claimed work. */
    private static final double CLAIM_RANGE = 24;

    /** Health restored per feed item: pumpkin, or anything else. */
    private static final float HEAL_PER_WHEAT = 2f;
    private static final float HEAL_PER_PUMPKIN = 4f;

    /** Ticks between feeding attempts. */
    private static final int FEED_INTERVAL = 60;

    /**
     * The menu from createMenu works on this same instance. It is saved under "Satchel" and
     * spilled on death.
     */
    private final ScarecrowSatchel satchel = new ScarecrowSatchel();

    /** Where the scarecrow takes its harvest. */
    @Nullable private GlobalPos chest;

    /** Crops it has harvested and still owes a replant for, one entry each. */
    private final List<Block> replantsOwed = new ArrayList<>();

    /** Tick of the next feeding attempt. */
    private int nextFeed;

    /** Tick the satchel stopped being empty, or -1 while it is empty. */
    private int carryingSince = -1;

    /** Work is paused until this tick. */
    private int workBlockedUntil;

    /** Whether the field had work when last checked. Starts true. */
    private boolean fieldHasWork = true;

    /** Whether the field had bare soil to plant on when last checked. Starts true. */
    private boolean fieldHasBareSoil = true;

    /** Tick at which the field last changed. */
    private int fieldChangedAt;

    /**
     * The block this scarecrow is working on, or null. Other scarecrows nearby
     * read it so they don't pick the same one. See {@link #claimWork}.
     */
    @Nullable private BlockPos claimedWork;

    public ScarecrowEntity(EntityType<? extends ScarecrowEntity> type, Level level) {
        super(type, level);
    }

    /**
     * Lets the mob's item pickup scan run, which calls wantsToPickUp and pickUpItem below.
     */
    @Override
    public boolean canPickUpLoot() {
        return true;
    }

    /**
     * Max health 60 is the ceiling that feeding mends toward. Feeding stops once health reaches
     * it.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Mob.createMobAttributes()
                .add(Attributes.MAX_HEALTH, 60.0)
                .add(Attributes.MOVEMENT_SPEED, 0.23)
                .add(Attributes.ARMOR, 2.0)
                .add(Attributes.FOLLOW_RANGE, 16.0)
                .add(Attributes.KNOCKBACK_RESISTANCE, 0.5);
    }

    /**
     * Lower numbers win when goals compete. Delivery beats gathering drops and planting beats
     * harvesting. Strolling and looking only fill idle time.
     */
    @Override
    protected void registerGoals() {
        goalSelector.addGoal(0, new FloatGoal(this));
        goalSelector.addGoal(2, new DeliverHarvestGoal(this));
        goalSelector.addGoal(3, new GatherDropsGoal(this));
        goalSelector.addGoal(4, new PlantCropGoal(this));
        goalSelector.addGoal(5, new HarvestCropGoal(this));
        goalSelector.addGoal(6, new LoiterNearChestGoal(this));
        goalSelector.addGoal(7, new WaterAvoidingRandomStrollGoal(this, 0.7));
        goalSelector.addGoal(8, new LookAtPlayerGoal(this, Player.class, 8.0f));
        goalSelector.addGoal(9, new RandomLookAroundGoal(this));
    }

    @Override
    protected void customServerAiStep(ServerLevel level) {
        super.customServerAiStep(level);
        // Runs on every AI tick, but steerStrangersAway only scans on every tenth tick of this
        // mob.
        ScarecrowFear.steerStrangersAway(level, this);
        feedFromSatchel(level);

        // Runs after feeding, so a satchel emptied by eating resets the carry clock on the same
        // tick. Each delivery that empties the satchel restarts the patience count.
        if (satchel.isEmpty()) {
            carryingSince = -1;
        } else if (carryingSince < 0) {
            carryingSince = tickCount;
        }
    }

    // Small component API for the goals.
    ScarecrowSatchel satchel() {
        return satchel;
    }

    /** Whether the satchel has an empty slot. */
    boolean hasSatchelRoom() {
        return satchel.hasEmptySlot();
    }

    /** Whether the scarecrow will consider work: it has a chest and work isn't paused. */
    boolean shouldWork() {
        // With no linked chest the scarecrow never works.
        return chest != null && tickCount >= workBlockedUntil;
    }

    /** Remembers a replant owed for this crop, up to {@link #MAX_REPLANTS_OWED}. */
    void oweReplant(Block crop) {
        // There is one entry per harvest, so duplicates are expected. Harvests past 16 are dropped
        // without a trace.
        if (replantsOwed.size() < MAX_REPLANTS_OWED) replantsOwed.add(crop);
    }

    /** Whether a path exists that actually reaches {@code pos}, within a block. */
    boolean canReallyReach(BlockPos pos) {
        // A returned path may stop short of the target. canReach rejects paths that don't end
        // within one block of it.
        return reaches(getNavigation().createPath(pos, 1));
    }

    /** {@link #canReallyReach(BlockPos)} for an entity. */
    boolean canReallyReach(Entity target) {
        return reaches(getNavigation().createPath(target, 1));
    }

    private static boolean reaches(@Nullable Path path) {
        return path != null && path.canReach();
    }

    /** Crop types it is carrying seeds for, in satchel order. */
    List<Block> plantableCrops() {
        // Each crop appears once, in the order of the first slot holding its seed.
        List<Block> crops = new ArrayList<>();
        for (int i = 0; i < satchel.getContainerSize(); i++) {
            Block crop = CropHarvest.seedCrop(satchel.getItem(i));
            if (crop != null && !crops.contains(crop)) crops.add(crop);
        }
        return crops;
    }

    boolean owes(Block crop) {
        return replantsOwed.contains(crop);
    }

    /** Total seeds carried for one crop. */
    int seedsFor(Block crop) {
        int total = 0;
        for (int i = 0; i < satchel.getContainerSize(); i++) {
            ItemStack stack = satchel.getItem(i);
            if (CropHarvest.seedCrop(stack) == crop) total += stack.getCount();
        }
        return total;
    }

    private boolean carriesSeedFor(Block crop) {
        for (int i = 0; i < satchel.getContainerSize(); i++) {
            if (CropHarvest.seedCrop(satchel.getItem(i)) == crop) return true;
        }
        return false;
    }

    /**
     * Whether the field has bare soil and it carries a seed for a crop it owes.
     */
    boolean hasPlantingToDo() {
        // Needs both: bare soil at the last check, and a seed for at least one owed crop.
        if (!fieldHasBareSoil) return false;
        for (Block crop : replantsOwed) {
            if (carriesSeedFor(crop)) return true;
        }
        return false;
    }

    void payReplant(Block crop) {
        // Removes a single entry, so one planting pays one replant. Does nothing if the crop isn't
        // owed.
        replantsOwed.remove(crop);
    }

    /** True once the satchel has held something for {@link #CARRY_PATIENCE} ticks. */
    boolean hasCarriedLongEnough() {
        // CARRY_PATIENCE is 6000 ticks, five minutes at 20 ticks a second. Something picked up at
        // tick 1000 counts from tick 7000.
        return carryingSince >= 0 && tickCount - carryingSince >= CARRY_PATIENCE;
    }

    /** Whether the field had work when last checked. */
    boolean hasFieldWork() {
        return fieldHasWork;
    }

    void setFieldWork(boolean fieldHasWork) {
        this.fieldHasWork = fieldHasWork;
    }

    /** Records that the field changed this tick. */
    void fieldChanged() {
        this.fieldChangedAt = tickCount;
    }

    int fieldChangedAt() {
        return fieldChangedAt;
    }

    void setBareSoil(boolean fieldHasBareSoil) {
        this.fieldHasBareSoil = fieldHasBareSoil;
    }

    /** Claim a block for a goal, or release one by passing null. See {@link #claimedWork}. */
    void claimWork(@Nullable BlockPos pos) {
        // One claim at a time. A new claim replaces the old one.
        this.claimedWork = pos;
    }

    /** Blocks claimed by other living scarecrows within {@link #CLAIM_RANGE}. */
    Set<BlockPos> workClaimedByOthers() {
        Set<BlockPos> taken = new HashSet<>();
        // The box grows by 24 on every side. The scarecrow's own claim, dead scarecrows and
        // unclaimed ones are never included.
        for (ScarecrowEntity other : level().getEntitiesOfClass(ScarecrowEntity.class,
                getBoundingBox().inflate(CLAIM_RANGE),
                s -> s != this && s.isAlive() && s.claimedWork != null)) {
            taken.add(other.claimedWork);
        }
        return taken;
    }

    /** Pauses work for the given number of ticks. */
    void blockWorkFor(int ticks) {
        // Replaces any earlier pause rather than extending it. Zero or negative ticks unpause at
        // once.
        this.workBlockedUntil = tickCount + ticks;
    }

    // ---- chest access, shared by the delivery / drop-off goals.

    @Nullable
    public GlobalPos getChest() {
        return chest;
    }

    /**
     * The chest position, or null if there is none, it is in another dimension,
     * or its chunk isn't loaded.
     */
    @Nullable
    BlockPos loadedChest() {
        // Another dimension returns null. hasChunkAt keeps the chest lookup from loading the
        // chunk.
        if (chest == null || !chest.dimension().equals(level().dimension())) return null;
        BlockPos pos = chest.pos();
        return level().hasChunkAt(pos) ? pos : null;
    }

    public void setChest(@Nullable GlobalPos chest) {
        this.chest = chest;
    }

    // ---- player interaction: feed to mend, otherwise open the satchel.

    @Override
    protected InteractionResult mobInteract(Player player, InteractionHand hand) {
        ItemStack held = player.getItemInHand(hand);

        // At full health a feed item opens the satchel instead of being eaten.
        if (held.is(ModTags.SCARECROW_FEED) && needsMending()) {
            // Only the server heals and consumes the item. SUCCESS is still returned on the client
            // so both sides agree the click was used.
            if (level() instanceof ServerLevel serverLevel) {
                mend(serverLevel, healFor(held));
                held.consume(1, player);
            }
            return InteractionResult.SUCCESS;
        }

        if (!level().isClientSide()) {
            player.openMenu(this);
        }
        return InteractionResult.SUCCESS;
    }

    private boolean needsMending() {
        return getHealth() < getMaxHealth();
    }

    /**
     * While hurt, eats one feed item from the satchel every
     * {@link #FEED_INTERVAL} ticks.
     */
    private void feedFromSatchel(ServerLevel level) {
        // nextFeed advances before the search, so a satchel with no feed still waits 60 ticks
        // before trying again. Eating wheat, this mends 2 health every 3 seconds.
        if (tickCount < nextFeed || !needsMending()) return;
        nextFeed = tickCount + FEED_INTERVAL;
        for (int i = 0; i < satchel.getContainerSize(); i++) {
            ItemStack stack = satchel.getItem(i);
            if (stack.is(ModTags.SCARECROW_FEED)) {
                mend(level, healFor(stack));
                satchel.removeItem(i, 1);
                return;
            }
        }
    }

    private static float healFor(ItemStack food) {
        // Any feed item other than a pumpkin heals 2.
        return food.is(Items.PUMPKIN) ? HEAL_PER_PUMPKIN : HEAL_PER_WHEAT;
    }

    private void mend(ServerLevel level, float amount) {
        heal(amount);
        // Pitch varies between 0.8 and 1.2, since the difference of two floats in [0, 1) is scaled
        // by 0.2.
        level.playSound(null, getX(), getY(), getZ(), SoundEvents.GENERIC_EAT,
                getSoundSource(), 0.6f, 1.0f + (random.nextFloat() - random.nextFloat()) * 0.2f);
        level.sendParticles(ParticleTypes.HAPPY_VILLAGER,
                getX(), getY() + getBbHeight() * 0.7, getZ(),
                6, getBbWidth() * 0.5, 0.3, getBbWidth() * 0.5, 0.0);
    }

    @Override
    public AbstractContainerMenu createMenu(int containerId, Inventory inventory, Player player) {
        return new ScarecrowMenu(containerId, inventory, satchel, this);
    }

    // ---- misc behaviour.

    @Override
    protected void checkFallDamage(double y, boolean onGround, BlockState state, BlockPos pos) {
        // Landing on farmland is treated as landing on dirt, so it doesn't trample it.
        super.checkFallDamage(y, onGround,
                state.getBlock() instanceof FarmlandBlock ? Blocks.DIRT.defaultBlockState() : state, pos);
    }

    @Override
    public boolean wantsToPickUp(ServerLevel level, ItemStack stack) {
        // Refuses stacks with no room at all, so the scarecrow doesn't go after items it can't
        // carry.
        if (!satchel.canAddItem(stack)) return false;
        // Collected items, and seeds for any crop.
        return stack.is(ModTags.SCARECROW_COLLECTS) || CropHarvest.seedCrop(stack) != null;
    }

    /** Reach for picking up items. */
    private static final Vec3i PICKUP_REACH = new Vec3i(1, 1, 1);

    @Override
    protected Vec3i getPickupReach() {
        return PICKUP_REACH;
    }

    @Override
    protected void pickUpItem(ServerLevel level, ItemEntity item) {
        ItemStack ground = item.getItem();
        // Takes only what fits; the rest stays on the ground.
        int before = ground.getCount();
        // Works on a copy so the satchel never shares the ground stack. addItem returns what
        // didn't fit. For a ground stack of 64 with room for 10, 54 come back, 10 are picked and
        // 54 stay on the ground.
        ItemStack leftover = satchel.addItem(ground.copy());
        int picked = before - leftover.getCount();
        if (picked <= 0) return;
        onItemPickup(item);
        take(item, picked);
        fieldChanged();
        ground.shrink(picked);
        // The item entity is removed only when nothing is left on it.
        if (ground.isEmpty()) item.discard();
    }

    @Override
    protected void dropCustomDeathLoot(ServerLevel level, DamageSource source, boolean killedByPlayer) {
        super.dropCustomDeathLoot(level, source, killedByPlayer);
        // The satchel is spilled in addition to normal loot.
        Containers.dropContents(level, this, satchel);
    }

    @Override
    public boolean removeWhenFarAway(double distanceToClosestPlayer) {
        // Never despawns, even far from players, so the chest link and the satchel persist.
        return false;
    }

    // ---- (de)serialisation.

    @Override
    protected void addAdditionalSaveData(ValueOutput output) {
        super.addAdditionalSaveData(output);
        // Written only when a chest is set. On load a missing entry reads back as null.
        output.storeNullable("Chest", GlobalPos.CODEC, chest);
        // Owed replants are stored as crop block ids.
        ValueOutput.TypedOutputList<Identifier> owed =
                output.list("ReplantsOwed", Identifier.CODEC);
        for (Block crop : replantsOwed) {
            owed.add(BuiltInRegistries.BLOCK.getKey(crop));
        }
        satchel.storeAsItemList(output.list("Satchel", ItemStack.CODEC));
    }

    @Override
    protected void readAdditionalSaveData(ValueInput input) {
        super.readAdditionalSaveData(input);
        chest = input.read("Chest", GlobalPos.CODEC).orElse(null);
        // Cleared first so loading doesn't append to existing entries.
        replantsOwed.clear();
        for (Identifier id : input.listOrEmpty("ReplantsOwed", Identifier.CODEC)) {
            // Ids no longer in the block registry are skipped, and the 16-entry cap applies again.
            if (BuiltInRegistries.BLOCK.containsKey(id) && replantsOwed.size() < MAX_REPLANTS_OWED) {
                replantsOwed.add(BuiltInRegistries.BLOCK.getValue(id));
            }
        }
        satchel.fromItemList(input.listOrEmpty("Satchel", ItemStack.CODEC));
    }
}
