package org.welbetec.seasonal.content.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.ScheduledTickAccess;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.LevelEvent;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jspecify.annotations.Nullable;
import org.welbetec.seasonal.content.ModBlockEntities;
import org.welbetec.seasonal.content.ModBlocks;
import org.welbetec.seasonal.content.ModEntityTypes;
import org.welbetec.seasonal.content.ModItems;
import org.welbetec.seasonal.content.ModParticles;

/**
 * A scarecrow on its post, two blocks tall.
 *
 * The lower half holds the {@link ScarecrowBlockEntity} that keeps creatures
 * away; the upper half is there to be seen and struck. Breaking either half
 * takes both down and drops one scarecrow, from the lower half.
 *
 * A wicked heart wakes a scarecrow into an evil scarecrow mob, and a hallowed
 * heart wakes an evil scarecrow into a scarecrow mob. The evil scarecrow block
 * is this same class under its own registry key.
 */
public class ScarecrowBlock extends Block implements EntityBlock {

    public static final EnumProperty<DoubleBlockHalf> HALF = BlockStateProperties.DOUBLE_BLOCK_HALF;

    /** The post the lower half is made of. */
    private static final VoxelShape LOWER_SHAPE = Block.column(4.0, 0.0, 16.0);
    /** The stuffed body and head of the upper half. */
    private static final VoxelShape UPPER_SHAPE = Block.column(12.0, 0.0, 16.0);

    public ScarecrowBlock(BlockBehaviour.Properties properties) {
        super(properties);
        this.registerDefaultState(this.defaultBlockState().setValue(HALF, DoubleBlockHalf.LOWER));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        super.createBlockStateDefinition(builder);
        builder.add(HALF);
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return state.getValue(HALF) == DoubleBlockHalf.LOWER ? LOWER_SHAPE : UPPER_SHAPE;
    }

    @Override
    public @Nullable BlockState getStateForPlacement(BlockPlaceContext context) {
        BlockPos pos = context.getClickedPos();
        Level level = context.getLevel();
        // The upper half needs room: inside the world and free to be replaced.
        if (pos.getY() < level.getMaxY() && level.getBlockState(pos.above()).canBeReplaced()) {
            return this.defaultBlockState();
        }
        return null;
    }

    @Override
    public void setPlacedBy(Level level, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) {
        // The item places the lower half; the upper half follows above it.
        level.setBlock(pos.above(), state.setValue(HALF, DoubleBlockHalf.UPPER), Block.UPDATE_ALL);
    }

    @Override
    protected BlockState updateShape(BlockState state, LevelReader level, ScheduledTickAccess ticks, BlockPos pos,
                                     Direction direction, BlockPos neighborPos, BlockState neighborState,
                                     RandomSource random) {
        // A half whose partner is gone falls away with it, the lower half dropping the scarecrow.
        // Only the side facing the partner is looked at: above the lower half, below the upper
        // one.
        if (direction == towardPartner(state.getValue(HALF)) && !isPartner(state, neighborState)) {
            return Blocks.AIR.defaultBlockState();
        }
        return super.updateShape(state, level, ticks, pos, direction, neighborPos, neighborState, random);
    }

    @Override
    public BlockState playerWillDestroy(Level level, BlockPos pos, BlockState state, Player player) {
        // Only the lower half drops the scarecrow. Struck from above, the lower half falls away
        // with its drop; a creative player gets no drop, so there it is taken away quietly.
        if (!level.isClientSide() && player.isCreative() && state.getValue(HALF) == DoubleBlockHalf.UPPER) {
            BlockPos below = pos.below();
            BlockState lower = level.getBlockState(below);
            if (isPartner(state, lower)) {
                clearQuietly(level, below, lower);
            }
        }
        return super.playerWillDestroy(level, pos, state, player);
    }

