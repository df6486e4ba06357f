// Stand-in of the game's ArmorMaterial: only the members the mod calls.
package net.minecraft.world.item.equipment;

import java.util.List;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.component.ItemAttributeModifiers;

public record ArmorMaterial(int durability, Map<ArmorType, Integer> defense, int enchantmentValue,
                            Holder<SoundEvent> equipSound, float toughness, float knockbackResistance,
                            TagKey<Item> repairIngredient, ResourceKey<EquipmentAsset> assetId) {

    /** The armour a piece of this material gives while worn in its slot. */
    public ItemAttributeModifiers createAttributes(ArmorType type) {
        // Toughness and knockback resistance are left out: no material the mod uses has any.
        return new ItemAttributeModifiers(List.of(new ItemAttributeModifiers.Entry(
                Attributes.ARMOR, defense.getOrDefault(type, 0), type.getSlot())));
    }
}
