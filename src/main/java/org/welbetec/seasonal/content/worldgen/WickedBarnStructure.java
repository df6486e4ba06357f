package org.welbetec.seasonal.content.worldgen;

import com.mojang.serialization.MapCodec;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureType;

public class WickedBarnStructure extends Structure {

	public static final MapCodec<WickedBarnStructure> CODEC = simpleCodec(WickedBarnStructure::new);

	/** Largest allowed difference between the highest and the lowest
	 * surveyed surface across the footprint. */
	private static final int MAX_HEIGHT_DIFFERENCE = 4;

	/** Offsets from the chunk centre of the sites tried; the flattest one wins. */
	private static final int[][] CANDIDATES = {
			{0, 0},
			{-6, -6}, {6, -6}, {-6, 6}, {6, 6},
	};

	/** Sample offsets along the barn's long axis. */
	private static final int[] ALONG = {-10, -5, 0, 5, 10};
	/** Sample offsets across the barn's short axis. */
	private static final int[] ACROSS = {-6, -2, 2, 5};

	public WickedBarnStructure(StructureSettings settings) {
		super(settings);
	}

	@Override
	public Optional<GenerationStub> findGenerationPoint(GenerationContext context) {
		if (!StructureBiomes.couldExistAtChunkCenter(context)) {
			return Optional.empty();
		}
		// Rotation is drawn before the survey because it decides which way the footprint lies.
		Rotation rotation = Rotation.getRandom(context.random());
		Site best = null;
		BlockPos site = null;
		ChunkPos chunk = context.chunkPos();
		for (int[] candidate : CANDIDATES) {
			int x = chunk.getMiddleBlockX() + candidate[0];
			int z = chunk.getMiddleBlockZ() + candidate[1];
			Site measured = survey(context, x, z, rotation);
			// With a strict comparison a tie keeps the earlier candidate, so the chunk centre wins
			// ties.
			if (measured != null && (best == null || measured.spread() < best.spread())) {
				best = measured;
				site = new BlockPos(x, measured.ground(), z);
			}
		}
		// site is null exactly when no candidate survived the water check.
		if (site == null || best.spread() > MAX_HEIGHT_DIFFERENCE) {
			return Optional.empty();
		}
		BlockPos chosen = site;
		// The pieces use the surveyed centre and the same rotation the survey used.
		return Optional.of(new GenerationStub(chosen, builder -> WickedBarnPieces.addPieces(context.structureTemplateManager(), chosen, rotation, builder, context.random())));
	}

	/** Where the barn would stand, and how much the ground moves under its
	 * footprint. */
	private record Site(int ground, int spread) {
	}

	/** Null when any sampled column of the footprint lies under water. */
	private static Site survey(GenerationContext context, int x, int z, Rotation rotation) {
		// A quarter turn swaps the long axis from x onto z. ALONG -10..10 and ACROSS -6..5 cover
		// the 21 by 12 pad around the pivot.
		boolean quarter = rotation == Rotation.CLOCKWISE_90 || rotation == Rotation.COUNTERCLOCKWISE_90;
		int lowest = Integer.MAX_VALUE;
		int highest = Integer.MIN_VALUE;
		int sum = 0;
		int columns = 0;
		for (int along : ALONG) {
			for (int across : ACROSS) {
				int blockX = x + (quarter ? across : along);
				int blockZ = z + (quarter ? along : across);
				int surface = context.chunkGenerator().getFirstOccupiedHeight(blockX, blockZ, Heightmap.Types.WORLD_SURFACE_WG, context.heightAccessor(), context.randomState());
				int floor = context.chunkGenerator().getFirstOccupiedHeight(blockX, blockZ, Heightmap.Types.OCEAN_FLOOR_WG, context.heightAccessor(), context.randomState());
				// any water over the ground rules the site out
				if (surface != floor) {
					return null;
				}
				lowest = Math.min(lowest, surface);
				highest = Math.max(highest, surface);
				sum += surface;
				columns++;
			}
		}
		// the barn stands on the average surface height
		return new Site(Math.round((float) sum / columns), highest - lowest);
	}

	@Override
	public StructureType<?> type() {
		return ModWorldgen.WICKED_BARN.get();
	}
}
