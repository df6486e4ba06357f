// Stand-in of Fabric's BiomeSelectors: only the members the mod calls.
package net.fabricmc.fabric.api.biome.v1;

import java.util.*;
import java.util.function.*;
import net.minecraft.resources.*;
import net.minecraft.world.level.biome.*;

public final class BiomeSelectors {
    public static Predicate<BiomeSelectionContext> includeByKey(Collection<ResourceKey<Biome>> keys) {
        Set<ResourceKey<Biome>> chosen = Set.copyOf(keys);
        return context -> chosen.contains(context.getBiomeKey());
    }
}
