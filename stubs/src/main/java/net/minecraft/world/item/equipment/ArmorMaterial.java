// Stand-in of the game's ArmorMaterial: only the members the mod calls.
package net.minecraft.world.item.equipment;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.resources.*;
import net.minecraft.sounds.*;
import net.minecraft.tags.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.component.*;

public record ArmorMaterial(int durability, Map<ArmorType, Integer> defense, int enchantmentValue,
                            Holder<SoundEvent> equipSound, float toughness, float knockbackResistance,
                            TagKey<Item> repairIngredient, ResourceKey<EquipmentAsset> assetId) {
    public ItemAttributeModifiers createAttributes(ArmorType type) {
        // Toughness and knockback resistance are left out: no material the mod uses has any.
        return new ItemAttributeModifiers(List.of(new ItemAttributeModifiers.Entry(
                Attributes.ARMOR, defense.getOrDefault(type, 0), type.getSlot())));
    }
}
