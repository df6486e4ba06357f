// Stand-in of the game's ArmorMaterials: only the members the mod calls.
package net.minecraft.world.item.equipment;

import java.util.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.sounds.*;
import net.minecraft.tags.*;

public final class ArmorMaterials {
    public static final ArmorMaterial IRON = new ArmorMaterial(15,
            Map.of(ArmorType.BOOTS, 2, ArmorType.LEGGINGS, 5, ArmorType.CHESTPLATE, 6, ArmorType.HELMET, 2, ArmorType.BODY, 5),
            9, SoundEvents.ARMOR_EQUIP_IRON, 0.0F, 0.0F,
            TagKey.create(Registries.ITEM, Identifier.withDefaultNamespace("repairs_iron_armor")), EquipmentAssets.IRON);
    public static final ArmorMaterial GOLD = new ArmorMaterial(7,
            Map.of(ArmorType.BOOTS, 1, ArmorType.LEGGINGS, 3, ArmorType.CHESTPLATE, 5, ArmorType.HELMET, 2, ArmorType.BODY, 7),
            25, SoundEvents.ARMOR_EQUIP_GOLD, 0.0F, 0.0F,
            TagKey.create(Registries.ITEM, Identifier.withDefaultNamespace("repairs_gold_armor")), EquipmentAssets.GOLD);

}
