/*
 * Lays out the cauldron screen: six pot slots with per-slot placement rules, then the player's 36
 * slots. It also syncs the block entity's ContainerData so the client can read brew state. The
 * getters decode that data: brews arrive as ordinal plus one, readiness flags are bits of one
 * conditions int, and boil progress is rebuilt from water level and boil ticks. Shift-click routes
 * items by kind, sending liquid holders to the liquid slot, catalysts then ingredients to theirs,
 * and anything else between main inventory and hotbar. The client copy starts with empty
 * placeholders that sync fills in.
 */
package org.welbetec.seasonal.content.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.LayeredCauldronBlock;

import org.jspecify.annotations.Nullable;
import org.welbetec.seasonal.content.ModMenus;
import org.welbetec.seasonal.content.block.CauldronBrewing;
import org.welbetec.seasonal.content.block.WitchCauldronBlockEntity;

/** Layout holder for the cauldron block view. Slots: liquid (0), three ingredients (1-3), result (4),
 *  catalyst (5). ContainerData carries the water level, the boiling brew, the brew the inputs make,
 *  the condition bitmask, and the boil ticks within the current water level. */
public class WitchCauldronMenu extends AbstractContainerMenu {
    public static final int LIQUID_X = 17;
    public static final int LIQUID_Y = 17;
    public static final int INGREDIENT_X = 62;
    public static final int INGREDIENT_Y = 17;
    public static final int RESULT_X = 80;
    public static final int RESULT_Y = 58;
    public static final int CATALYST_X = 56;
    public static final int CATALYST_Y = 40;
    public static final int INVENTORY_X = 8;
    public static final int INVENTORY_Y = 84;

    private static final int SLOT_PITCH = 18;
    private static final int POT_SLOTS = 6;
    private static final int INVENTORY_START = POT_SLOTS;
    /**
     * Player slots are 6 to 32 for the main inventory and 33 to 41 for the hotbar. HOTBAR_END is
     * 42 and is exclusive.
     */
    private static final int HOTBAR_START = INVENTORY_START + 27;
    private static final int HOTBAR_END = HOTBAR_START + 9;

    private final Container pot;
    private final ContainerData data;

    /** Client-side menu backed by empty placeholders. */
    public WitchCauldronMenu(int containerId, Inventory inventory) {
        // The placeholder sizes must match what the checks below demand, or construction throws.
        this(containerId, inventory, new SimpleContainer(POT_SLOTS), new SimpleContainerData(WitchCauldronBlockEntity.DATA_COUNT));
    }

    public WitchCauldronMenu(int containerId, Inventory inventory, Container pot, ContainerData data) {
        super(ModMenus.WITCH_CAULDRON.get(), containerId);
        checkContainerSize(pot, POT_SLOTS);
        checkContainerDataCount(data, WitchCauldronBlockEntity.DATA_COUNT);
        this.pot = pot;
        this.data = data;

        // Slots are added in container-index order: liquid 0, ingredients 1 to 3, result 4,
        // catalyst 5. That makes each menu index equal its container index, which quickMoveStack
        // relies on when it passes the block entity's slot constants to moveItemStackTo as menu
        // indices.
        addSlot(new LiquidSlot(pot, WitchCauldronBlockEntity.LIQUID_SLOT, LIQUID_X, LIQUID_Y));
        for (int i = 0; i < WitchCauldronBlockEntity.INGREDIENT_SLOTS; i++) {
            addSlot(new IngredientSlot(pot, WitchCauldronBlockEntity.FIRST_INGREDIENT_SLOT + i,
                    INGREDIENT_X + i * SLOT_PITCH, INGREDIENT_Y));
        }
        addSlot(new ResultSlot(pot, WitchCauldronBlockEntity.RESULT_SLOT, RESULT_X, RESULT_Y));
        addSlot(new CatalystSlot(pot, WitchCauldronBlockEntity.CATALYST_SLOT, CATALYST_X, CATALYST_Y));

        // Each data index is tracked and changes are sent to the client, which is how the getters
        // below see server values.
        addDataSlots(data);
        addStandardInventorySlots(inventory, INVENTORY_X, INVENTORY_Y);
    }

    @Override
    public boolean stillValid(Player player) {
        return pot.stillValid(player);
    }

    @Override
    public ItemStack quickMoveStack(Player player, int slotIndex) {
        Slot slot = slots.get(slotIndex);
        if (slot == null || !slot.hasItem()) {
            return ItemStack.EMPTY;
        }
        ItemStack stack = slot.getItem();
        ItemStack moved = stack.copy();

        if (slotIndex < POT_SLOTS) {
            // From any pot slot, items fill the 36 player slots starting from the hotbar end.
            if (!moveItemStackTo(stack, INVENTORY_START, HOTBAR_END, true)) {
                return ItemStack.EMPTY;
            }
            slot.onQuickCraft(stack, moved);
        } else if (WitchCauldronBlockEntity.levelsIn(stack) > 0) {
            if (!moveItemStackTo(stack, WitchCauldronBlockEntity.LIQUID_SLOT, WitchCauldronBlockEntity.LIQUID_SLOT + 1, false)) {
                return ItemStack.EMPTY;
            }
        } else if (!CauldronBrewing.isCatalyst(stack)
                || !moveItemStackTo(stack, WitchCauldronBlockEntity.CATALYST_SLOT, WitchCauldronBlockEntity.CATALYST_SLOT + 1, false)) {
            if (CauldronBrewing.isIngredient(stack)) {
                if (!moveItemStackTo(stack, WitchCauldronBlockEntity.FIRST_INGREDIENT_SLOT,
                        WitchCauldronBlockEntity.FIRST_INGREDIENT_SLOT + WitchCauldronBlockEntity.INGREDIENT_SLOTS, false)) {
                    return ItemStack.EMPTY;
                }
            } else if (slotIndex < HOTBAR_START) {
                if (!moveItemStackTo(stack, HOTBAR_START, HOTBAR_END, false)) {
                    return ItemStack.EMPTY;
                }
            } else if (!moveItemStackTo(stack, INVENTORY_START, HOTBAR_START, false)) {
                return ItemStack.EMPTY;
            }
        }

        if (stack.isEmpty()) {
            slot.setByPlayer(ItemStack.EMPTY);
        } else {
            slot.setChanged();
        }
        // An unchanged count means nothing moved. Returning EMPTY stops the shift-click repeat
        // loop.
        if (stack.getCount() == moved.getCount()) {
            return ItemStack.EMPTY;
        }
        slot.onTake(player, moved);
        return moved;
    }

