// Stand-in of the game's EntitySpawnReason: only the members the mod calls.
package net.minecraft.world.entity;

public enum EntitySpawnReason {
    NATURAL,
    CHUNK_GENERATION,
    SPAWNER,
    STRUCTURE,
    MOB_SUMMONED,
    TRIGGERED,
    SPAWN_ITEM_USE,
    COMMAND,
    LOAD
}
