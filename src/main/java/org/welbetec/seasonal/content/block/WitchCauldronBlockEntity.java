package org.welbetec.seasonal.content.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.NonNullList;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Container;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.Containers;
import net.minecraft.world.WorldlyContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemStackTemplate;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.LayeredCauldronBlock;
import net.minecraft.world.level.block.entity.BaseContainerBlockEntity;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

import org.jspecify.annotations.Nullable;
import org.welbetec.seasonal.content.ModBlockEntities;
import org.welbetec.seasonal.content.ModBlocks;
import org.welbetec.seasonal.content.inventory.WitchCauldronMenu;

/**
 * Inventory and brewing logic of the witch cauldron: a liquid slot that fills the cauldron,
 * three ingredient slots that select a brew, a catalyst slot and a result slot.
 */
public class WitchCauldronBlockEntity extends BaseContainerBlockEntity implements WorldlyContainer {

    public static final int LIQUID_SLOT = 0;
    public static final int FIRST_INGREDIENT_SLOT = 1;
    public static final int INGREDIENT_SLOTS = 3;
    public static final int RESULT_SLOT = 4;
    public static final int CATALYST_SLOT = 5;
    /**
     * Slots run from 0 to 5, and ingredients occupy 1 to 3.
     */
    public static final int SIZE = 6;

    public static final int DATA_WATER_LEVEL = 0;
    public static final int DATA_CONTENTS = 1;
    public static final int DATA_RECIPE = 2;
    /** A flag word of the brew's conditions, built from the *_READY bits. */
    public static final int DATA_CONDITIONS = 3;
    /** Ticks into the current boil. */
    public static final int DATA_BOIL = 4;
    /**
     * This must match the number of DATA_ indices above.
     */
    public static final int DATA_COUNT = 5;

    /**
     * The flags are distinct powers of two, so they combine into one word with OR.
     */
    public static final int WATER_READY = 1;
    public static final int HEAT_READY = 2;
    public static final int HOUR_READY = 4;
    public static final int CATALYST_READY = 8;

    /**
     * The top feeds ingredients. The bottom reaches the liquid and result slots, so emptied
     * containers and drinks can be extracted there. The sides reach the liquid and catalyst slots.
     */
    private static final int[] SLOTS_FOR_UP = {FIRST_INGREDIENT_SLOT, FIRST_INGREDIENT_SLOT + 1, FIRST_INGREDIENT_SLOT + 2};
    private static final int[] SLOTS_FOR_DOWN = {LIQUID_SLOT, RESULT_SLOT};
    private static final int[] SLOTS_FOR_SIDES = {LIQUID_SLOT, CATALYST_SLOT};

    private static final Component DEFAULT_NAME = Component.translatable("container.seasonal.witch_cauldron");

    private NonNullList<ItemStack> items = NonNullList.withSize(SIZE, ItemStack.EMPTY);

    /** Ticks into the current boil. */
    private int boil;

    public WitchCauldronBlockEntity(BlockPos worldPosition, BlockState blockState) {
        super(ModBlockEntities.WITCH_CAULDRON.get(), worldPosition, blockState);
    }

    /** Every tick does at most one of: pour the liquid slot, mix the ingredients, or boil the brew. */
    public static void serverTick(ServerLevel level, BlockPos pos, BlockState state, WitchCauldronBlockEntity entity) {
        // Pouring takes priority, then mixing. Boiling only runs on a tick where neither happened.
        if (!entity.pour(level, pos, state) && !entity.tryMix(level, pos, state)) {
            entity.boil(level, pos, state);
        }
    }

