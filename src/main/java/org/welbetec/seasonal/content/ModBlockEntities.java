/*
 * Creates block entity types for scarecrows and witch cauldrons, each bound to a pair of blocks
 * from ModBlocks so both blocks of a pair create the same block entity class. Calling the empty
 * touch method runs the static initializer, which makes these register calls.
 */
package org.welbetec.seasonal.content;

import java.util.Set;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.block.entity.BlockEntityType;

import org.welbetec.seasonal.content.block.ScarecrowBlockEntity;
import org.welbetec.seasonal.content.block.WitchCauldronBlockEntity;
import org.welbetec.seasonal.registry.ModRegistries;
import org.welbetec.seasonal.registry.Registrar;
import org.welbetec.seasonal.registry.RegistryEntry;

public final class ModBlockEntities {

  public static final Registrar<BlockEntityType<?>> BLOCK_ENTITIES =
      ModRegistries.create(Registries.BLOCK_ENTITY_TYPE);

  /**
   * Both scarecrow blocks share this type; the factory reads ModBlocks entries through get(), so
   * those blocks must be resolvable when it runs.
   */
  public static final RegistryEntry<BlockEntityType<ScarecrowBlockEntity>> SCARECROW =
      BLOCK_ENTITIES.register(
          "scarecrow",
          key -> new BlockEntityType<>(
              ScarecrowBlockEntity::new,
              Set.of(ModBlocks.SCARECROW.get(), ModBlocks.EVIL_SCARECROW.get())));

  /**
   * The empty and water-filled cauldrons likewise share one type and one block entity class.
   */
  public static final RegistryEntry<BlockEntityType<WitchCauldronBlockEntity>> WITCH_CAULDRON =
      BLOCK_ENTITIES.register(
          "witch_cauldron",
          key -> new BlockEntityType<>(
              WitchCauldronBlockEntity::new,
              Set.of(ModBlocks.WITCH_CAULDRON.get(), ModBlocks.WATER_WITCH_CAULDRON.get())));

  private ModBlockEntities() {
  }

  /** Forces static initialization. */
  public static void touch() {
  }
}
