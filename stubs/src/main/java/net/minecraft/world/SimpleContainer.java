// Stand-in of the game's SimpleContainer: only the members the mod calls.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

/** A plain container of a fixed number of slots, with change listeners. */
public class SimpleContainer implements Container {
    private final int size;
    private final NonNullList<ItemStack> items;
    /**
     * Listeners here are plain Runnables that get no argument; the game's are ContainerListeners,
     * each told which container changed.
     */
    private final List<Runnable> listeners = new ArrayList<>();

    public SimpleContainer(int size) {
        this.size = size;
        this.items = NonNullList.withSize(size, ItemStack.EMPTY);
    }

    public SimpleContainer(ItemStack... stacks) {
        this(stacks.length);
        for (int i = 0; i < stacks.length; i++) {
            items.set(i, stacks[i]);
        }
    }

    public void addListener(Runnable listener) {
        listeners.add(listener);
    }

    public NonNullList<ItemStack> getItems() {
        return items;
    }

    @Override
    public int getContainerSize() {
        return size;
    }

    @Override
    public boolean isEmpty() {
        for (ItemStack stack : items) {
            if (!stack.isEmpty()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public ItemStack getItem(int slot) {
        return slot >= 0 && slot < size ? items.get(slot) : ItemStack.EMPTY;
    }

    @Override
    public ItemStack removeItem(int slot, int count) {
        ItemStack taken = ContainerHelper.removeItem(items, slot, count);
        if (!taken.isEmpty()) {
            setChanged();
        }
        return taken;
    }

    @Override
    public ItemStack removeItemNoUpdate(int slot) {
        // A slot outside the container gives EMPTY here, while the game's SimpleContainer reads
        // the slot unchecked and throws on a bad index.
        return ContainerHelper.takeItem(items, slot);
    }

    @Override
    public void setItem(int slot, ItemStack stack) {
        items.set(slot, stack);
        int limit = getMaxStackSize(stack);
        if (!stack.isEmpty() && stack.getCount() > limit) {
            stack.setCount(limit);
        }
        setChanged();
    }

    /** Adds as much of the stack as fits: onto matching stacks first, then into empty slots. Returns the rest. */
    public ItemStack addItem(ItemStack stack) {
        if (stack.isEmpty()) {
            return ItemStack.EMPTY;
        }
        ItemStack rest = stack.copy();
        for (int pass = 0; pass < 2 && !rest.isEmpty(); pass++) {
            for (int i = 0; i < size && !rest.isEmpty(); i++) {
                ItemStack inSlot = items.get(i);
                if (pass == 0 && ItemStack.isSameItemSameComponents(inSlot, rest)) {
                    int moved = Math.min(getMaxStackSize(inSlot) - inSlot.getCount(), rest.getCount());
                    if (moved > 0) {
                        inSlot.grow(moved);
                        rest.shrink(moved);
                        setChanged();
                    }
                } else if (pass == 1 && inSlot.isEmpty()) {
                    items.set(i, rest.split(getMaxStackSize(rest)));
                    setChanged();
                }
            }
        }
        return rest.isEmpty() ? ItemStack.EMPTY : rest;
    }

    /** Whether at least one item of the stack would fit. */
    public boolean canAddItem(ItemStack stack) {
        for (ItemStack inSlot : items) {
            if (inSlot.isEmpty() || ItemStack.isSameItemSameComponents(inSlot, stack) && inSlot.getCount() < getMaxStackSize(inSlot)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setChanged() {
        for (Runnable listener : listeners) {
            listener.run();
        }
    }

    @Override
    public boolean stillValid(Player player) {
        return true;
    }

    @Override
    public void clearContent() {
        for (int i = 0; i < size; i++) {
            items.set(i, ItemStack.EMPTY);
        }
        setChanged();
    }

    /** Writes the non-empty stacks, in slot order. */
    public void storeAsItemList(ValueOutput.TypedOutputList<ItemStack> output) {
        for (ItemStack stack : items) {
            if (!stack.isEmpty()) {
                output.add(stack);
            }
        }
    }

    /** Clears the slots, then adds each stored stack. */
    public void fromItemList(ValueInput.TypedInputList<ItemStack> input) {
        clearContent();
        for (ItemStack stack : input) {
            addItem(stack);
        }
    }

    @Override
    public String toString() {
        return items.toString();
    }
}
