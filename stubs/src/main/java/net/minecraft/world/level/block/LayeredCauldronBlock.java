// Stand-in of the game's LayeredCauldronBlock: only the members the mod calls.
package net.minecraft.world.level.block;

import net.minecraft.world.entity.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.*;
import net.minecraft.world.level.material.*;
import net.minecraft.core.*;
import net.minecraft.core.cauldron.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.biome.*;

public class LayeredCauldronBlock extends AbstractCauldronBlock {
    public static final int MIN_FILL_LEVEL = 1;
    public static final int MAX_FILL_LEVEL = 3;
    public static final IntegerProperty LEVEL = BlockStateProperties.LEVEL_CAULDRON;

    private final Biome.Precipitation precipitationType;

    public LayeredCauldronBlock(Biome.Precipitation precipitationType, CauldronInteraction.Dispatcher interactions,
                                Properties properties) {
        super(properties, interactions);
        this.precipitationType = precipitationType;
        registerDefaultState(defaultBlockState().setValue(LEVEL, MIN_FILL_LEVEL));
    }

    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(LEVEL);
    }

    public boolean isFull(BlockState state) { return state.getValue(LEVEL) == MAX_FILL_LEVEL; }
    protected double getContentHeight(BlockState state) { return (6.0 + state.getValue(LEVEL) * 3.0) / 16.0; }

    public static void lowerFillLevel(BlockState state, Level level, BlockPos pos) {
        int fill = state.getValue(LEVEL) - 1;
        BlockState next = fill == 0 ? Blocks.CAULDRON.defaultBlockState() : state.setValue(LEVEL, fill);
        level.setBlockAndUpdate(pos, next);
    }

    protected void entityInside(BlockState state, Level level, BlockPos pos, Entity entity,
                                InsideBlockEffectApplier effectApplier, boolean isPrecise) {
        // Putting out a fire never uses up a level here, unlike the game, which lowers the fill
        // when a burning entity is extinguished.
        effectApplier.apply(InsideBlockEffectType.EXTINGUISH);
    }

    public void handlePrecipitation(BlockState state, Level level, BlockPos pos, Biome.Precipitation precipitation) {
        if (precipitation == precipitationType && !isFull(state)
                && CauldronBlock.shouldHandlePrecipitation(level, precipitation)) {
            BlockState next = state.setValue(LEVEL, state.getValue(LEVEL) + 1);
            level.setBlockAndUpdate(pos, next);
        }
    }

    protected boolean canReceiveStalactiteDrip(Fluid fluid) {
        return fluid == Fluids.WATER && precipitationType == Biome.Precipitation.RAIN;
    }

    protected void receiveStalactiteDrip(BlockState state, Level level, BlockPos pos, Fluid fluid) {
        if (!isFull(state)) {
            BlockState next = state.setValue(LEVEL, state.getValue(LEVEL) + 1);
            // No drip sound or game event follows here, unlike the game.
            level.setBlockAndUpdate(pos, next);
        }
    }
}
