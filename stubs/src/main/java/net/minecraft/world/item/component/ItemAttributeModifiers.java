// Stand-in of the game's ItemAttributeModifiers: only the members the mod calls.
package net.minecraft.world.item.component;

import java.util.List;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;

/** Attribute bonuses an item gives while worn or held in a slot; compared by value. */
public record ItemAttributeModifiers(List<Entry> modifiers) {
    public static final ItemAttributeModifiers EMPTY = new ItemAttributeModifiers(List.of());

    /** A flat bonus to one attribute while the item is in the slot. */
    public record Entry(Attribute attribute, double amount, EquipmentSlot slot) {
    }
}
