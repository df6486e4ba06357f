package org.welbetec.seasonal.content.worldgen;

import com.mojang.serialization.MapCodec;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureType;

/**
 * A ruined throne on open ground.
 *
 * <p>The whole ruin is one template piece. It is only placed on dry ground that is
 * level enough under its footprint.
 */
public class RuinedThroneStructure extends Structure {

    public static final MapCodec<RuinedThroneStructure> CODEC = simpleCodec(RuinedThroneStructure::new);

    /** Largest difference in surface height allowed across the footprint. */
    private static final int MAX_HEIGHT_DIFFERENCE = 2;

    /** Where to break ground, offsets from the chunk centre: centre, then halfway out. */
    private static final int[][] CANDIDATES = {
            {0, 0},
            {-4, -4}, {4, -4}, {-4, 4}, {4, 4},
    };

    /** The sample grid laid over the candidate. */
    private static final int[] SAMPLES = {-4, -2, 0, 2, 4};

    public RuinedThroneStructure(Structure.StructureSettings settings) {
        super(settings);
    }

    @Override
    public Optional<Structure.GenerationStub> findGenerationPoint(Structure.GenerationContext context) {
        // The cheap biome test runs before any heightmap sampling.
        if (!StructureBiomes.couldExistAtChunkCenter(context)) {
            return Optional.empty();
        }

        // The rotation is drawn even when no site qualifies.
        Rotation rotation = Rotation.getRandom(context.random());

        // pick the dry candidate with the flattest footprint
        BlockPos best = null;
        int bestSpread = Integer.MAX_VALUE;
        ChunkPos chunkPos = context.chunkPos();
        // Each candidate takes 25 samples, two heightmap lookups per sample, so up to 250 lookups
        // per chunk.
        for (int[] candidate : CANDIDATES) {
            int x = chunkPos.getMiddleBlockX() + candidate[0];
            int z = chunkPos.getMiddleBlockZ() + candidate[1];
            Site site = survey(context, x, z);
            // Strictly smaller wins, so on a tie the earlier candidate stays and the chunk centre
            // is preferred.
            if (site == null || site.spread() >= bestSpread) {
                continue;
            }
            // The throne sits on the lowest sampled surface, so higher samples are buried rather
            // than left hanging.
            best = new BlockPos(x, site.ground(), z);
            bestSpread = site.spread();
        }
        // Null when every candidate had water. A spread of 2 passes and 3 fails.
        if (best == null || bestSpread > MAX_HEIGHT_DIFFERENCE) {
            return Optional.empty();
        }

        // A single-assignment copy of best for the lambda.
        BlockPos centre = best;
        return Optional.of(new Structure.GenerationStub(
                centre,
                builder -> RuinedThronePieces.addPieces(context.structureTemplateManager(), centre, rotation, builder)
        ));
    }

    /** A site's lowest surface height and the spread of surface heights over it. */
    private record Site(int ground, int spread) {
    }

    /**
     * Samples the footprint around one point. Returns null if any sample has water
     * (surface and ocean floor differ); otherwise the lowest surface height and the
     * spread between lowest and highest.
     */
    private static Site survey(Structure.GenerationContext context, int x, int z) {
        // The first sample replaces both bounds.
        int lowest = Integer.MAX_VALUE;
        int highest = Integer.MIN_VALUE;
        for (int sx : SAMPLES) {
            for (int sz : SAMPLES) {
                int surface = context.chunkGenerator().getFirstOccupiedHeight(
                        x + sx, z + sz, Heightmap.Types.WORLD_SURFACE_WG,
                        context.heightAccessor(), context.randomState());
                int floor = context.chunkGenerator().getFirstOccupiedHeight(
                        x + sx, z + sz, Heightmap.Types.OCEAN_FLOOR_WG,
                        context.heightAccessor(), context.randomState());
                // One wet sample rejects the whole candidate.
                if (surface != floor) {
                    return null;
                }
                lowest = Math.min(lowest, surface);
                highest = Math.max(highest, surface);
            }
        }
        // For example, surfaces ranging from 70 to 72 give ground 70 and spread 2.
        return new Site(lowest, highest - lowest);
    }

    @Override
    public StructureType<?> type() {
        return ModWorldgen.RUINED_THRONE.get();
    }
}
