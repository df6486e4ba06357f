// Stand-in of the game's ArmorType: only the members the mod calls.
package net.minecraft.world.item.equipment;

import net.minecraft.world.entity.*;

public enum ArmorType {
    HELMET(EquipmentSlot.HEAD, 11),
    CHESTPLATE(EquipmentSlot.CHEST, 16),
    LEGGINGS(EquipmentSlot.LEGS, 15),
    BOOTS(EquipmentSlot.FEET, 13),
    BODY(EquipmentSlot.BODY, 16);
    private final EquipmentSlot slot;
    private final int unitDurability;
    ArmorType(EquipmentSlot slot, int unitDurability) { this.slot = slot; this.unitDurability = unitDurability; }
    public EquipmentSlot getSlot() { return slot; }
    public int getDurability(int multiplier) { return unitDurability * multiplier; }
}
