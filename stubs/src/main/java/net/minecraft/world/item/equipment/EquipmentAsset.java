// Stand-in of the game's EquipmentAsset: only the members the mod calls.
package net.minecraft.world.item.equipment;

public interface EquipmentAsset {
}
