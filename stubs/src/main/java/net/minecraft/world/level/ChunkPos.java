// Stand-in of the game's ChunkPos: only the members the mod calls.
package net.minecraft.world.level;

import net.minecraft.core.*;

public final class ChunkPos {
    public final int x;
    public final int z;

    public ChunkPos(int x, int z) {
        this.x = x;
        this.z = z;
    }

    public ChunkPos(BlockPos pos) { this(pos.getX() >> 4, pos.getZ() >> 4); }
    public boolean equals(Object other) { return other instanceof ChunkPos pos && pos.x == x && pos.z == z; }
    public int hashCode() { return 31 * x + z; }
    public int getMiddleBlockX() { return (x << 4) + 8; }
    public int getMiddleBlockZ() { return (z << 4) + 8; }
}
