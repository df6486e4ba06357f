package org.welbetec.seasonal.content.inventory;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;

/** The scarecrow's satchel: six slots for what it gathers, the seeds it plants and the feed it
 *  eats when hurt. It fills as the scarecrow picks things up and empties into its chest; players
 *  may only take from it (see ScarecrowMenu). Saved and loaded by the scarecrow as an item list. */
public class ScarecrowSatchel extends SimpleContainer {
    public static final int SIZE = 6;

    public ScarecrowSatchel() {
        super(SIZE);
    }

    /** Whether any slot is empty, so a new kind of item still fits. */
    public boolean hasEmptySlot() {
        for (int slot = 0; slot < getContainerSize(); slot++) {
            if (getItem(slot).isEmpty()) {
                return true;
            }
        }
        return false;
    }

    /** How full the satchel is, from 0 when empty to 1 when every slot holds a full stack. Each
     *  stack counts by how near it is to its own stack size, so 32 wheat fill half a slot. */
    public double load() {
        double filled = 0.0;
        for (int slot = 0; slot < getContainerSize(); slot++) {
            ItemStack stack = getItem(slot);
            if (!stack.isEmpty()) {
                filled += (double) stack.getCount() / stack.getMaxStackSize();
            }
        }
        return filled / getContainerSize();
    }
}
