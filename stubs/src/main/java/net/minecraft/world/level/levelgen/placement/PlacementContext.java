// Stand-in of the game's PlacementContext: only the members the mod calls.
package net.minecraft.world.level.levelgen.placement;

import net.minecraft.world.level.*;
import net.minecraft.world.level.chunk.*;

public class PlacementContext {
    private final WorldGenLevel level;

    public PlacementContext(WorldGenLevel level, ChunkGenerator generator) { this.level = level; }

    public WorldGenLevel getLevel() { return level; }
}
