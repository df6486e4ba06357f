// Stand-in of the game's CropBlock: only the members the mod calls.
package net.minecraft.world.level.block;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.*;
import net.minecraft.server.level.*;
import net.minecraft.util.*;
import net.minecraft.world.level.block.entity.*;
import org.jspecify.annotations.*;

public class CropBlock extends Block {
    public static final int MAX_AGE = 7;
    public static final IntegerProperty AGE = BlockStateProperties.AGE_7;

    public CropBlock(Properties properties) { super(properties); }
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) { builder.add(AGE); }
    protected IntegerProperty getAgeProperty() { return AGE; }
    public int getMaxAge() { return MAX_AGE; }
    public int getAge(BlockState state) { return state.getValue(getAgeProperty()); }
    public BlockState getStateForAge(int age) { return defaultBlockState().setValue(getAgeProperty(), age); }
    public final boolean isMaxAge(BlockState state) { return getAge(state) >= getMaxAge(); }
    protected boolean isRandomlyTicking(BlockState state) { return !isMaxAge(state); }
    protected void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        // This is a fixed one-in-five chance with no light check, unlike the game, which needs
        // enough light and scales the odds by nearby farmland.
        if (!isMaxAge(state) && random.nextInt(5) == 0) {
            BlockState grown = getStateForAge(getAge(state) + 1);
            level.setBlock(pos, grown, UPDATE_CLIENTS);
            level.cropGrown(pos, state, grown);
        }
    }

    protected boolean mayPlaceOn(BlockState state) { return state.getBlock() instanceof FarmlandBlock; }
    /**
     * No light check here, unlike the game, where crops also need light to survive.
     */
    protected boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) {
        return mayPlaceOn(level.getBlockState(pos.below()));
    }

    protected BlockState updateShape(BlockState state, LevelReader level, ScheduledTickAccess ticks, BlockPos pos,
                                     Direction direction, BlockPos neighborPos, BlockState neighborState,
                                     RandomSource random) {
        return direction == Direction.DOWN && !canSurvive(state, level, pos) ? Blocks.AIR.defaultBlockState() : state;
    }

    protected List<ItemStack> getDrops(BlockState state, @Nullable BlockEntity blockEntity) {
        List<ItemStack> drops = new ArrayList<>();
        Item produce = itemOfSameName();
        if (isMaxAge(state) && produce != Items.AIR) { drops.add(new ItemStack(produce)); }
        if (asItem() != Items.AIR) { drops.add(new ItemStack(asItem())); }
        return drops;
    }
}
