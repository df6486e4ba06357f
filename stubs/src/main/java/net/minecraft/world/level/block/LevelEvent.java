// Stand-in of the game's LevelEvent: only the members the mod calls.
package net.minecraft.world.level.block;

public final class LevelEvent {
    public static final int PARTICLES_DESTROY_BLOCK = 2001;

    private LevelEvent() { }
}
