// Stand-in of the game's StructurePieceType: only the members the mod calls.
package net.minecraft.world.level.levelgen.structure.pieces;

import net.minecraft.nbt.*;
import net.minecraft.world.level.levelgen.structure.*;
import net.minecraft.world.level.levelgen.structure.templatesystem.*;

@FunctionalInterface
public interface StructurePieceType {
    StructurePiece load(StructurePieceSerializationContext context, CompoundTag tag);

    @FunctionalInterface
    interface StructureTemplateType extends StructurePieceType {
        StructurePiece load(StructureTemplateManager templates, CompoundTag tag);

        default StructurePiece load(StructurePieceSerializationContext context, CompoundTag tag) {
            return this.load(context.structureTemplateManager(), tag);
        }
    }
}
