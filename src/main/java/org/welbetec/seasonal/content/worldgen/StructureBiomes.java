/*
 * Lets a structure reject a chunk early by testing biomes up the whole column at the chunk's
 * centre.
 */
package org.welbetec.seasonal.content.worldgen;

import net.minecraft.core.QuartPos;
import net.minecraft.world.level.levelgen.structure.Structure;

final class StructureBiomes {

    private StructureBiomes() {}

    /**
     * True if any biome in the vertical column at the chunk's centre is valid for
     * the structure.
     */
    static boolean couldExistAtChunkCenter(Structure.GenerationContext context) {
        // Biomes are stored per quart, four blocks, so block coordinates are converted.
        int quartX = QuartPos.fromBlock(context.chunkPos().getMiddleBlockX());
        int quartZ = QuartPos.fromBlock(context.chunkPos().getMiddleBlockZ());
        // The range runs from one block below the minimum height to the maximum, both ends
        // included.
        int minQuartY = QuartPos.fromBlock(context.heightAccessor().getMinY() - 1);
        int maxQuartY = QuartPos.fromBlock(context.heightAccessor().getMaxY());
        for (int quartY = minQuartY; quartY <= maxQuartY; quartY++) {
            // Stops at the first biome the structure accepts.
            if (context.validBiome().test(context.biomeSource().getNoiseBiome(quartX, quartY, quartZ, context.randomState().sampler()))) {
                return true;
            }
        }
        return false;
    }
}
