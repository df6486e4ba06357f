// Stand-in of the game's StructurePieceSerializationContext: only the members the mod calls.
package net.minecraft.world.level.levelgen.structure.pieces;

import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;

/** What saving and loading pieces may need. */
public record StructurePieceSerializationContext(StructureTemplateManager structureTemplateManager) {
}
