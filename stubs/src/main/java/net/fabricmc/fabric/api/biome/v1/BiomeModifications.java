// Stand-in of Fabric's BiomeModifications: only the members the mod calls.
package net.fabricmc.fabric.api.biome.v1;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;

public final class BiomeModifications {
    /** Every spawn added, in order; whatever builds biomes applies those whose selector matches. */
    public static final List<SpawnAddition> SPAWNS = new CopyOnWriteArrayList<>();

    private BiomeModifications() {
    }

    public static void addSpawn(Predicate<BiomeSelectionContext> selector, MobCategory category,
                                EntityType<?> type, int weight, int minGroupSize, int maxGroupSize) {
        SPAWNS.add(new SpawnAddition(selector, category, type, weight, minGroupSize, maxGroupSize));
    }

    public record SpawnAddition(Predicate<BiomeSelectionContext> selector, MobCategory category,
                                EntityType<?> type, int weight, int minGroupSize, int maxGroupSize) {
    }
}
