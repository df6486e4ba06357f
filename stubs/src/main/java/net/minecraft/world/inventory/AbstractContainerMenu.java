// Stand-in of the game's AbstractContainerMenu: only the members the mod calls.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.jspecify.annotations.Nullable;

/** A menu: slots over containers, synced int values, and the stack the player carries on the cursor. */
public abstract class AbstractContainerMenu {
    public final NonNullList<Slot> slots = NonNullList.create();
    public final int containerId;
    private final @Nullable MenuType<?> menuType;
    private final List<ContainerData> dataSlots = new ArrayList<>();
    private final List<Integer> lastData = new ArrayList<>();
    private final List<ItemStack> lastSlots = new ArrayList<>();
    private final List<ContainerListener> listeners = new ArrayList<>();
    private ItemStack carried = ItemStack.EMPTY;

    protected AbstractContainerMenu(@Nullable MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.containerId = containerId;
    }

    public MenuType<?> getType() {
        if (menuType == null) {
            throw new UnsupportedOperationException("Unable to construct this menu by type");
        }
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

    protected Slot addSlot(Slot slot) {
        slot.index = slots.size();
        slots.add(slot);
        lastSlots.add(ItemStack.EMPTY);
        return slot;
    }

    /** The player's 27 storage slots (inventory 9-35) in three rows, then the hotbar (0-8) 58 below. */
    protected void addStandardInventorySlots(Container inventory, int left, int top) {
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 9; column++) {
                addSlot(new Slot(inventory, 9 + row * 9 + column, left + column * 18, top + row * 18));
            }
        }
        for (int column = 0; column < 9; column++) {
            addSlot(new Slot(inventory, column, left + column * 18, top + 58));
        }
    }

    protected void addDataSlots(ContainerData data) {
        dataSlots.add(data);
        for (int i = 0; i < data.getCount(); i++) {
            lastData.add(0);
        }
    }

    public Slot getSlot(int index) {
        return slots.get(index);
    }

    public void addSlotListener(ContainerListener listener) {
        listeners.add(listener);
    }

    public void removeSlotListener(ContainerListener listener) {
        listeners.remove(listener);
    }

    /** Sets a synced value by its index across every registered data (as the client does on receiving it). */
    public void setData(int index, int value) {
        for (ContainerData data : dataSlots) {
            if (index < data.getCount()) {
                data.set(index, value);
                return;
            }
            index -= data.getCount();
        }
    }

    /** Tells the listeners of every slot and data value that changed since the last broadcast. */
    public void broadcastChanges() {
        for (int i = 0; i < slots.size(); i++) {
            ItemStack now = slots.get(i).getItem();
            if (!ItemStack.matches(lastSlots.get(i), now)) {
                lastSlots.set(i, now.copy());
                for (ContainerListener listener : listeners) {
                    listener.slotChanged(this, i, now);
                }
            }
        }
        int index = 0;
        for (ContainerData data : dataSlots) {
            for (int i = 0; i < data.getCount(); i++, index++) {
                int value = data.get(i);
                if (lastData.get(index) != value) {
                    lastData.set(index, value);
                    for (ContainerListener listener : listeners) {
                        listener.dataChanged(this, index, value);
                    }
                }
            }
        }
    }

    public boolean clickMenuButton(Player player, int button) {
        return false;
    }

    public ItemStack getCarried() {
        return carried;
    }

    public void setCarried(ItemStack stack) {
        carried = stack;
    }

    /**
     * A click on a slot. PICKUP: button 0 picks up, puts down, merges or swaps the whole stack; button 1
     * picks up half or puts down one. QUICK_MOVE: shift-click through quickMoveStack.
     */
    public void clicked(int slotIndex, int button, ClickType type, Player player) {
        if (slotIndex < 0 || slotIndex >= slots.size()) {
            return;
        }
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
            if (!carried.isEmpty()) {
                carried = slot.safeInsert(carried, button == 0 ? carried.getCount() : 1);
            }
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

    /** Called when the menu closes: whatever the cursor carries goes back to the player. */
    public void removed(Player player) {
        if (!carried.isEmpty()) {
            player.getInventory().add(carried);
            carried = ItemStack.EMPTY;
        }
    }

    public void slotsChanged(Container container) {
        broadcastChanges();
    }

    /**
     * Moves the stack into slots [start, end): first onto matching stacks, then into the first empty
     * slot that accepts it. True when any of it moved.
     */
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
