// Stand-in of the game's PathType: only the members the mod calls.
package net.minecraft.world.level.pathfinder;

public enum PathType { BLOCKED, OPEN, WALKABLE, LAVA, WATER, WATER_BORDER, FIRE_IN_NEIGHBOR, FIRE, LEAVES }
