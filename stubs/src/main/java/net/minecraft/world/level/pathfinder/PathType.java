// Stand-in of the game's PathType: only the members the mod calls.
package net.minecraft.world.level.pathfinder;

/** What a mob finds in a cell; a negative malus means it will not go there. */
public enum PathType {
    BLOCKED(-1.0F),
    OPEN(0.0F),
    WALKABLE(0.0F),
    WALKABLE_DOOR(0.0F),
    FENCE(-1.0F),
    LAVA(-1.0F),
    WATER(8.0F),
    WATER_BORDER(8.0F),
    FIRE_IN_NEIGHBOR(8.0F),
    FIRE(16.0F),
    DANGER_OTHER(8.0F),
    DAMAGE_OTHER(-1.0F),
    DOOR_OPEN(0.0F),
    DOOR_WOOD_CLOSED(-1.0F),
    DOOR_IRON_CLOSED(-1.0F),
    LEAVES(-1.0F);

    private final float malus;

    PathType(float malus) { this.malus = malus; }
    public float getMalus() { return malus; }
}
