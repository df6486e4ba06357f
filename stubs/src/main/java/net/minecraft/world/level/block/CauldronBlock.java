// Stand-in of the game's CauldronBlock: only the members the mod calls.
package net.minecraft.world.level.block;

import net.minecraft.world.level.material.*;
import net.minecraft.core.*;
import net.minecraft.core.cauldron.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.biome.*;
import net.minecraft.world.level.block.state.*;

public class CauldronBlock extends AbstractCauldronBlock {
    private static final float RAIN_FILL_CHANCE = 0.05F;

    public CauldronBlock(Properties properties) { super(properties, CauldronInteractions.EMPTY); }
    public boolean isFull(BlockState state) { return false; }

    protected static boolean shouldHandlePrecipitation(Level level, Biome.Precipitation precipitation) {
        // Snow always fails here, while the game also fills cauldrons from snow.
        return precipitation == Biome.Precipitation.RAIN && level.getRandom().nextFloat() < RAIN_FILL_CHANCE;
    }

    public void handlePrecipitation(BlockState state, Level level, BlockPos pos, Biome.Precipitation precipitation) {
        if (shouldHandlePrecipitation(level, precipitation)) {
            level.setBlockAndUpdate(pos, Blocks.WATER_CAULDRON.defaultBlockState());
        }
    }

    /**
     * Lava is refused here, while the game also fills an empty cauldron from dripping lava.
     */
    protected boolean canReceiveStalactiteDrip(Fluid fluid) { return fluid == Fluids.WATER; }
    protected void receiveStalactiteDrip(BlockState state, Level level, BlockPos pos, Fluid fluid) {
        if (fluid == Fluids.WATER) {
            BlockState next = Blocks.WATER_CAULDRON.defaultBlockState();
            level.setBlockAndUpdate(pos, next);
        }
    }
}
