// Stand-in of the game's MobSpawnSettings: only the members the mod calls.
package net.minecraft.world.level.biome;

import java.util.*;
import net.minecraft.world.entity.*;

public class MobSpawnSettings {
    public static final MobSpawnSettings EMPTY = new Builder().build();

    private final Map<MobCategory, List<WeightedSpawner>> spawners;

    private MobSpawnSettings(Map<MobCategory, List<WeightedSpawner>> spawners) { this.spawners = spawners; }

    public List<WeightedSpawner> getMobs(MobCategory category) { return spawners.getOrDefault(category, List.of()); }

    public record SpawnerData(EntityType<?> type, int minCount, int maxCount) {
        public SpawnerData {
            if (minCount > maxCount) {
                throw new IllegalArgumentException("minCount " + minCount + " > maxCount " + maxCount);
            }
        }
    }

    public record WeightedSpawner(SpawnerData data, int weight) { }

    public static class Builder {
        protected final Map<MobCategory, List<WeightedSpawner>> spawners = new LinkedHashMap<>();

        public Builder addSpawn(MobCategory category, int weight, SpawnerData data) {
            this.spawners.computeIfAbsent(category, c -> new ArrayList<>()).add(new WeightedSpawner(data, weight));
            return this;
        }

        public MobSpawnSettings build() {
            Map<MobCategory, List<WeightedSpawner>> copy = new LinkedHashMap<>();
            this.spawners.forEach((category, list) -> copy.put(category, List.copyOf(list)));
            return new MobSpawnSettings(copy);
        }
    }
}
