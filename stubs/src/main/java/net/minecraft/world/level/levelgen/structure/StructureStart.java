// Stand-in of the game's StructureStart: only the members the mod calls.
package net.minecraft.world.level.levelgen.structure;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.chunk.ChunkGenerator;

/** One generated structure: its pieces, started in one chunk. Valid when it has a piece. */
public final class StructureStart {

    public static final StructureStart INVALID_START = new StructureStart(null, null, List.of());

    private final Structure structure;
    private final ChunkPos chunkPos;
    private final List<StructurePiece> pieces;

    public StructureStart(Structure structure, ChunkPos chunkPos, List<StructurePiece> pieces) {
        this.structure = structure;
        this.chunkPos = chunkPos;
        this.pieces = List.copyOf(pieces);
    }

    public Structure getStructure() {
        return this.structure;
    }

    public ChunkPos getChunkPos() {
        return this.chunkPos;
    }

    public List<StructurePiece> getPieces() {
        return this.pieces;
    }

    public boolean isValid() {
        return !this.pieces.isEmpty();
    }

    public BoundingBox getBoundingBox() {
        BoundingBox box = this.pieces.get(0).getBoundingBox();
        for (StructurePiece piece : this.pieces) {
            box = box.encapsulate(piece.getBoundingBox());
        }
        return box;
    }

    /** Post-processes the pieces that reach into the given chunk box. */
    public void placeInChunk(WorldGenLevel level, StructureManager structureManager, ChunkGenerator generator,
                             RandomSource random, BoundingBox chunkBB, ChunkPos chunkPos) {
        if (!this.isValid()) {
            return;
        }
        BoundingBox first = this.pieces.get(0).getBoundingBox();
        BlockPos centre = first.getCenter();
        BlockPos reference = new BlockPos(centre.getX(), first.minY(), centre.getZ());
        for (StructurePiece piece : this.pieces) {
            if (piece.getBoundingBox().intersects(chunkBB)) {
                piece.postProcess(level, structureManager, generator, random, chunkBB, chunkPos, reference);
            }
        }
    }
}
