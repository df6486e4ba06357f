// Stand-in of the game's GameType: only the members the mod calls.
package net.minecraft.world.level;

public enum GameType {
    SURVIVAL,
    CREATIVE,
    ADVENTURE,
    SPECTATOR;

    public boolean isCreative() { return this == CREATIVE; }
    public String getName() { return name().toLowerCase(); }
}
