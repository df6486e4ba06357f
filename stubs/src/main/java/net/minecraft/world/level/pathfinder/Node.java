// Stand-in of the game's Node: only the members the mod calls.
package net.minecraft.world.level.pathfinder;

import net.minecraft.core.*;

public class Node {
    public final int x;
    public final int y;
    public final int z;
    public boolean closed;
    public float costMalus;
    public PathType type = PathType.BLOCKED;

    public Node(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /**
     * Returns a long key here, where the game's version returns an int.
     */
    public static long createHash(int x, int y, int z) {
        return (long) (y & 0xFFFFF) | ((long) (x & 0x3FFFFFF) << 20) | ((long) (z & 0x3FFFFFF) << 46);
    }

    public BlockPos asBlockPos() { return new BlockPos(x, y, z); }
    public boolean equals(Object other) {
        return other instanceof Node node && node.x == x && node.y == y && node.z == z;
    }

    public int hashCode() { return Long.hashCode(createHash(x, y, z)); }
}
