// Stand-in of the game's Biome: only the members the mod calls.
package net.minecraft.world.level.biome;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;

public class Biome {
    /** The loaders' spawn additions, given each biome as the game made it while its registry is built (Launch adds them). */
    public static final List<BiConsumer<Holder<Biome>, MobSpawnSettings.Builder>> SPAWN_MODIFIERS = new ArrayList<>();

    public enum Precipitation {
        NONE,
        RAIN,
        SNOW
    }

    private final Precipitation precipitation;
    private final MobSpawnSettings mobSettings;

    public Biome(Precipitation precipitation, MobSpawnSettings mobSettings) {
        this.precipitation = precipitation;
        this.mobSettings = mobSettings;
    }

    public boolean hasPrecipitation() {
        return this.precipitation != Precipitation.NONE;
    }

    /** No temperature is kept, so the height does not turn rain into snow. */
    public Precipitation getPrecipitationAt(BlockPos pos, int seaLevel) {
        return this.precipitation;
    }

    public MobSpawnSettings getMobSettings() {
        return this.mobSettings;
    }
}
