// Stand-in of the game's MapColor: only the members the mod calls.
package net.minecraft.world.level.material;

public final class MapColor {
    public static final MapColor FIRE = new MapColor(), COLOR_ORANGE = new MapColor(), GOLD = new MapColor(), EMERALD = new MapColor(), TERRACOTTA_BROWN = new MapColor();

    private MapColor() { }
}
