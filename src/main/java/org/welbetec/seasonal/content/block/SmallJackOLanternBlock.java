package org.welbetec.seasonal.content.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.ScheduledTickAccess;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jspecify.annotations.Nullable;

/**
 * A jack o'lantern small enough to carry on a handle. Like a lantern it
 * stands on a block or hangs beneath one, and drops as an item once that
 * support is gone. The wicked ones leak their BlockEffect's wisps from the
 * lantern's body.
 */
public class SmallJackOLanternBlock extends Block {

    public static final BooleanProperty HANGING = BlockStateProperties.HANGING;
    /** The carved face looks this way, toward whoever placed it. */
    public static final EnumProperty<Direction> FACING = HorizontalDirectionalBlock.FACING;

    /**
     * The lantern's body, 8 pixels a side, on the floor when standing and one pixel up, under its
     * handle, when hanging.
     */
    private static final VoxelShape STANDING_SHAPE = Block.column(8.0, 0.0, 8.0);
    private static final VoxelShape HANGING_SHAPE = Block.column(8.0, 1.0, 9.0);

    /** The same bodies in block-local coordinates, for the wisps to leak from. */
    private static final AABB STANDING_BODY = new AABB(0.25, 0.0, 0.25, 0.75, 0.5, 0.75);
    private static final AABB HANGING_BODY = new AABB(0.25, 0.0625, 0.25, 0.75, 0.5625, 0.75);

    /** Null for the plain and evil small lanterns, which leak nothing. */
    @Nullable
    private final BlockEffect effect;

    public SmallJackOLanternBlock(@Nullable BlockEffect effect, BlockBehaviour.Properties properties) {
        super(properties);
        this.effect = effect;
        this.registerDefaultState(this.defaultBlockState()
                .setValue(HANGING, false)
                .setValue(FACING, Direction.NORTH));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        super.createBlockStateDefinition(builder);
        builder.add(HANGING, FACING);
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return state.getValue(HANGING) ? HANGING_SHAPE : STANDING_SHAPE;
    }

    @Override
    public @Nullable BlockState getStateForPlacement(BlockPlaceContext context) {
        BlockState facing = this.defaultBlockState()
                .setValue(FACING, context.getHorizontalDirection().getOpposite());
        // Clicking the underside of a block hangs the lantern from it; anything else stands it.
        // If the preferred way has no support, the other way is tried, and with neither there is
        // no placing it.
        boolean hang = context.getClickedFace() == Direction.DOWN;
        for (boolean hanging : new boolean[]{hang, !hang}) {
            BlockState state = facing.setValue(HANGING, hanging);
            if (canSurvive(state, context.getLevel(), context.getClickedPos())) {
                return state;
            }
        }
        return null;
    }

    @Override
    protected boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) {
        // A hanging lantern needs the centre of the face above it, a standing one the centre of
        // the face below, so a chain or a fence post will do.
        Direction support = supportSide(state);
        return Block.canSupportCenter(level, pos.relative(support), support.getOpposite());
    }

    @Override
    protected BlockState updateShape(BlockState state, LevelReader level, ScheduledTickAccess ticks, BlockPos pos,
                                     Direction direction, BlockPos neighborPos, BlockState neighborState,
                                     RandomSource random) {
        // Only a change on the supporting side matters. Losing the support turns the lantern to
        // air, which breaks it and drops it as an item.
        if (direction == supportSide(state) && !canSurvive(state, level, pos)) {
            return Blocks.AIR.defaultBlockState();
        }
        return super.updateShape(state, level, ticks, pos, direction, neighborPos, neighborState, random);
    }

    /** The side the lantern hangs or stands from. */
    private static Direction supportSide(BlockState state) {
        return state.getValue(HANGING) ? Direction.UP : Direction.DOWN;
    }

    /**
     * Display tick for client-side visuals. The leak uses the lantern's body rather than the whole
     * block.
     */
    @Override
    public void animateTick(BlockState state, Level level, BlockPos pos, RandomSource random) {
        if (effect != null) {
            effect.leak(level, pos, random, state.getValue(HANGING) ? HANGING_BODY : STANDING_BODY);
        }
    }
}
