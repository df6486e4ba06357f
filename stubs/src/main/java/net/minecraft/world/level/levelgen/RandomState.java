// Stand-in of the game's RandomState: only the members the mod calls.
package net.minecraft.world.level.levelgen;

import net.minecraft.world.level.biome.Climate;

/** The seed-bound state a structure survey passes on to the chunk generator and biome source. */
public final class RandomState {

    private final long seed;
    private final Climate.Sampler sampler;

    public RandomState(long seed) {
        this.seed = seed;
        this.sampler = new Climate.Sampler(seed);
    }

    public long seed() {
        return this.seed;
    }

    public Climate.Sampler sampler() {
        return this.sampler;
    }
}
