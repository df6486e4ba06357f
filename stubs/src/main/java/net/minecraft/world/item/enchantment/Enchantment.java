// Stand-in of the game's Enchantment: only the members the mod calls.
package net.minecraft.world.item.enchantment;

import net.minecraft.core.component.*;
import net.minecraft.tags.*;
import net.minecraft.world.item.*;

public record Enchantment(TagKey<Item> supportedItems) {
    public boolean canEnchant(ItemStack stack) { return stack.has(DataComponents.ENCHANTABLE) && stack.is(supportedItems); }
}
