// Stand-in of NeoForge's ModifiableBiomeInfo: only the members the mod calls.
package net.neoforged.neoforge.common.world;

import java.util.List;

public final class ModifiableBiomeInfo {
    private ModifiableBiomeInfo() {
    }

    /** What the modifiers made of a biome; only its spawns are kept here. */
    public record BiomeInfo(List<MobSpawnSettingsBuilder.Spawn> spawns) {
        public static final class Builder {
            private final MobSpawnSettingsBuilder mobSpawnSettings = new MobSpawnSettingsBuilder();

            public MobSpawnSettingsBuilder getMobSpawnSettings() {
                return mobSpawnSettings;
            }

            public BiomeInfo build() {
                return new BiomeInfo(List.copyOf(mobSpawnSettings.getSpawns()));
            }
        }
    }
}
