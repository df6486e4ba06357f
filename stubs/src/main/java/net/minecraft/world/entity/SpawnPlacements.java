// Stand-in of the game's SpawnPlacements: only the members the mod calls.
package net.minecraft.world.entity;

import java.util.*;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.levelgen.Heightmap;

public final class SpawnPlacements {
    private static final Map<EntityType<?>, SpawnPredicate<?>> PREDICATES = new HashMap<>();
    private static final Map<EntityType<?>, SpawnPlacementType> PLACEMENTS = new HashMap<>();

    private SpawnPlacements() {
    }

    /**
     * The heightmap argument is dropped here, and a second registration for a type overwrites the
     * first; the game keeps the heightmap and throws on a duplicate.
     */
    public static <T extends Mob> void register(EntityType<T> type, SpawnPlacementType placement,
                                                Heightmap.Types heightmap, SpawnPredicate<T> predicate) {
        PREDICATES.put(type, predicate);
        PLACEMENTS.put(type, placement);
    }

    public static SpawnPlacementType getPlacementType(EntityType<?> type) {
        return PLACEMENTS.getOrDefault(type, (level, pos, entityType) -> true);
    }

    /** Whether the type's registered rule lets it spawn here; true with none registered. */
    @SuppressWarnings("unchecked")
    public static <T extends Entity> boolean checkSpawnRules(EntityType<T> type, ServerLevelAccessor level,
                                                             EntitySpawnReason reason, BlockPos pos, RandomSource random) {
        SpawnPredicate<T> predicate = (SpawnPredicate<T>) PREDICATES.get(type);
        return predicate == null || predicate.test(type, level, reason, pos, random);
    }

    @FunctionalInterface
    public interface SpawnPredicate<T extends Entity> {
        boolean test(EntityType<T> type, ServerLevelAccessor level, EntitySpawnReason reason, BlockPos pos, RandomSource random);
    }
}
