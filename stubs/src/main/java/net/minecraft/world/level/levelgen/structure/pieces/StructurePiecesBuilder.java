// Stand-in of the game's StructurePiecesBuilder: only the members the mod calls.
package net.minecraft.world.level.levelgen.structure.pieces;

import java.util.*;
import net.minecraft.world.level.levelgen.structure.*;

public class StructurePiecesBuilder {
    private final List<StructurePiece> pieces = new ArrayList<>();

    public void addPiece(StructurePiece piece) { this.pieces.add(piece); }

    public List<StructurePiece> pieces() { return List.copyOf(this.pieces); }

    public boolean isEmpty() { return this.pieces.isEmpty(); }

    public BoundingBox getBoundingBox() {
        // An empty builder throws IndexOutOfBoundsException here; the game throws
        // IllegalStateException instead.
        BoundingBox box = this.pieces.get(0).getBoundingBox();
        for (StructurePiece piece : this.pieces) {
            box = box.encapsulate(piece.getBoundingBox());
        }
        return box;
    }
}
