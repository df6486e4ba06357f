// Stand-in of the game's Heightmap: only the members the mod calls.
package net.minecraft.world.level.levelgen;

/** Only the kinds of height the mod asks for; the level and the chunk generator work the heights out. */
public class Heightmap {

    public enum Types {
        WORLD_SURFACE_WG,
        WORLD_SURFACE,
        OCEAN_FLOOR_WG,
        OCEAN_FLOOR,
        MOTION_BLOCKING,
        MOTION_BLOCKING_NO_LEAVES
    }

    private Heightmap() {
    }
}
