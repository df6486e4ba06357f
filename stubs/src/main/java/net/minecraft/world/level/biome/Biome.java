// Stand-in of the game's Biome: only the members the mod calls.
package net.minecraft.world.level.biome;

import net.minecraft.core.BlockPos;

public class Biome {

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
