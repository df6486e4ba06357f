// Stand-in of the game's PlacementContext: only the members the mod calls.
package net.minecraft.world.level.levelgen.placement;

import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.chunk.ChunkGenerator;

/** What a placement modifier sees: the level being decorated and its generator. */
public class PlacementContext {

    private final WorldGenLevel level;
    private final ChunkGenerator generator;

    public PlacementContext(WorldGenLevel level, ChunkGenerator generator) {
        this.level = level;
        this.generator = generator;
    }

    public WorldGenLevel getLevel() {
        return this.level;
    }

    public ChunkGenerator generator() {
        return this.generator;
    }
}
