// Stand-in of the game's LevelEvent: only the members the mod calls.
package net.minecraft.world.level.block;

public final class LevelEvent {
    public static final int SOUND_BAT_LIFTOFF = 1025;
    public static final int SOUND_DRIP_WATER_INTO_CAULDRON = 1047;
    public static final int PARTICLES_DESTROY_BLOCK = 2001;

    private LevelEvent() { }
}
