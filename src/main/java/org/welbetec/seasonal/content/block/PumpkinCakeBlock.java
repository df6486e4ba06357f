package org.welbetec.seasonal.content.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.ScheduledTickAccess;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * A pumpkin cake, eaten a slice at a time like the game's cake: seven
 * slices, each taken by right-clicking while hungry. The last slice takes
 * the cake away.
 */
public class PumpkinCakeBlock extends Block {

    /** Slices eaten so far, 0 to 6. */
    public static final IntegerProperty BITES = BlockStateProperties.BITES;
    private static final int MAX_BITES = 6;

    /** Hunger and saturation of one slice, the same as a slice of the game's cake. */
    private static final int SLICE_NUTRITION = 2;
    private static final float SLICE_SATURATION = 0.1F;

    /**
     * One shape per bite count. Each bite takes two pixels off the west side of the 14-pixel cake,
     * so the last slice is two pixels wide.
     */
    private static final VoxelShape[] SHAPES = new VoxelShape[MAX_BITES + 1];

    static {
        for (int bites = 0; bites <= MAX_BITES; bites++) {
            SHAPES[bites] = Block.box(1 + bites * 2, 0, 1, 15, 8, 15);
        }
    }

    public PumpkinCakeBlock(BlockBehaviour.Properties properties) {
        super(properties);
        this.registerDefaultState(this.defaultBlockState().setValue(BITES, 0));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        super.createBlockStateDefinition(builder);
        builder.add(BITES);
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return SHAPES[state.getValue(BITES)];
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player,
                                               BlockHitResult hitResult) {
        // A player who is not hungry leaves the cake be, unless in creative.
        if (!player.canEat(false)) {
            return InteractionResult.PASS;
        }
        // Both sides eat, so the client's hunger bar moves at once.
        player.getFoodData().eat(SLICE_NUTRITION, SLICE_SATURATION);
        level.gameEvent(player, GameEvent.EAT, pos);

        int bites = state.getValue(BITES);
        if (bites < MAX_BITES) {
            level.setBlock(pos, state.setValue(BITES, bites + 1), Block.UPDATE_ALL);
        } else {
            // The last slice takes the cake away.
            level.setBlock(pos, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
            level.gameEvent(player, GameEvent.BLOCK_DESTROY, pos);
        }
        return InteractionResult.SUCCESS;
    }

    @Override
    protected boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) {
        // Like the game's cake, it needs something solid beneath it.
        return level.getBlockState(pos.below()).isSolid();
    }

    @Override
    protected BlockState updateShape(BlockState state, LevelReader level, ScheduledTickAccess ticks, BlockPos pos,
                                     Direction direction, BlockPos neighborPos, BlockState neighborState,
                                     RandomSource random) {
        // Only the block beneath holds the cake up.
        if (direction == Direction.DOWN && !canSurvive(state, level, pos)) {
            return Blocks.AIR.defaultBlockState();
        }
        return super.updateShape(state, level, ticks, pos, direction, neighborPos, neighborState, random);
    }
}
