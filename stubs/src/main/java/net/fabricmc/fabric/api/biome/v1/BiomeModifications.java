// Stand-in of Fabric's BiomeModifications: only the members the mod calls.
package net.fabricmc.fabric.api.biome.v1;

import java.util.*;
import java.util.concurrent.*;
import java.util.function.*;
import net.minecraft.world.entity.*;

public final class BiomeModifications {
    public static final List<SpawnAddition> SPAWNS = new CopyOnWriteArrayList<>();

    public static void addSpawn(Predicate<BiomeSelectionContext> selector, MobCategory category,
                                EntityType<?> type, int weight, int minGroupSize, int maxGroupSize) {
        // Only records the addition in SPAWNS and changes no biome's spawns, unlike Fabric, which
        // applies it to the matching biomes.
        SPAWNS.add(new SpawnAddition(selector, category, type, weight, minGroupSize, maxGroupSize));
    }

    public record SpawnAddition(Predicate<BiomeSelectionContext> selector, MobCategory category,
                                EntityType<?> type, int weight, int minGroupSize, int maxGroupSize) {
    }
}
