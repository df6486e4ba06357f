// Stand-in of the game's MapColor: only the members the mod calls.
package net.minecraft.world.level.material;

public final class MapColor {
    public static final MapColor NONE = new MapColor(0);
    public static final MapColor GRASS = new MapColor(1);
    public static final MapColor SAND = new MapColor(2);
    public static final MapColor FIRE = new MapColor(4);
    public static final MapColor METAL = new MapColor(6);
    public static final MapColor PLANT = new MapColor(7);
    public static final MapColor SNOW = new MapColor(8);
    public static final MapColor DIRT = new MapColor(10);
    public static final MapColor STONE = new MapColor(11);
    public static final MapColor WATER = new MapColor(12);
    public static final MapColor WOOD = new MapColor(13);
    public static final MapColor COLOR_ORANGE = new MapColor(15);
    public static final MapColor COLOR_BROWN = new MapColor(26);
    public static final MapColor GOLD = new MapColor(30);
    public static final MapColor EMERALD = new MapColor(33);
    public static final MapColor TERRACOTTA_BROWN = new MapColor(48);

    public final int id;

    private MapColor(int id) {
        this.id = id;
    }
}