    /** Pours the liquid slot into the cauldron: a water bucket fills it completely, a water bottle
     *  adds one level. Only an empty or plain water cauldron that is not already full takes it,
     *  and the emptied container stays in the slot. */
    private boolean pour(ServerLevel level, BlockPos pos, BlockState state) {
        ItemStack slot = items.get(LIQUID_SLOT);
        int incoming = levelsIn(slot);
        if (incoming == 0) {
            return false;
        }

        int filled;
        if (state.is(ModBlocks.WITCH_CAULDRON.get())) {
            filled = 0;
        } else if (state.is(ModBlocks.WATER_WITCH_CAULDRON.get())
                && state.getValue(WaterWitchCauldronBlock.CONTENTS) == WaterWitchCauldronBlock.Contents.WATER) {
            filled = state.getValue(LayeredCauldronBlock.LEVEL);
        } else {
            return false; // already holds a brew
        }

        // A bucket always fills the cauldron to the top, while a bottle adds one level to what is
        // there. With the vanilla maximum of 3, a bottle on level 2 gives 3, and a bucket on level
        // 1 also gives 3.
        int poured = incoming == LayeredCauldronBlock.MAX_FILL_LEVEL ? incoming : filled + incoming;
        // A full cauldron refuses even a bucket. A bottle poured on level 3 would give 4, so it is
        // refused too and stays in the slot.
        if (filled >= LayeredCauldronBlock.MAX_FILL_LEVEL || poured > LayeredCauldronBlock.MAX_FILL_LEVEL) {
            return false;
        }

        boolean water = slot.is(Items.WATER_BUCKET);
        // The slot is set before the swap, so the inventory carried over to the new block entity
        // already holds the empty container.
        items.set(LIQUID_SLOT, new ItemStack(water ? Items.BUCKET : Items.GLASS_BOTTLE));
        setChanged();
        BlockState pouredState = WitchCauldronBlock.keepFire(ModBlocks.WATER_WITCH_CAULDRON.get().defaultBlockState(), state)
                .setValue(LayeredCauldronBlock.LEVEL, poured);
        swap(level, pos, pouredState);
        level.gameEvent(null, GameEvent.FLUID_PLACE, pos);
        level.playSound(null, pos, water ? SoundEvents.BUCKET_EMPTY : SoundEvents.BOTTLE_EMPTY, SoundSource.BLOCKS, 1.0F, 1.0F);
        return true;
    }

    /** Mixes the ingredients into the cauldron once they form a brew, the cauldron is ready to mix
     *  and the brew's conditions and catalyst are met. */
    private boolean tryMix(ServerLevel level, BlockPos pos, BlockState state) {
        CauldronBrewing.Brew brew = recipe();
        if (brew == null || !CauldronBrewing.readyToMix(state) || !ready(brew, level, pos)) {
            return false;
        }

        // One item is taken from each of the three ingredient slots.
        for (int i = FIRST_INGREDIENT_SLOT; i < FIRST_INGREDIENT_SLOT + INGREDIENT_SLOTS; i++) {
            useUp(level, pos, i);
        }
        // A fresh mix starts its boil from zero, whatever progress was left over.
        boil = 0;
        setChanged();
        CauldronBrewing.mix(level, pos, state, brew);
        return true;
    }

    /** Consumes one item of the slot. Its crafting remainder replaces the stack when the stack runs
     *  out, otherwise it is dropped above the cauldron. */
    private void useUp(ServerLevel level, BlockPos pos, int slot) {
        ItemStack stack = items.get(slot);
        // The remainder is read before shrinking, because a stack shrunk to zero is empty and no
        // longer reports its item.
        ItemStackTemplate remainder = stack.getItem().getCraftingRemainder();
        stack.shrink(1);
        if (remainder == null) {
            return;
        }
        if (stack.isEmpty()) {
            items.set(slot, remainder.create());
        } else {
            Containers.dropItemStack(level, pos.getX() + 0.5, pos.getY() + 1.0, pos.getZ() + 0.5, remainder.create());
        }
    }

