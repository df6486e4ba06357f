// Stand-in of the game's AbstractContainerMenu: only the members the mod calls.
package net.minecraft.world.inventory;

import net.minecraft.core.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import org.jspecify.annotations.*;

public abstract class AbstractContainerMenu {
    public final NonNullList<Slot> slots = NonNullList.create();
    public final int containerId;
    private final @Nullable MenuType<?> menuType;
    private ItemStack carried = ItemStack.EMPTY;

    protected AbstractContainerMenu(@Nullable MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.containerId = containerId;
    }

    public MenuType<?> getType() {
        if (menuType == null) throw new UnsupportedOperationException("Unable to construct this menu by type");
        return menuType;
    }

    public abstract ItemStack quickMoveStack(Player player, int slotIndex);
    public abstract boolean stillValid(Player player);

    protected static void checkContainerSize(Container container, int size) {
        if (container.getContainerSize() < size) {
            throw new IllegalArgumentException("Container size " + container.getContainerSize() + " is smaller than expected " + size);
        }
    }

    protected static void checkContainerDataCount(ContainerData data, int count) {
        if (data.getCount() < count) {
            throw new IllegalArgumentException("Container data count " + data.getCount() + " is smaller than expected " + count);
        }
    }

    protected Slot addSlot(Slot slot) { slot.index = slots.size(); slots.add(slot); return slot; }

    protected void addStandardInventorySlots(Container inventory, int left, int top) {
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 9; column++) {
                addSlot(new Slot(inventory, 9 + row * 9 + column, left + column * 18, top + row * 18));
            }
        }
        for (int column = 0; column < 9; column++) addSlot(new Slot(inventory, column, left + column * 18, top + 58));
    }

    /**
     * Empty in this stub, so data slots are never synced, unlike the game, which registers each
     * entry to keep client and server values matched.
     */
    protected void addDataSlots(ContainerData data) { }
    public Slot getSlot(int index) { return slots.get(index); }
    public boolean clickMenuButton(Player player, int button) { return false; }
    public void setCarried(ItemStack stack) { carried = stack; }

    /**
     * Only pickup and quick move exist in this stub, while the game also handles swaps, throws,
     * cloning, drag-splitting and pick-up-all.
     */
    public void clicked(int slotIndex, int button, ClickType type, Player player) {
        // Out-of-range indexes are ignored here, whereas in the game a click outside the window
        // drops the carried stack.
        if (slotIndex < 0 || slotIndex >= slots.size()) return;
        Slot slot = slots.get(slotIndex);
        if (type == ClickType.QUICK_MOVE) {
            if (slot.mayPickup(player)) {
                ItemStack moved = quickMoveStack(player, slotIndex);
                while (!moved.isEmpty() && ItemStack.isSameItem(slot.getItem(), moved)) {
                    moved = quickMoveStack(player, slotIndex);
                }
            }
            return;
        }
        ItemStack inSlot = slot.getItem();
        if (inSlot.isEmpty()) {
            if (!carried.isEmpty()) carried = slot.safeInsert(carried, button == 0 ? carried.getCount() : 1);
        } else if (carried.isEmpty()) {
            int amount = button == 0 ? inSlot.getCount() : (inSlot.getCount() + 1) / 2;
            carried = slot.safeTake(amount, player);
        } else if (ItemStack.isSameItemSameComponents(inSlot, carried)) {
            carried = slot.safeInsert(carried, button == 0 ? carried.getCount() : 1);
        } else if (slot.mayPlace(carried) && slot.mayPickup(player) && carried.getCount() <= slot.getMaxStackSize(carried)) {
            ItemStack taken = inSlot;
            slot.setByPlayer(carried);
            slot.onTake(player, taken);
            carried = taken;
        }
        slot.setChanged();
    }

    public void removed(Player player) {
        if (!carried.isEmpty()) {
            player.getInventory().add(carried);
            carried = ItemStack.EMPTY;
        }
    }

    protected boolean moveItemStackTo(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        if (stack.isStackable()) {
            for (int i = reverse ? end - 1 : start; !stack.isEmpty() && (reverse ? i >= start : i < end); i += reverse ? -1 : 1) {
                Slot slot = slots.get(i);
                ItemStack inSlot = slot.getItem();
                if (!inSlot.isEmpty() && ItemStack.isSameItemSameComponents(stack, inSlot)) {
                    int room = slot.getMaxStackSize(inSlot) - inSlot.getCount();
                    int amount = Math.min(room, stack.getCount());
                    if (amount > 0) {
                        stack.shrink(amount);
                        inSlot.grow(amount);
                        slot.setChanged();
                        moved = true;
                    }
                }
            }
        }
        if (!stack.isEmpty()) {
            for (int i = reverse ? end - 1 : start; reverse ? i >= start : i < end; i += reverse ? -1 : 1) {
                Slot slot = slots.get(i);
                if (!slot.hasItem() && slot.mayPlace(stack)) {
                    int amount = Math.min(stack.getCount(), slot.getMaxStackSize(stack));
                    slot.setByPlayer(stack.split(amount));
                    moved = true;
                    break;
                }
            }
        }
        return moved;
    }
}
