// Stand-in of the game's Biome: only the members the mod calls.
package net.minecraft.world.level.biome;

import java.util.*;
import java.util.function.*;
import net.minecraft.core.*;

public class Biome {
    public static final List<BiConsumer<Holder<Biome>, MobSpawnSettings.Builder>> SPAWN_MODIFIERS = new ArrayList<>();

    public enum Precipitation { NONE, RAIN }

    private final MobSpawnSettings mobSettings;

    public Biome(Precipitation precipitation, MobSpawnSettings mobSettings) { this.mobSettings = mobSettings; }

    public MobSpawnSettings getMobSettings() { return mobSettings; }
}
