// Stand-in of NeoForge's MobSpawnSettingsBuilder: the spawns biome modifiers add to a biome.
package net.neoforged.neoforge.common.world;

import java.util.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.biome.*;

public class MobSpawnSettingsBuilder {
    private final List<Spawn> spawns = new ArrayList<>();

    public MobSpawnSettingsBuilder addSpawn(MobCategory category, int weight, MobSpawnSettings.SpawnerData data) {
        spawns.add(new Spawn(category, weight, data));
        return this;
    }

    public List<Spawn> getSpawns() { return spawns; }

    public record Spawn(MobCategory category, int weight, MobSpawnSettings.SpawnerData data) {
    }
}
