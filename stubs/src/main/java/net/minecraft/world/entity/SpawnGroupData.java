// Stand-in of the game's SpawnGroupData: only the members the mod calls.
package net.minecraft.world.entity;

/** Data a spawn hands from one mob of a group to the next. */
public interface SpawnGroupData {
}