    /** Water levels currently held. */
    public int waterLevel() {
        return data.get(WitchCauldronBlockEntity.DATA_WATER_LEVEL);
    }

    /** The brew being boiled, or null. */
    public CauldronBrewing.@Nullable Brew boiling() {
        return brew(data.get(WitchCauldronBlockEntity.DATA_CONTENTS));
    }

    /** The brew the current inputs would make, or null. */
    public CauldronBrewing.@Nullable Brew recipe() {
        return brew(data.get(WitchCauldronBlockEntity.DATA_RECIPE));
    }

    /** The boiling brew if there is one, otherwise the brew the inputs would make. */
    public CauldronBrewing.@Nullable Brew judged() {
        CauldronBrewing.Brew boiling = boiling();
        return boiling != null ? boiling : recipe();
    }

    /**
     * Each of these four readiness getters reads one flag of the synced conditions int through
     * condition().
     */
    public boolean waterReady() {
        return condition(WitchCauldronBlockEntity.WATER_READY);
    }

    public boolean heatReady() {
        return condition(WitchCauldronBlockEntity.HEAT_READY);
    }

    public boolean hourReady() {
        return condition(WitchCauldronBlockEntity.HOUR_READY);
    }

    public boolean catalystReady() {
        return condition(WitchCauldronBlockEntity.CATALYST_READY);
    }

    /** Boil progress from 0 to 1, counting the water levels already boiled away plus the ticks into the current one. */
    public float boilProgress() {
        if (boiling() == null) {
            return 0.0F;
        }
        // steps counts the water levels already boiled away, so at level 1 of 3, two are gone. The
        // tick total is then 2 × BREW_STEP plus the ticks into the current level, and the clamp
        // keeps the ratio between 0 and 1.
        int steps = LayeredCauldronBlock.MAX_FILL_LEVEL - waterLevel();
        int ticks = steps * CauldronBrewing.BREW_STEP + data.get(WitchCauldronBlockEntity.DATA_BOIL);
        return Math.clamp(ticks / 600.0F, 0.0F, 1.0F);
    }

    /**
     * Reads the pot slots directly rather than the synced data. On the client, those slot contents
     * come from menu sync.
     */
    public boolean ingredientsFilled() {
        for (int i = 0; i < WitchCauldronBlockEntity.INGREDIENT_SLOTS; i++) {
            if (pot.getItem(WitchCauldronBlockEntity.FIRST_INGREDIENT_SLOT + i).isEmpty()) {
                return false;
            }
        }
        return true;
    }

    private boolean condition(int bit) {
        // bit is a mask taken from the block entity's flag constants, not a bit index.
        return (data.get(WitchCauldronBlockEntity.DATA_CONDITIONS) & bit) != 0;
    }

    /** Brews are synced as their ordinal plus one, with 0 meaning none. */
    private static CauldronBrewing.@Nullable Brew brew(int value) {
        CauldronBrewing.Brew[] brews = CauldronBrewing.Brew.values();
        // 0 and values past the enum's length decode to null instead of throwing. For example, 1
        // gives the first Brew.
        return value > 0 && value <= brews.length ? brews[value - 1] : null;
    }

    /**
     * Accepts only items that hold water levels, one at a time.
     */
    private static final class LiquidSlot extends Slot {
        private LiquidSlot(Container container, int index, int x, int y) {
            super(container, index, x, y);
        }

        @Override
        public boolean mayPlace(ItemStack stack) {
            return WitchCauldronBlockEntity.levelsIn(stack) > 0;
        }

        @Override
        public int getMaxStackSize() {
            return 1;
        }
    }

    /**
     * Accepts only items CauldronBrewing counts as ingredients, in stacks of any size the
     * container allows.
     */
    private static final class IngredientSlot extends Slot {
        private IngredientSlot(Container container, int index, int x, int y) {
            super(container, index, x, y);
        }

        @Override
        public boolean mayPlace(ItemStack stack) {
            return CauldronBrewing.isIngredient(stack);
        }
    }

    /**
     * Accepts one catalyst item at most.
     */
    private static final class CatalystSlot extends Slot {
        private CatalystSlot(Container container, int index, int x, int y) {
            super(container, index, x, y);
        }

        @Override
        public boolean mayPlace(ItemStack stack) {
            return CauldronBrewing.isCatalyst(stack);
        }

        @Override
        public int getMaxStackSize() {
            return 1;
        }
    }

    /**
     * Output only: players can take from this slot but never place into it.
     */
    private static final class ResultSlot extends Slot {
        private ResultSlot(Container container, int index, int x, int y) {
            super(container, index, x, y);
        }

        @Override
        public boolean mayPlace(ItemStack stack) {
            return false;
        }
    }
}
