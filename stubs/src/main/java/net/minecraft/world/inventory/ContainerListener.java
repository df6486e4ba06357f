// Stand-in of the game's ContainerListener: only the members the mod calls.
package net.minecraft.world.inventory;

import net.minecraft.world.item.ItemStack;

/** Told what changed in a menu when it broadcasts (the game sends this to the client). */
public interface ContainerListener {
    void slotChanged(AbstractContainerMenu menu, int slot, ItemStack stack);

    void dataChanged(AbstractContainerMenu menu, int index, int value);
}
