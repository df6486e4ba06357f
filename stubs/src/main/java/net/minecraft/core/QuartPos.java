// Stand-in of the game's QuartPos: only the members the mod calls.
package net.minecraft.core;

public final class QuartPos {
    public static int fromBlock(int block) { return block >> 2; }
}
