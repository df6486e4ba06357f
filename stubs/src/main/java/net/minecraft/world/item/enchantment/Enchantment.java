// Stand-in of the game's Enchantment: only the members the mod calls.
package net.minecraft.world.item.enchantment;

import net.minecraft.core.component.DataComponents;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/** An enchantment; only which items may take it is modelled. */
public record Enchantment(TagKey<Item> supportedItems) {
    public boolean canEnchant(ItemStack stack) {
        return stack.has(DataComponents.ENCHANTABLE) && stack.is(supportedItems);
    }
}
