// Stand-in of the game's CauldronBlock: only the members the mod calls.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.cauldron.CauldronInteractions;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.material.*;

/** The empty cauldron: rain and water drips fill it. */
public class CauldronBlock extends AbstractCauldronBlock {
    private static final float RAIN_FILL_CHANCE = 0.05F;

    public CauldronBlock(Properties properties) { super(properties, CauldronInteractions.EMPTY); }
    @Override
    public boolean isFull(BlockState state) { return false; }

    protected static boolean shouldHandlePrecipitation(Level level, Biome.Precipitation precipitation) {
        return precipitation == Biome.Precipitation.RAIN && level.getRandom().nextFloat() < RAIN_FILL_CHANCE;
    }

    @Override
    public void handlePrecipitation(BlockState state, Level level, BlockPos pos, Biome.Precipitation precipitation) {
        if (shouldHandlePrecipitation(level, precipitation)) {
            level.setBlockAndUpdate(pos, Blocks.WATER_CAULDRON.defaultBlockState());
            level.gameEvent(null, GameEvent.BLOCK_CHANGE, pos);
        }
    }

    @Override
    protected boolean canReceiveStalactiteDrip(Fluid fluid) { return fluid == Fluids.WATER; }
    @Override
    protected void receiveStalactiteDrip(BlockState state, Level level, BlockPos pos, Fluid fluid) {
        if (fluid == Fluids.WATER) {
            BlockState next = Blocks.WATER_CAULDRON.defaultBlockState();
            level.setBlockAndUpdate(pos, next);
            level.gameEvent(GameEvent.BLOCK_CHANGE, pos, GameEvent.Context.of(next));
            level.levelEvent(LevelEvent.DRIPSTONE_DRIP, pos, 0);
        }
    }
}
