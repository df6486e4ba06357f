// Stand-in of the game's Climate: only the members the mod calls.
package net.minecraft.world.level.biome;

public final class Climate {

    private Climate() {
    }

    /** Handed to a biome source with each lookup; here it only carries the seed. */
    public record Sampler(long seed) {
    }
}
