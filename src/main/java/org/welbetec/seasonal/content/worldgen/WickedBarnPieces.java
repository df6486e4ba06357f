package org.welbetec.seasonal.content.worldgen;

import java.util.Map;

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
 * The barn, assembled from up to four templates. The barn shell and a
 * scarecrow are always placed; the cellar and the farmer come together with
 * CELLAR_CHANCE, and the scarecrow is the evil one with EVIL_SCARECROW_CHANCE.
 */
public final class WickedBarnPieces {

	public static final Identifier BARN = Seasonal.id("wicked_barn/barn");
	public static final Identifier CELLAR = Seasonal.id("wicked_barn/cellar");
	public static final Identifier FARMER = Seasonal.id("wicked_barn/farmer");
	public static final Identifier SCARECROW = Seasonal.id("wicked_barn/scarecrow");
	public static final Identifier EVIL_SCARECROW = Seasonal.id("wicked_barn/evil_scarecrow");

	/** Chance that the barn gets its cellar, and the farmer with it. */
	private static final float CELLAR_CHANCE = 0.5f;
	/** Chance that the barn's scarecrow is the evil one. */
	private static final float EVIL_SCARECROW_CHANCE = 0.25f;

	/**
	 * Where each piece sits relative to the barn's origin, in the templates'
	 * own coordinates. All pieces turn around PIVOT, so the compound keeps
	 * its layout whatever the rotation.
	 */
	private static final Map<Identifier, BlockPos> OFFSETS = Map.of(
			BARN, BlockPos.ZERO,
			CELLAR, new BlockPos(1, -3, 1),
			FARMER, new BlockPos(5, 3, 6),
			SCARECROW, new BlockPos(15, 3, 5),
			EVIL_SCARECROW, new BlockPos(15, 3, 5));

	/** The point, in the barn's own coordinates, about which the whole compound turns. */
	private static final BlockPos PIVOT = new BlockPos(10, 0, 6);

	/** How far below the surveyed ground the barn's origin sits. */
	private static final int GROUND_LAYER = 2;

	/**
	 * The footprint, in the barn's own coordinates, that is filled with dirt
	 * beneath the barn down to solid ground.
	 */
	private static final int PAD_SIZE_X = 21;
	private static final int PAD_SIZE_Z = 12;

	private WickedBarnPieces() {
	}

	/** Adds the barn's pieces to the builder; all of them share the barn's
	 * origin and rotation. */
	public static void addPieces(StructureTemplateManager templates, BlockPos centre, Rotation rotation, StructurePiecesBuilder builder, RandomSource random) {
		// Places the pivot on the surveyed centre and the origin GROUND_LAYER below it. For
		// example, centre (100, 64, 200) gives corner (90, 62, 194), so the pivot lands on the
		// centre whatever the rotation.
		BlockPos corner = centre.offset(-PIVOT.getX(), -GROUND_LAYER, -PIVOT.getZ());
		builder.addPiece(new Piece(templates, BARN, corner, rotation));
		// Both chances are always drawn, cellar first and scarecrow second. Swapping or skipping a
		// draw changes which barns a given seed yields.
		boolean cellar = random.nextFloat() < CELLAR_CHANCE;
		if (cellar) {
			builder.addPiece(new Piece(templates, CELLAR, corner, rotation));
		}
		boolean evil = random.nextFloat() < EVIL_SCARECROW_CHANCE;
		builder.addPiece(new Piece(templates, evil ? EVIL_SCARECROW : SCARECROW, corner, rotation));
		if (cellar) {
			builder.addPiece(new Piece(templates, FARMER, corner, rotation));
		}
	}

	public static class Piece extends TemplateStructurePiece {

		/**
		 * The template must be a key of OFFSETS. The piece sits at origin plus offset and turns
		 * about PIVOT minus offset. For FARMER that is corner + (5, 3, 6), with pivot (5, -3, 0).
		 */
		Piece(StructureTemplateManager templates, Identifier template, BlockPos barnOrigin, Rotation rotation) {
			super(ModWorldgen.WICKED_BARN_PIECE.get(), 0, templates, template, template.toString(),
					makeSettings(rotation, template), barnOrigin.offset(OFFSETS.get(template)));
		}

		/**
		 * Rebuilds a saved piece. The place settings come from the saved template name and the
		 * "Rot" tag, which must be present.
		 */
		public Piece(StructureTemplateManager templates, CompoundTag tag) {
			super(ModWorldgen.WICKED_BARN_PIECE.get(), tag, templates,
					template -> makeSettings(tag.read("Rot", Rotation.LEGACY_CODEC).orElseThrow(), template));
		}

		private static StructurePlaceSettings makeSettings(Rotation rotation, Identifier template) {
			return new StructurePlaceSettings()
					.setRotation(rotation)
					.setMirror(Mirror.NONE)
					// every piece turns around the same point, PIVOT expressed
					// in its own coordinates
					.setRotationPivot(PIVOT.subtract(OFFSETS.get(template)))
					.setFinalizeEntities(true)
					.setKnownShape(true)
					// placed blocks are not waterlogged by water already there
					.setLiquidSettings(LiquidSettings.IGNORE_WATERLOGGING);
		}

		@Override
		protected void addAdditionalSaveData(StructurePieceSerializationContext context, CompoundTag tag) {
			super.addAdditionalSaveData(context, tag);
			// The loading constructor reads this back under the same key to rebuild the rotation
			// and pivot.
			tag.store("Rot", Rotation.LEGACY_CODEC, this.placeSettings.getRotation());
		}

		/**
		 * Data markers in these templates place nothing.
		 */
		@Override
		protected void handleDataMarker(String markerId, BlockPos position, ServerLevelAccessor level, RandomSource random, BoundingBox chunkBB) {
		}

		@Override
		public void postProcess(WorldGenLevel level, StructureManager structureManager, ChunkGenerator generator, RandomSource random, BoundingBox chunkBB, ChunkPos chunkPos, BlockPos referencePos) {
			super.postProcess(level, structureManager, generator, random, chunkBB, chunkPos, referencePos);
			
			// Only the barn lays the dirt pad, once for the whole compound.
			if (!this.templateName.equals(BARN.toString())) {
				return;
			}
			
			BlockState dirt = Blocks.DIRT.defaultBlockState();
			for (int x = 0; x < PAD_SIZE_X; x++) {
				for (int z = 0; z < PAD_SIZE_Z; z++) {
					// Height GROUND_LAYER - 2 is 0, the barn's bottom layer. The footprint cell
					// goes through the same rotation about the pivot as the template.
					BlockPos cell = StructureTemplate.calculateRelativePosition(this.placeSettings, new BlockPos(x, GROUND_LAYER - 2, z));
					// The fill starts one block under the barn's bottom layer.
					BlockPos.MutableBlockPos pos = this.templatePosition.offset(cell).below().mutable();
					// Each call fills only columns inside this chunk's box. It stops at the
					// world's lowest level, which is never filled, or at the first block
					// isFillable rejects.
					while (pos.getY() > level.getMinY() && chunkBB.isInside(pos) && isFillable(level.getBlockState(pos))) {
						// Only clients are notified; neighbouring blocks get no update.
						level.setBlock(pos, dirt, Block.UPDATE_CLIENTS);
						pos.move(Direction.DOWN);
					}
				}
			}
		}
		
		/**
		 * Blocks the pad fills with dirt; the fill stops at the first block
		 * that is already solid ground.
		 */
		private static boolean isFillable(BlockState state) {
			// Air, any liquid and replaceable blocks give way to dirt.
			return state.isAir() || state.liquid() || state.canBeReplaced();
		}
	}

}