    /** Advances the boil of the brew in the cauldron while its conditions and catalyst are met, and
     *  takes one brewing step when the boil completes. The result goes to the result slot or, if it
     *  doesn't fit, is dropped. */
    private void boil(ServerLevel level, BlockPos pos, BlockState state) {
        CauldronBrewing.Brew brew = brewIn(state);
        if (brew == null) {
            // When progress is already zero, returning here avoids marking the entity changed on
            // every idle tick.
            if (boil == 0) {
                return;
            }
            boil = 0;
            setChanged();
            return;
        }
        if (!ready(brew, level, pos)) {
            return;
        }

        // Boil progress is saved, so every counted tick marks the entity changed.
        setChanged();
        // The boil needs 200 met ticks to complete, which is ten seconds at 20 ticks per second.
        // Ticks whose conditions fail pause the count without resetting it.
        if (++boil < CauldronBrewing.BREW_STEP) {
            return;
        }

        boil = 0;
        ItemStack result = CauldronBrewing.step(level, pos, state);
        // The step may have swapped the block state, so the block entity is looked up again
        // instead of using this one. A result that has no cauldron or doesn't fit is dropped
        // rather than lost.
        if (!result.isEmpty() && !(level.getBlockEntity(pos) instanceof WitchCauldronBlockEntity cauldron && cauldron.offerResult(result))) {
            Block.popResource(level, pos, result);
        }
    }

    /** Puts a finished drink into the result slot, stacking it with an identical one. Returns false
     *  if the slot holds something else or would overflow; the caller then drops the drink. */
    private boolean offerResult(ItemStack result) {
        ItemStack slot = items.get(RESULT_SLOT);
        if (slot.isEmpty()) {
            items.set(RESULT_SLOT, result);
        } else if (ItemStack.isSameItemSameComponents(slot, result) && slot.getCount() + result.getCount() <= slot.getMaxStackSize()) {
            slot.grow(result.getCount());
        } else {
            return false;
        }
        setChanged();
        return true;
    }

    /** Whether the brew's world conditions and its catalyst are both met. */
    private boolean ready(CauldronBrewing.Brew brew, Level level, BlockPos pos) {
        return brew.conditionsMet(level, pos) && brew.catalystMet(items.get(CATALYST_SLOT));
    }

    /** Whether the cauldron at the position holds the catalyst the brew needs. */
    public static boolean catalystMet(Level level, BlockPos pos, CauldronBrewing.Brew brew) {
        // A brew without a catalyst passes even when no cauldron stands here.
        if (!brew.needsCatalyst()) {
            return true;
        }
        return level.getBlockEntity(pos) instanceof WitchCauldronBlockEntity cauldron && brew.catalystMet(cauldron.items.get(CATALYST_SLOT));
    }

    /** The brew the ingredient slots make, if any. */
    public CauldronBrewing.@Nullable Brew recipe() {
        return CauldronBrewing.brewFor(
                items.get(FIRST_INGREDIENT_SLOT),
                items.get(FIRST_INGREDIENT_SLOT + 1),
                items.get(FIRST_INGREDIENT_SLOT + 2));
    }

    /** The brew the block state holds, if any. */
    private static CauldronBrewing.@Nullable Brew brewIn(BlockState state) {
        return state.is(ModBlocks.WATER_WITCH_CAULDRON.get())
                ? state.getValue(WaterWitchCauldronBlock.CONTENTS).brew() : null;
    }

    /** The levels a vessel adds to a cauldron, 0 for anything a cauldron won't take. */
    public static int levelsIn(ItemStack stack) {
        if (stack.is(Items.WATER_BUCKET)) {
            return LayeredCauldronBlock.MAX_FILL_LEVEL;
        }

        PotionContents potion = stack.get(DataComponents.POTION_CONTENTS);
        if (stack.is(Items.POTION) && potion != null && potion.is(Potions.WATER)) {
            return 1;
        }
        return 0;
    }

    /** Replaces the cauldron's block state, keeping its inventory and boil progress. */
    public static void swap(Level level, BlockPos pos, BlockState state) {
        carryOver(level, pos, () -> level.setBlockAndUpdate(pos, state));
    }

