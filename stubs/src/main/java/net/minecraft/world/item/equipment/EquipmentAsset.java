// Stand-in of the game's EquipmentAsset: only the members the mod calls.
package net.minecraft.world.item.equipment;

/** Marker type of equipment asset keys (the model a worn piece renders with). */
public interface EquipmentAsset {
}
