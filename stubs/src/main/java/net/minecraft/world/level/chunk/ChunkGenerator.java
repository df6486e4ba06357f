// Stand-in of the game's ChunkGenerator: only the members the mod calls.
package net.minecraft.world.level.chunk;

import java.util.function.IntBinaryOperator;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.levelgen.*;

/** Terrain as a height per column (ground top) and a sea level; water fills the columns below the sea. */
public class ChunkGenerator {
    private final IntBinaryOperator groundHeight;
    private final int seaLevel;

    public ChunkGenerator(IntBinaryOperator groundHeight, int seaLevel) {
        this.groundHeight = groundHeight;
        this.seaLevel = seaLevel;
    }

    /** Flat ground at y 64, above a sea at 63. */
    public ChunkGenerator() { this((x, z) -> 64, 63); }

    /** The y above the top block of the column: ocean-floor types skip water, surface types do not. */
    public int getBaseHeight(int x, int z, Heightmap.Types type, LevelHeightAccessor level, RandomState random) {
        int ground = groundHeight.applyAsInt(x, z);
        boolean floor = type.name().startsWith("OCEAN_FLOOR");
        return floor ? ground : Math.max(ground, seaLevel);
    }

    public int getFirstOccupiedHeight(int x, int z, Heightmap.Types type, LevelHeightAccessor level, RandomState random) {
        return getBaseHeight(x, z, type, level, random) - 1;
    }
}