    @Override
    protected InteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player,
                                          InteractionHand hand, BlockHitResult hitResult) {
        EntityType<? extends Mob> woken = wokenBy(stack, state);
        if (woken == null) {
            return InteractionResult.TRY_WITH_EMPTY_HAND;
        }
        // Only the server wakes the scarecrow and uses up the heart. SUCCESS is still returned on
        // the client so both sides agree the click was used.
        if (level instanceof ServerLevel serverLevel) {
            wake(serverLevel, pos, state, woken, player);
            stack.consume(1, player);
        }
        return InteractionResult.SUCCESS;
    }

    /**
     * The mob a heart wakes from this scarecrow, or null if the heart does nothing to it: a wicked
     * heart turns a scarecrow evil, a hallowed heart turns an evil scarecrow good.
     */
    private static @Nullable EntityType<? extends Mob> wokenBy(ItemStack stack, BlockState state) {
        if (state.is(ModBlocks.SCARECROW.get()) && stack.is(ModItems.WICKED_HEART.get())) {
            return ModEntityTypes.EVIL_SCARECROW.get();
        }
        if (state.is(ModBlocks.EVIL_SCARECROW.get()) && stack.is(ModItems.HALLOWED_HEART.get())) {
            return ModEntityTypes.SCARECROW.get();
        }
        return null;
    }

    /** Takes both halves down and stands the woken mob where the post was, facing the player. */
    private static void wake(ServerLevel level, BlockPos pos, BlockState state, EntityType<? extends Mob> woken,
                             Player player) {
        DoubleBlockHalf half = state.getValue(HALF);
        BlockPos partner = pos.relative(towardPartner(half));
        BlockState partnerState = level.getBlockState(partner);
        // The partner goes first and quietly, so the clicked half is not shape-updated into
        // falling away and dropping a scarecrow.
        if (isPartner(state, partnerState)) {
            clearQuietly(level, partner, partnerState);
        }
        level.setBlock(pos, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
        level.levelEvent(LevelEvent.PARTICLES_DESTROY_BLOCK, pos, Block.getId(state));
        BlockPos lower = half == DoubleBlockHalf.LOWER ? pos : partner;

        // If creation fails the blocks are already gone and nothing wakes.
        Mob mob = woken.create(level, EntitySpawnReason.TRIGGERED);
        if (mob == null) {
            return;
        }
        mob.snapTo(lower.getX() + 0.5, lower.getY(), lower.getZ() + 0.5, player.getYRot() + 180.0F, 0.0F);
        mob.finalizeSpawn(level, level.getCurrentDifficultyAt(lower), EntitySpawnReason.TRIGGERED, null);
        // A woken scarecrow was made on purpose, so it never despawns.
        mob.setPersistenceRequired();
        level.addFreshEntity(mob);

        // Hallowed wisps for a scarecrow woken good, wicked ones for an evil one.
        level.sendParticles(woken == ModEntityTypes.SCARECROW.get() ? ModParticles.HALLOWED_SOUL.get() : ModParticles.WICKED_SOUL.get(),
                lower.getX() + 0.5,
                lower.getY() + 1,
                lower.getZ() + 0.5,
                30,
                0.4,
                0.8,
                0.4,
                0.02
        );
        level.playSound(null, lower, SoundEvents.SOUL_ESCAPE.value(), SoundSource.BLOCKS, 1.0F, 1.0F);
    }

    /**
     * Takes one half away with break particles, without drops and without the shape update that
     * would make its partner fall away and drop a scarecrow of its own.
     */
    private static void clearQuietly(Level level, BlockPos pos, BlockState state) {
        // Flag 51 is 1 | 2 | 16 | 32: neighbour and client updates, no shape updates of the
        // neighbours, and no drops.
        level.setBlock(pos, Blocks.AIR.defaultBlockState(), 51);
        level.levelEvent(LevelEvent.PARTICLES_DESTROY_BLOCK, pos, Block.getId(state));
    }

    /** Whether other is the other half of the same scarecrow as state. */
    private static boolean isPartner(BlockState state, BlockState other) {
        return other.is(state.getBlock()) && other.getValue(HALF) != state.getValue(HALF);
    }

    /** Where the other half lies: above the lower half, below the upper one. */
    private static Direction towardPartner(DoubleBlockHalf half) {
        return half == DoubleBlockHalf.LOWER ? Direction.UP : Direction.DOWN;
    }

    @Override
    public @Nullable BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        // Only the lower half keeps watch; the upper half has no block entity.
        return state.getValue(HALF) == DoubleBlockHalf.LOWER ? new ScarecrowBlockEntity(pos, state) : null;
    }

    @Override
    public <T extends BlockEntity> @Nullable BlockEntityTicker<T> getTicker(Level level, BlockState state,
                                                                            BlockEntityType<T> type) {
        // Only the server scares, and only the scarecrow's block entity type gets a ticker.
        if (level.isClientSide() || type != ModBlockEntities.SCARECROW.get()) {
            return null;
        }
        BlockEntityTicker<ScarecrowBlockEntity> ticker = ScarecrowBlockEntity::serverTick;
        // The unchecked cast matches T because type was compared with SCARECROW above.
        return (BlockEntityTicker<T>) (BlockEntityTicker) ticker;
    }
}
