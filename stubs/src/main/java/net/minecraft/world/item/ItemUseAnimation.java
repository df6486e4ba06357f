// Stand-in of the game's ItemUseAnimation: only the members the mod calls.
package net.minecraft.world.item;

public enum ItemUseAnimation {
    NONE, EAT, DRINK, BLOCK, BOW, CROSSBOW, SPYGLASS, TOOT_HORN, BRUSH
}
