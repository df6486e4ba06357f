// Stand-in of NeoForge's ItemResource: only the members the mod calls.
package net.neoforged.neoforge.transfer.item;

import net.minecraft.world.item.*;

public final class ItemResource {
    private final ItemStack prototype;
    private ItemResource(ItemStack prototype) { this.prototype = prototype; }
    public static ItemResource of(ItemStack stack) { return new ItemResource(stack.copy().split(1)); }
    public boolean isEmpty() { return prototype.isEmpty(); }
    public boolean matches(ItemStack stack) { return ItemStack.isSameItemSameComponents(prototype, stack); }

    public ItemStack toStack(int count) { ItemStack stack = prototype.copy(); stack.grow(count - 1); return stack; }
}
