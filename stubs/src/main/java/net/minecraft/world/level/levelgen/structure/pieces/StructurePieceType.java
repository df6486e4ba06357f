// Stand-in of the game's StructurePieceType: only the members the mod calls.
package net.minecraft.world.level.levelgen.structure.pieces;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.levelgen.structure.StructurePiece;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;

/** Loads a saved piece back from its tag. */
@FunctionalInterface
public interface StructurePieceType {

    StructurePiece load(StructurePieceSerializationContext context, CompoundTag tag);

    /** For template pieces, which only need the template manager to load. */
    @FunctionalInterface
    interface StructureTemplateType extends StructurePieceType {

        StructurePiece load(StructureTemplateManager templates, CompoundTag tag);

        @Override
        default StructurePiece load(StructurePieceSerializationContext context, CompoundTag tag) {
            return this.load(context.structureTemplateManager(), tag);
        }
    }
}
