// Stand-in of the game's BiomeSource: only the members the mod calls.
package net.minecraft.world.level.biome;

import net.minecraft.core.*;

@FunctionalInterface
public interface BiomeSource {
    Holder<Biome> getNoiseBiome(int quartX, int quartY, int quartZ, Climate.Sampler sampler);

    static BiomeSource fixed(Holder<Biome> biome) { return (x, y, z, sampler) -> biome; }
}
