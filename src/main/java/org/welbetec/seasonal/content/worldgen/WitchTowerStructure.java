package org.welbetec.seasonal.content.worldgen;

import com.mojang.serialization.MapCodec;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureType;

public class WitchTowerStructure extends Structure {

	public static final MapCodec<WitchTowerStructure> CODEC = simpleCodec(WitchTowerStructure::new);

	/** Largest allowed difference between the highest and the lowest
	 * surveyed surface across the footprint. */
	private static final int MAX_HEIGHT_DIFFERENCE = 4;
	/** Deepest water the tower may stand in at any sampled column. */
	private static final int MAX_WATER_DEPTH = 2;
	/** Offsets from the chunk centre of the sites tried; the flattest one wins. */
	private static final int[][] CANDIDATES = {
			{0, 0},
			{-5, -5}, {5, -5}, {-5, 5}, {5, 5},
	};

	/** Sample offsets, on both axes, spread over a site's footprint. */
	private static final int[] SAMPLES = {-5, -2, 0, 2, 5};

	public WitchTowerStructure(StructureSettings settings) {
		super(settings);
	}

	@Override
	public Optional<GenerationStub> findGenerationPoint(GenerationContext context) {
		if (!StructureBiomes.couldExistAtChunkCenter(context)) {
			return Optional.empty();
		}
		
		// The samples form a square, so the survey does not depend on rotation and it can be drawn
		// first.
		Rotation rotation = Rotation.getRandom(context.random());
		
		Site best = null;
		// x and z are read only once best is set, so the zeros are never used.
		int x = 0;
		int z = 0;
		ChunkPos chunk = context.chunkPos();
		for (int[] candidate : CANDIDATES) {
			int cx = chunk.getMiddleBlockX() + candidate[0];
			int cz = chunk.getMiddleBlockZ() + candidate[1];
			Site measured = survey(context, cx, cz);
			// A strict comparison makes ties keep the earlier candidate, centre first.
			if (measured != null && (best == null || measured.spread() < best.spread())) {
				best = measured;
				x = cx;
				z = cz;
			}
		}
		if (best == null || best.spread() > MAX_HEIGHT_DIFFERENCE) {
			return Optional.empty();
		}
		BlockPos centre = new BlockPos(x, best.ground(), z);
		
		// The builder gets the surveyed centre and the rotation drawn above.
		return Optional.of(new GenerationStub(centre, builder -> WitchTowerPieces.addPieces(context.structureTemplateManager(), centre, rotation, builder)));
	}
	
	/** Where the tower would stand, and how much the ground moves under its
	 * footprint. */
	private record Site(int ground, int spread) {
	}
	
	/** Null when any sampled column stands under more than MAX_WATER_DEPTH
	 * of water. */
	private static Site survey(GenerationContext context, int x, int z) {
		int lowest = Integer.MAX_VALUE;
		int highest = Integer.MIN_VALUE;
		for (int dx : SAMPLES) {
			for (int dz : SAMPLES) {
				int surface = context.chunkGenerator().getFirstOccupiedHeight(x + dx, z + dz, Heightmap.Types.WORLD_SURFACE_WG, context.heightAccessor(), context.randomState());
				int floor = context.chunkGenerator().getFirstOccupiedHeight(x + dx, z + dz, Heightmap.Types.OCEAN_FLOOR_WG, context.heightAccessor(), context.randomState());
				// Surface 63 over floor 61 is 2 deep and passes; 3 rules the site out.
				if (surface - floor > MAX_WATER_DEPTH) {
					return null;
				}
				lowest = Math.min(lowest, surface);
				highest = Math.max(highest, surface);
			}
		}
		// The tower's base is the highest of the 25 sampled surfaces, so no sampled column rises
		// above it.
		return new Site(highest, highest - lowest);
	}

	@Override
	public StructureType<?> type() {
		return ModWorldgen.WITCH_TOWER.get();
	}
}
