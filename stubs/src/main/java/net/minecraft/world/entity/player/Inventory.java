// Stand-in of the game's Inventory: only the members the mod calls.
package net.minecraft.world.entity.player;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

/** A player's 36 carried slots; the first 9 are the hotbar, one of them selected. */
public class Inventory implements Container {
    /**
     * The game's inventory also holds armour and offhand slots, so its getContainerSize is 41, not
     * 36.
     */
    public static final int INVENTORY_SIZE = 36;

    public final Player player;
    private final ItemStack[] items = new ItemStack[INVENTORY_SIZE];
    private int selected;

    public Inventory(Player player) {
        this.player = player;
        clearContent();
    }

    public ItemStack getSelectedItem() { return items[selected]; }
    public void setSelectedItem(ItemStack stack) { items[selected] = stack; }

    public boolean add(ItemStack stack) {
        if (stack.isEmpty()) return false;
        // Fills matching stacks from the first slot; the game first tries the selected slot and
        // the offhand.
        for (int i = 0; i < INVENTORY_SIZE && !stack.isEmpty(); i++) {
            ItemStack slot = items[i];
            if (!slot.isEmpty() && ItemStack.isSameItemSameComponents(slot, stack)) {
                int moved = Math.min(stack.getCount(), getMaxStackSize(slot) - slot.getCount());
                if (moved > 0) {
                    slot.grow(moved);
                    stack.shrink(moved);
                }
            }
        }
        for (int i = 0; i < INVENTORY_SIZE && !stack.isEmpty(); i++) {
            if (items[i].isEmpty()) { items[i] = stack.split(Math.min(stack.getCount(), getMaxStackSize(stack))); }
        }
        return stack.isEmpty();
    }

    @Override
    public int getContainerSize() { return INVENTORY_SIZE; }

    @Override
    public boolean isEmpty() {
        for (ItemStack stack : items) if (!stack.isEmpty()) return false;
        return true;
    }

    @Override
    public ItemStack getItem(int slot) { return slot >= 0 && slot < INVENTORY_SIZE ? items[slot] : ItemStack.EMPTY; }

    @Override
    public ItemStack removeItem(int slot, int count) {
        if (slot < 0 || slot >= INVENTORY_SIZE || items[slot].isEmpty() || count <= 0) return ItemStack.EMPTY;
        ItemStack taken = items[slot].split(count);
        if (items[slot].isEmpty()) items[slot] = ItemStack.EMPTY;
        return taken;
    }

    @Override
    public ItemStack removeItemNoUpdate(int slot) {
        ItemStack stack = getItem(slot);
        if (slot >= 0 && slot < INVENTORY_SIZE) items[slot] = ItemStack.EMPTY;
        return stack;
    }

    @Override
    public void setItem(int slot, ItemStack stack) { if (slot >= 0 && slot < INVENTORY_SIZE) items[slot] = stack; }

    @Override
    public void setChanged() { }

    @Override
    public boolean stillValid(Player player) { return player == this.player && player.isAlive(); }

    @Override
    public void clearContent() { java.util.Arrays.fill(items, ItemStack.EMPTY); }
}
