// Stand-in of the game's StructureStart: only the members the mod calls.
package net.minecraft.world.level.levelgen.structure;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.util.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.chunk.*;

public final class StructureStart {
    public static final StructureStart INVALID_START = new StructureStart(null, null, List.of());

    private final Structure structure;
    private final List<StructurePiece> pieces;

    public StructureStart(Structure structure, ChunkPos chunkPos, List<StructurePiece> pieces) {
        this.structure = structure;
        this.pieces = List.copyOf(pieces);
    }

    public Structure getStructure() { return structure; }

    public List<StructurePiece> getPieces() { return pieces; }

    public boolean isValid() { return !this.pieces.isEmpty(); }

    public BoundingBox getBoundingBox() {
        BoundingBox box = this.pieces.get(0).getBoundingBox();
        for (StructurePiece piece : this.pieces) {
            box = box.encapsulate(piece.getBoundingBox());
        }
        return box;
    }

    /**
     * Places the intersecting pieces and stops there, without the game's follow-up call to the
     * structure's afterPlace step.
     */
    public void placeInChunk(WorldGenLevel level, StructureManager structureManager, ChunkGenerator generator,
                             RandomSource random, BoundingBox chunkBB, ChunkPos chunkPos) {
        if (!isValid()) { return; }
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
