// Stand-in of the game's QuartPos: only the members the mod calls.
package net.minecraft.core;

/** Biome coordinates: a quarter of a chunk, four blocks. */
public final class QuartPos {
    private QuartPos() {
    }

    public static int fromBlock(int block) { return block >> 2; }
}
