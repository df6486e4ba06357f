// Stand-in of the game's BiomeColors: only the members the mod calls.
package net.minecraft.client.renderer;

import net.minecraft.client.renderer.block.BlockAndTintGetter;
import net.minecraft.core.BlockPos;

public final class BiomeColors {
    public static final int DEFAULT_WATER_COLOR = 0xFF3F76E4;

    private BiomeColors() { }
    public static int getAverageWaterColor(BlockAndTintGetter level, BlockPos pos) { return DEFAULT_WATER_COLOR; }
}