    /** Runs the change and carries the cauldron's inventory and boil progress over to the block
     *  entity that stands there afterwards. */
    public static void carryOver(Level level, BlockPos pos, Runnable change) {
        // On the client, or without a cauldron here, there is no inventory to protect.
        if (level.isClientSide() || !(level.getBlockEntity(pos) instanceof WitchCauldronBlockEntity cauldron)) {
            change.run();
            return;
        }

        // Empty the inventory first so the change can't drop it; if no cauldron remains, drop it then.
        NonNullList<ItemStack> kept = cauldron.items;
        int boilProgress = cauldron.boil;
        cauldron.items = NonNullList.withSize(SIZE, ItemStack.EMPTY);
        change.run();

        BlockEntity entity = level.getBlockEntity(pos);
        // The change kept the same block entity, so only its items are restored; its boil was
        // never touched.
        if (entity == cauldron) {
            cauldron.items = kept;
        } else if (entity instanceof WitchCauldronBlockEntity successor) {
            successor.items = kept;
            successor.boil = boilProgress;
            successor.setChanged();
        } else {
            // No cauldron remains, so the saved inventory is dropped into the world instead of
            // vanishing.
            Containers.dropContents(level, pos, kept);
        }
    }

    @Override
    protected Component getDefaultName() {
        return DEFAULT_NAME;
    }

    @Override
    public int getContainerSize() {
        return SIZE;
    }

    @Override
    protected NonNullList<ItemStack> getItems() {
        return items;
    }

    @Override
    protected void setItems(NonNullList<ItemStack> items) {
        this.items = items;
    }

    @Override
    protected void loadAdditional(ValueInput input) {
        super.loadAdditional(input);
        // A fresh list comes first, so slots missing from the saved data end up empty instead of
        // keeping old stacks.
        this.items = NonNullList.withSize(SIZE, ItemStack.EMPTY);
        ContainerHelper.loadAllItems(input, items);
        // Data saved without a boil value loads as zero progress.
        boil = input.getIntOr("boil", 0);
    }

    @Override
    protected void saveAdditional(ValueOutput output) {
        super.saveAdditional(output);
        ContainerHelper.saveAllItems(output, items);
        output.putInt("boil", boil);
    }

    @Override
    public boolean canPlaceItem(int slot, ItemStack stack) {
        return switch (slot) {
            // The liquid slot takes only vessels that can be poured.
            case LIQUID_SLOT -> levelsIn(stack) > 0;
            case RESULT_SLOT -> false;
            // Only an empty catalyst slot accepts an item, so automation can't add to a catalyst
            // already there.
            case CATALYST_SLOT -> CauldronBrewing.isCatalyst(stack) && items.get(CATALYST_SLOT).isEmpty();
            default -> CauldronBrewing.isIngredient(stack);
        };
    }

    @Override
    public int[] getSlotsForFace(Direction direction) {
        return switch (direction) {
            case UP -> SLOTS_FOR_UP;
            case DOWN -> SLOTS_FOR_DOWN;
            default -> SLOTS_FOR_SIDES;
        };
    }

    @Override
    public boolean canPlaceItemThroughFace(int slot, ItemStack stack, @Nullable Direction direction) {
        return canPlaceItem(slot, stack);
    }

    @Override
    public boolean canTakeItemThroughFace(int slot, ItemStack stack, Direction direction) {
        // From the liquid slot only emptied containers can be pulled out; water still waiting to
        // pour stays. The result slot can always be emptied.
        return slot == RESULT_SLOT || slot == LIQUID_SLOT && levelsIn(stack) == 0;
    }

    @Override
    protected AbstractContainerMenu createMenu(int containerId, Inventory inventory) {
        Level level = getLevel();
        BlockPos pos = getBlockPos();
        // The menu gets live views by position rather than this entity, so it survives the entity
        // being replaced.
        return new WitchCauldronMenu(containerId, inventory, new Access(level, pos), new Data(level, pos));
    }

    /**
     * A live view onto the cauldron at the position, so the menu always works on the block entity
     * currently placed there, even after its block state has been swapped.
     */
    private record Access(Level level, BlockPos pos) implements Container {

