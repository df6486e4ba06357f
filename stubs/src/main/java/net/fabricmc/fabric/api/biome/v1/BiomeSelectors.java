// Stand-in of Fabric's BiomeSelectors: only the members the mod calls.
package net.fabricmc.fabric.api.biome.v1;

import java.util.Collection;
import java.util.Set;
import java.util.function.Predicate;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.biome.Biome;

public final class BiomeSelectors {
    private BiomeSelectors() {
    }

    public static Predicate<BiomeSelectionContext> includeByKey(Collection<ResourceKey<Biome>> keys) {
        Set<ResourceKey<Biome>> chosen = Set.copyOf(keys);
        return context -> chosen.contains(context.getBiomeKey());
    }
}
