// Stand-in of the game's StructureManager: only the members the mod calls.
package net.minecraft.world.level;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.world.level.levelgen.structure.*;
import net.minecraft.server.level.*;

public class StructureManager {
    private final LevelAccessor level;
    private final List<StructureStart> starts;

    public StructureManager(LevelAccessor level) { this(level, new ArrayList<>()); }

    private StructureManager(LevelAccessor level, List<StructureStart> starts) {
        this.level = level;
        this.starts = starts;
    }

    public StructureManager forWorldGenRegion(WorldGenRegion region) { return new StructureManager(region, starts); }
    public void addStart(StructureStart start) { starts.add(start); }

    /**
     * Scans only starts given to addStart, shared by every forWorldGenRegion copy; the game reads
     * structure references from chunks.
     */
    public StructureStart getStructureWithPieceAt(BlockPos pos, HolderSet<Structure> structures) {
        for (StructureStart start : starts) {
            if (!start.isValid() || structures.stream().noneMatch(holder -> holder.value() == start.getStructure())) {
                continue;
            }
            for (StructurePiece piece : start.getPieces()) {
                if (piece.getBoundingBox().isInside(pos)) { return start; }
            }
        }
        return StructureStart.INVALID_START;
    }
}