        @Nullable
        private WitchCauldronBlockEntity pot() {
            // Returns null once no cauldron stands here, and every method then acts as an empty
            // container.
            return level.getBlockEntity(pos) instanceof WitchCauldronBlockEntity pot ? pot : null;
        }

        @Override
        public int getContainerSize() {
            return SIZE;
        }

        @Override
        public boolean isEmpty() {
            WitchCauldronBlockEntity pot = pot();
            return pot == null || pot.isEmpty();
        }

        @Override
        public ItemStack getItem(int slot) {
            WitchCauldronBlockEntity pot = pot();
            return pot == null ? ItemStack.EMPTY : pot.getItem(slot);
        }

        @Override
        public ItemStack removeItem(int slot, int count) {
            WitchCauldronBlockEntity pot = pot();
            return pot == null ? ItemStack.EMPTY : pot.removeItem(slot, count);
        }

        @Override
        public ItemStack removeItemNoUpdate(int slot) {
            WitchCauldronBlockEntity pot = pot();
            return pot == null ? ItemStack.EMPTY : pot.removeItemNoUpdate(slot);
        }

        @Override
        public void setItem(int slot, ItemStack stack) {
            WitchCauldronBlockEntity pot = pot();
            if (pot != null) {
                pot.setItem(slot, stack);
            }
        }

        @Override
        public boolean canPlaceItem(int slot, ItemStack stack) {
            WitchCauldronBlockEntity pot = pot();
            return pot != null && pot.canPlaceItem(slot, stack);
        }

        @Override
        public void setChanged() {
            WitchCauldronBlockEntity pot = pot();
            if (pot != null) {
                pot.setChanged();
            }
        }

        @Override
        public boolean stillValid(Player player) {
            WitchCauldronBlockEntity pot = pot();
            return pot != null && Container.stillValidBlockEntity(pot, player);
        }

        @Override
        public void clearContent() {
            WitchCauldronBlockEntity pot = pot();
            if (pot != null) {
                pot.clearContent();
            }
        }
    }

    /** Values synced to the menu: water level, contents, recipe, condition flags and boil progress. */
    private record Data(Level level, BlockPos pos) implements ContainerData {

        @Override
        public int get(int index) {
            // Without a cauldron, every value reads as zero.
            if (!(level.getBlockEntity(pos) instanceof WitchCauldronBlockEntity pot)) {
                return 0;
            }

            BlockState state = level.getBlockState(pos);
            CauldronBrewing.Brew boiling = brewIn(state);
            CauldronBrewing.Brew recipe = pot.recipe();
            return switch (index) {
                case DATA_WATER_LEVEL -> state.is(ModBlocks.WATER_WITCH_CAULDRON.get()) ? state.getValue(LayeredCauldronBlock.LEVEL) : 0;
                // Values are offset by one so that zero means no brew.
                case DATA_CONTENTS -> boiling == null ? 0 : boiling.ordinal() + 1;
                case DATA_BOIL -> pot.boil;
                case DATA_RECIPE -> recipe == null ? 0 : recipe.ordinal() + 1;
                case DATA_CONDITIONS -> {
                    // A brew already in the cauldron is judged ahead of the recipe in the slots.
                    CauldronBrewing.Brew judged = boiling != null ? boiling : recipe;
                    if (judged == null) yield 0;
                    // Water counts as ready if a brew is already boiling or the cauldron is ready
                    // to mix.
                    int flags = boiling != null || CauldronBrewing.readyToMix(state) ? WATER_READY : 0;
                    if (judged.heatMet(level, pos)) flags |= HEAT_READY;
                    if (judged.hourMet(level)) flags |= HOUR_READY;
                    if (judged.catalystMet(pot.getItem(CATALYST_SLOT))) flags |= CATALYST_READY;
                    yield flags;
                }
                default -> 0;
            };
        }

        @Override
        public void set(int index, int value) {
        }

        @Override
        public int getCount() {
            return DATA_COUNT;
        }
    }
}
