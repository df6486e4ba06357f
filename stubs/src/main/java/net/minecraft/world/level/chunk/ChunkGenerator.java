// Stand-in of the game's ChunkGenerator: only the members the mod calls.
package net.minecraft.world.level.chunk;

import net.minecraft.world.level.levelgen.*;
import java.util.function.*;
import net.minecraft.world.level.*;

public class ChunkGenerator {
    private final IntBinaryOperator groundHeight;
    private final int seaLevel;

    public ChunkGenerator(IntBinaryOperator groundHeight, int seaLevel) {
        this.groundHeight = groundHeight;
        this.seaLevel = seaLevel;
    }

    public ChunkGenerator() { this((x, z) -> 64, 63); }

    /**
     * Height comes only from the function and sea level; level and random are ignored.
     */
    public int getBaseHeight(int x, int z, Heightmap.Types type, LevelHeightAccessor level, RandomState random) {
        int ground = groundHeight.applyAsInt(x, z);
        boolean floor = type.name().startsWith("OCEAN_FLOOR");
        return floor ? ground : Math.max(ground, seaLevel);
    }

    public int getFirstOccupiedHeight(int x, int z, Heightmap.Types type, LevelHeightAccessor level, RandomState random) {
        return getBaseHeight(x, z, type, level, random) - 1;
    }
}
