package org.welbetec.seasonal.content.worldgen;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.Identifier;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.TemplateStructurePiece;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceSerializationContext;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePiecesBuilder;
import net.minecraft.world.level.levelgen.structure.templatesystem.LiquidSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;

import org.welbetec.seasonal.Seasonal;

/**
 * The witch tower's only piece: one template, turned around its pivot, on a
 * footing that fills the ground (or shallow water) under it.
 */
public final class WitchTowerPieces {

	/** Both the template to load and the piece's template name. */
	public static final Identifier TOWER = Seasonal.id("witch_tower/tower");

	/**
	 * Rotation pivot within the template; it is placed over the structure's centre.
	 * The footprint reaches FOOTPRINT_REACH blocks from it on every side, the same
	 * square the structure surveys.
	 */
	private static final BlockPos PIVOT = new BlockPos(5, 0, 5);
	private static final int FOOTPRINT_REACH = 5;

	/** How far the template is sunk below the surveyed ground. */
	private static final int GROUND_LAYER = 1;

	private WitchTowerPieces() {
	}

	public static void addPieces(StructureTemplateManager templates, BlockPos centre, Rotation rotation, StructurePiecesBuilder builder) {
		// Puts the pivot over the centre, with the bottom layer sunk into the ground. With the
		// pivot at (5, 0, 5) and sink 1, a centre of (100, 64, 200) gives an origin of
		// (95, 63, 195).
		BlockPos origin = centre.offset(-PIVOT.getX(), -GROUND_LAYER, -PIVOT.getZ());
		builder.addPiece(new Piece(templates, origin, rotation));
	}

	public static class Piece extends TemplateStructurePiece {

		Piece(StructureTemplateManager templates, BlockPos origin, Rotation rotation) {
			// Generation depth 0, since this is the only piece.
			super(ModWorldgen.WITCH_TOWER_PIECE.get(), 0, templates, TOWER, TOWER.toString(), makeSettings(rotation), origin);
		}

		/**
		 * Rebuilds a saved piece. The rotation comes back from the "Rot" tag, which must be
		 * present.
		 */
		public Piece(StructureTemplateManager templates, CompoundTag tag) {
			super(ModWorldgen.WITCH_TOWER_PIECE.get(), tag, templates, template -> makeSettings(tag.read("Rot", Rotation.LEGACY_CODEC).orElseThrow()));
		}

		private static StructurePlaceSettings makeSettings(Rotation rotation) {
			// The pivot must be the one addPieces centres on, or the template turns around a
			// different block.
			return new StructurePlaceSettings()
					.setRotation(rotation)
					.setMirror(Mirror.NONE)
					.setRotationPivot(PIVOT)
					.setKnownShape(true)
					// placed blocks are not waterlogged by the swamp water already there
					.setLiquidSettings(LiquidSettings.IGNORE_WATERLOGGING);
		}

		@Override
		protected void addAdditionalSaveData(StructurePieceSerializationContext context, CompoundTag tag) {
			super.addAdditionalSaveData(context, tag);
			// The key must match the one read in the loading constructor.
			tag.store("Rot", Rotation.LEGACY_CODEC, this.placeSettings.getRotation());
		}

		/**
		 * Data markers in this template place nothing.
		 */
		@Override
		protected void handleDataMarker(String marker, BlockPos pos, ServerLevelAccessor level, RandomSource random, BoundingBox chunkBB) {
		}

		@Override
		public void postProcess(WorldGenLevel level, StructureManager structureManager, ChunkGenerator generator, RandomSource random, BoundingBox chunkBB, ChunkPos chunkPos, BlockPos referencePos) {
			// The template is placed first, and the footing then grows down from below it.
			super.postProcess(level, structureManager, generator, random, chunkBB, chunkPos, referencePos);

			// The tower stands on the highest surveyed surface, so lower columns of the footprint
			// are filled with dirt and coarse dirt, from just below the template down to the first
			// block that is not fillable.
			for (int dx = -FOOTPRINT_REACH; dx <= FOOTPRINT_REACH; dx++) {
				for (int dz = -FOOTPRINT_REACH; dz <= FOOTPRINT_REACH; dz++) {
					// The footprint cell turns about the pivot with the template.
					BlockPos cell = StructureTemplate.calculateRelativePosition(this.placeSettings, PIVOT.offset(dx, 0, dz));
					BlockPos.MutableBlockPos pos = this.templatePosition.offset(cell).below().mutable();
					// Only blocks inside the current chunk's box are written; each chunk fills its
					// own share when it post-processes. The lowest world block is never filled.
					while (pos.getY() > level.getMinY() && chunkBB.isInside(pos) && isFillable(level.getBlockState(pos))) {
						// About one block in three becomes coarse dirt.
						BlockState earth = random.nextInt(3) == 0
								? Blocks.COARSE_DIRT.defaultBlockState()
								: Blocks.DIRT.defaultBlockState();
						// Updates clients only and triggers no neighbour updates.
						level.setBlock(pos, earth, Block.UPDATE_CLIENTS);
						pos.move(Direction.DOWN);
					}
				}
			}
		}

		/** Air, fluids and replaceable blocks are filled; anything else stops the footing. */
		private static boolean isFillable(BlockState state) {
			return state.isAir() || state.liquid() || state.canBeReplaced();
		}
	}
}
