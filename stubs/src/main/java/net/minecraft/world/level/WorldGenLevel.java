// Stand-in of the game's WorldGenLevel: only the members the mod calls.
package net.minecraft.world.level;

/** A level that structures and features are placed into. */
public interface WorldGenLevel extends ServerLevelAccessor {
}
