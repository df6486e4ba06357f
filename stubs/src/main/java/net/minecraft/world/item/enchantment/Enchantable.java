// Stand-in of the game's Enchantable: only the members the mod calls.
package net.minecraft.world.item.enchantment;

public record Enchantable(int value) {
}
