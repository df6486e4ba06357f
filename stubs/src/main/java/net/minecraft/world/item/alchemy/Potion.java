// Stand-in of the game's Potion: only the members the mod calls.
package net.minecraft.world.item.alchemy;

public record Potion(String name) {
}
