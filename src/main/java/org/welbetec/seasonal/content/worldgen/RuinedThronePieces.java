/*
 * Builds the ruined throne's single template piece and gives it an earthen footing. addPieces
 * turns a structure centre into a template origin and adds one Piece. The Piece saves its rotation
 * so a piece loaded from disk rebuilds the same placement settings. Its postProcess places the
 * template, then fills a disc of dirt beneath it down to solid ground, only within the chunk box
 * being generated.
 */
package org.welbetec.seasonal.content.worldgen;

import net.minecraft.core.BlockPos;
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
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;

import org.welbetec.seasonal.Seasonal;

/**
 * The ruined throne's only piece: one template, placed rotated around its pivot.
 */
public final class RuinedThronePieces {

    /**
     * The template id, also passed as the piece's template name string.
     */
    public static final Identifier THRONE = Seasonal.id("ruined_throne/throne");

    /** Rotation pivot within the template; it is placed over the structure's centre. */
    private static final BlockPos PIVOT = new BlockPos(4, 0, 4);

    /** How far the template is sunk below the surveyed ground. */
    private static final int GROUND_LAYER = 1;

    /** Squared radius of the footing filled in under the throne. */
    private static final int FOOTING_RADIUS_SQR = 20;

    private RuinedThronePieces() {
    }

    /**
     * Shifts the centre so the pivot lands on it and the template's bottom layer sits one block
     * down; for a centre of (100, 64, 200) the origin is (96, 63, 196).
     */
    public static void addPieces(
            StructureTemplateManager templates,
            BlockPos centre,
            Rotation rotation,
            StructurePiecesBuilder out
    ) {
        // put the pivot over the centre, with the bottom layer sunk into the ground
        BlockPos origin = centre.offset(-PIVOT.getX(), -GROUND_LAYER, -PIVOT.getZ());
        out.addPiece(new Piece(templates, origin, rotation));
    }

    public static class Piece extends TemplateStructurePiece {

        Piece(StructureTemplateManager templates, BlockPos origin, Rotation rotation) {
            // Generation depth 0; the rotation is baked into the settings here and saved later
            // under "Rot".
            super(ModWorldgen.RUINED_THRONE_PIECE.get(), 0, templates, THRONE, THRONE.toString(), makeSettings(rotation), origin);
        }

        public Piece(StructureTemplateManager templates, CompoundTag tag) {
            // Reads back the rotation written by addAdditionalSaveData; a tag without "Rot" makes
            // orElseThrow fail the load.
            super(ModWorldgen.RUINED_THRONE_PIECE.get(), tag, templates, template -> makeSettings(tag.read("Rot", Rotation.LEGACY_CODEC).orElseThrow()));
        }

        private static StructurePlaceSettings makeSettings(Rotation rotation) {
            return new StructurePlaceSettings()
                    .setRotation(rotation)
                    .setMirror(Mirror.NONE)
                    .setRotationPivot(PIVOT)
                    .setKnownShape(true)
                    .setLiquidSettings(LiquidSettings.IGNORE_WATERLOGGING);
        }

        @Override
        protected void addAdditionalSaveData(StructurePieceSerializationContext context, CompoundTag tag) {
            super.addAdditionalSaveData(context, tag);
            // Must use the same key and codec as the loading constructor, or a saved piece cannot
            // be rebuilt.
            tag.store("Rot", Rotation.LEGACY_CODEC, this.placeSettings.getRotation());
        }

        @Override
        public void postProcess(
                WorldGenLevel level,
                StructureManager structureManager,
                ChunkGenerator chunkGenerator,
                RandomSource random,
                BoundingBox chunkBB,
                ChunkPos chunkPos,
                BlockPos referencePos
        ) {
            // The template is placed first, so the footing starts below what it put down.
            super.postProcess(level, structureManager, chunkGenerator, random, chunkBB, chunkPos, referencePos);

            // Fill a round footing under the throne with dirt and coarse dirt, from just
            // below the template down to the first block that is not fillable.
            BlockPos middle = this.templatePosition.offset(PIVOT);
            // A 9 by 9 square, trimmed to a disc by the radius check below.
            for (int dx = -4; dx <= 4; dx++) {
                for (int dz = -4; dz <= 4; dz++) {
                    // For example, dx 4 and dz 2 give 20 and are kept; dx 4 and dz 3 give 25 and
                    // are skipped.
                    if (dx * dx + dz * dz > FOOTING_RADIUS_SQR) {
                        continue;
                    }
                    BlockPos pos = new BlockPos(middle.getX() + dx, this.templatePosition.getY() - 1, middle.getZ() + dz);
                    // The chunk box check keeps each call writing only inside the chunk being
                    // generated; neighbouring chunks fill their own columns.
                    while (pos.getY() > level.getMinY()
                            && chunkBB.isInside(pos)
                            && isFillable(level.getBlockState(pos))) {
                        // About one block in three is coarse dirt.
                        BlockState earth = random.nextInt(3) == 0
                                ? Blocks.COARSE_DIRT.defaultBlockState()
                                : Blocks.DIRT.defaultBlockState();
                        level.setBlock(pos, earth, Block.UPDATE_CLIENTS);
                        pos = pos.below();
                    }
                }
            }
        }

        /** Air, fluids and replaceable blocks are filled; anything else stops the footing. */
        private static boolean isFillable(BlockState state) {
            return state.isAir() || state.liquid() || state.canBeReplaced();
        }

        @Override
        protected void handleDataMarker(String marker, BlockPos pos, ServerLevelAccessor level, RandomSource random, BoundingBox chunkBB) {
            // data markers are ignored
        }
    }
}
