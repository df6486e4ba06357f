// Stand-in of Fabric API's ItemVariant: an item with its components, without a count.
package net.fabricmc.fabric.api.transfer.v1.item;

import net.minecraft.world.item.*;

public final class ItemVariant {
    private final ItemStack prototype;
    private ItemVariant(ItemStack prototype) { this.prototype = prototype; }
    public static ItemVariant of(ItemStack stack) { return new ItemVariant(stack.copy().split(1)); }
    public boolean matches(ItemStack stack) { return ItemStack.isSameItemSameComponents(prototype, stack); }

    public ItemStack toStack(int count) { ItemStack stack = prototype.copy(); stack.grow(count - 1); return stack; }
}
