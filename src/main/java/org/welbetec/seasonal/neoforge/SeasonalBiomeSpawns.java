/*
 * Adds the mod's extra mob spawns to biomes as a NeoForge biome modifier. During the ADD phase,
 * each entry of ModSpawns.BIOME_SPAWNS whose biome list contains the biome being modified adds one
 * spawner with its weight and group size. The modifier carries no data, so one shared instance and
 * a unit codec are all the loader needs.
 */
package org.welbetec.seasonal.neoforge;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.Holder;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.neoforged.neoforge.common.world.BiomeModifier;
import net.neoforged.neoforge.common.world.ModifiableBiomeInfo;

import org.welbetec.seasonal.Seasonal;
import org.welbetec.seasonal.content.ModSpawns;

/** NeoForge biome modifier for our {@link ModSpawns#BIOME_SPAWNS} list. */
final class SeasonalBiomeSpawns implements BiomeModifier {
    static final Identifier ID = Seasonal.id("biome_spawns");

    private static final SeasonalBiomeSpawns INSTANCE = new SeasonalBiomeSpawns();

    /**
     * A unit codec decodes any modifier of this type to the shared INSTANCE and encodes no fields.
     */
    static final MapCodec<SeasonalBiomeSpawns> CODEC = MapCodec.unit(INSTANCE);

    private SeasonalBiomeSpawns() {
    }

    @Override
    public void modify(final Holder<Biome> biome, final Phase phase, final ModifiableBiomeInfo.BiomeInfo.Builder builder) {
        // The loader calls modify once per phase, so acting only in ADD keeps each spawn from
        // being added more than once to a biome.
        if (phase != Phase.ADD) return;

        // One `addSpawn` call per spawn entry whose biome list matches this biome.
        for (final ModSpawns.BiomeSpawn spawn : ModSpawns.BIOME_SPAWNS) {
            if (spawn.biomes().stream().anyMatch(biome::is)) {
                // The spawn category comes from the entity type itself; the entry supplies only
                // the weight and the min and max group counts.
                builder.getMobSpawnSettings().addSpawn(spawn.type().get().getCategory(), spawn.weight(),
                        new MobSpawnSettings.SpawnerData(spawn.type().get(), spawn.minCount(), spawn.maxCount()));
            }
        }
    }

    @Override
    public MapCodec<? extends BiomeModifier> codec() {
        return CODEC;
    }
}
