// Stand-in of the game's Mirror: only the members the mod calls.
package net.minecraft.world.level.block;

public enum Mirror {
    NONE,
    /** Flips north and south. */
    LEFT_RIGHT,
    /** Flips east and west. */
    FRONT_BACK
}
