/*
 * Describes where and how the mod's mobs spawn naturally. BIOME_SPAWNS holds weighted biome
 * entries for a consumer to read. registerPlacements hands each spawning mob's placement type,
 * heightmap and predicate to a PlacementSink supplied by the caller.
 */
package org.welbetec.seasonal.content;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.SpawnPlacementType;
import net.minecraft.world.entity.SpawnPlacementTypes;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.levelgen.Heightmap;

public final class ModSpawns {
	/**
	 * Each evil scarecrow group holds exactly one, in two biomes; each ghost group holds exactly
	 * two, across five biomes; both entries have weight 100.
	 */
	public static final List<BiomeSpawn> BIOME_SPAWNS = List.of(
			new BiomeSpawn(ModEntityTypes.EVIL_SCARECROW, 100, 1, 1, List.of(
					Biomes.SWAMP,
					Biomes.PALE_GARDEN)),
			new BiomeSpawn(ModEntityTypes.GHOST, 100, 2, 2, List.of(
					Biomes.PALE_GARDEN,
					Biomes.SWAMP,
					Biomes.MANGROVE_SWAMP,
					Biomes.DARK_FOREST,
					Biomes.SOUL_SAND_VALLEY)));

	// An evil scarecrow spawn attempt passes with a chance of 1 in this value.
	private static final int EVIL_SCARECROW_SPAWN_ODDS = 1;

	/**
	 * type is a Supplier, so the list can hold registry entries without calling get() when the
	 * list is built.
	 */
	public record BiomeSpawn(
			Supplier<? extends EntityType<?>> type,
			int weight,
			int minCount,
			int maxCount,
			List<ResourceKey<Biome>> biomes) {
	}

	public interface PlacementSink {
		<T extends Mob> void register(
				EntityType<T> entityType,
				SpawnPlacementType placeType,
				Heightmap.Types heightmap,
				SpawnPlacements.SpawnPredicate<T> predicate);
	}

	private ModSpawns() {
	}

	public static void registerPlacements(PlacementSink sink) {
		// nextInt needs an odds value of at least 1 or it throws. At 1 it always returns 0, so
		// only the monster rules decide; at 4 roughly one attempt in four reaches them, because &&
		// skips them after a failed roll.
		sink.register(ModEntityTypes.EVIL_SCARECROW.get(), SpawnPlacementTypes.ON_GROUND,
				Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
				(entityType, level, reason, pos, random) -> random
						.nextInt(EVIL_SCARECROW_SPAWN_ODDS) == 0
						&& Monster.checkMonsterSpawnRules(
								entityType, level, reason, pos, random));

		sink.register(ModEntityTypes.GHOST.get(), SpawnPlacementTypes.ON_GROUND,
				Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
				Monster::checkMonsterSpawnRules);

		// The passive scarecrow uses the general mob rules, which, unlike the monster rules, need
		// no darkness.
		sink.register(ModEntityTypes.SCARECROW.get(), SpawnPlacementTypes.ON_GROUND,
				Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
				Mob::checkMobSpawnRules);
	}
}
