package org.welbetec.seasonal.platform.services;

import net.minecraft.world.item.ItemStack;

/**
 * Inserts a stack, returning whatever could not be placed.
 */
@FunctionalInterface
public interface ItemSink {

    /**
     * Returns the remainder; an empty stack means all of it was placed.
     */
    ItemStack insert(ItemStack stack);
}
