// Stand-in of NeoForge's ModifiableBiomeInfo: only the members the mod calls.
package net.neoforged.neoforge.common.world;

import java.util.*;

public final class ModifiableBiomeInfo {
    public record BiomeInfo(List<MobSpawnSettingsBuilder.Spawn> spawns) {
        public static final class Builder {
            private final MobSpawnSettingsBuilder mobSpawnSettings = new MobSpawnSettingsBuilder();

            public MobSpawnSettingsBuilder getMobSpawnSettings() { return mobSpawnSettings; }

            public BiomeInfo build() { return new BiomeInfo(List.copyOf(mobSpawnSettings.getSpawns())); }
        }
    }
}
