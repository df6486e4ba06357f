// Stand-in of the game's Repairable: only the members the mod calls.
package net.minecraft.world.item.enchantment;

import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/** The items that mend this one in an anvil. */
public record Repairable(TagKey<Item> items) {
    public boolean isValidRepairItem(ItemStack repair) {
        return repair.is(items);
    }
}
