// Stand-in of the game's DifficultyInstance: only the members the mod calls.
package net.minecraft.world;

/** The local difficulty at a place, as a spawn sees it. */
public class DifficultyInstance {
}
