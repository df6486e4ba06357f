package org.welbetec.seasonal.content.worldgen;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.levelgen.placement.PlacementModifierType;
import net.minecraft.world.level.levelgen.structure.StructureType;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType;

import org.welbetec.seasonal.registry.ModRegistries;
import org.welbetec.seasonal.registry.Registrar;
import org.welbetec.seasonal.registry.RegistryEntry;

/**
 * Structure types, structure piece types and placement modifiers of the mod: the
 * wicked barn, the witch tower and the ruined throne, each with its own piece type.
 */
public final class ModWorldgen {

    /**
     * The registrars must stay above the entries, because static fields initialise in declaration
     * order and the entries register through them.
     */
    public static final Registrar<StructureType<?>> STRUCTURE_TYPES =
            ModRegistries.create(Registries.STRUCTURE_TYPE);
    public static final Registrar<StructurePieceType> STRUCTURE_PIECES =
            ModRegistries.create(Registries.STRUCTURE_PIECE);
    public static final Registrar<PlacementModifierType<?>> PLACEMENT_MODIFIERS =
            ModRegistries.create(Registries.PLACEMENT_MODIFIER_TYPE);

    /**
     * Each structure type and its piece type share a name, but they live in separate registries.
     */
    public static final RegistryEntry<StructureType<WickedBarnStructure>> WICKED_BARN =
            STRUCTURE_TYPES.register("wicked_barn", key -> () -> WickedBarnStructure.CODEC);
    /**
     * The cast makes Piece::new bind to the constructor taking (StructureTemplateManager,
     * CompoundTag), which is how saved pieces are loaded back.
     */
    public static final RegistryEntry<StructurePieceType> WICKED_BARN_PIECE =
            STRUCTURE_PIECES.register("wicked_barn", key -> (StructurePieceType.StructureTemplateType) WickedBarnPieces.Piece::new);

    public static final RegistryEntry<StructureType<WitchTowerStructure>> WITCH_TOWER =
            STRUCTURE_TYPES.register("witch_tower", key -> () -> WitchTowerStructure.CODEC);
    public static final RegistryEntry<StructurePieceType> WITCH_TOWER_PIECE =
            STRUCTURE_PIECES.register("witch_tower", key -> (StructurePieceType.StructureTemplateType) WitchTowerPieces.Piece::new);

    public static final RegistryEntry<StructureType<RuinedThroneStructure>> RUINED_THRONE =
            STRUCTURE_TYPES.register("ruined_throne", key -> () -> RuinedThroneStructure.CODEC);
    public static final RegistryEntry<StructurePieceType> RUINED_THRONE_PIECE =
            STRUCTURE_PIECES.register("ruined_throne", key -> (StructurePieceType.StructureTemplateType) RuinedThronePieces.Piece::new);

    /** A placement rule: vetoes a position that lies inside any of the given structures. */
    public static final RegistryEntry<PlacementModifierType<OutsideStructureFilter>> OUTSIDE_STRUCTURE =
            PLACEMENT_MODIFIERS.register("outside_structure", key -> () -> OutsideStructureFilter.CODEC);

    /**
     * Holds only static members and is never instantiated.
     */
    private ModWorldgen() {
    }

    /** Called to load this class, which registers the entries above. */
    public static void touch() {
    }
}
