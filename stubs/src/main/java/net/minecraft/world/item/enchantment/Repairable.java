// Stand-in of the game's Repairable: only the members the mod calls.
package net.minecraft.world.item.enchantment;

import net.minecraft.tags.*;
import net.minecraft.world.item.*;

public record Repairable(TagKey<Item> items) {
    public boolean isValidRepairItem(ItemStack repair) { return repair.is(items); }
}
