// Stand-in of the game's StructurePieceSerializationContext: only the members the mod calls.
package net.minecraft.world.level.levelgen.structure.pieces;

import net.minecraft.world.level.levelgen.structure.templatesystem.*;

public record StructurePieceSerializationContext(StructureTemplateManager structureTemplateManager) {
}
