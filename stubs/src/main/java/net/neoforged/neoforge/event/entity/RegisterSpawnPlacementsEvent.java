// Stand-in of NeoForge's RegisterSpawnPlacementsEvent: only the members the mod calls.
package net.neoforged.neoforge.event.entity;

import net.minecraft.world.entity.*;
import net.minecraft.world.level.levelgen.*;
import net.neoforged.bus.api.*;
import net.neoforged.fml.event.*;

public class RegisterSpawnPlacementsEvent extends Event implements IModBusEvent {
    public <T extends Mob> void register(EntityType<T> type, SpawnPlacementType placement, Heightmap.Types heightmap,
                                         SpawnPlacements.SpawnPredicate<T> predicate, Operation operation) {
        // REPLACE is the only operation: the game's register overwrites what a type had.
        SpawnPlacements.register(type, placement, heightmap, predicate);
    }

    public enum Operation {
        REPLACE
    }
}
