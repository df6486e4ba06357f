// Stand-in of the game's RandomState: only the members the mod calls.
package net.minecraft.world.level.levelgen;

import net.minecraft.world.level.biome.*;

public final class RandomState {
    private final Climate.Sampler sampler;

    public RandomState(long seed) { this.sampler = new Climate.Sampler(seed); }

    public Climate.Sampler sampler() { return sampler; }
}
