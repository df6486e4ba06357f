package org.welbetec.seasonal.content.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.InsideBlockEffectApplier;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.ScheduledTickAccess;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.welbetec.seasonal.content.ModDamageTypes;

/**
 * Blue fire left where a soul fireball lands and soul fire cannot stand.
 *
 * It burns whatever walks into it, but it never spreads and it consumes
 * nothing: it stands on any sturdy top face and goes out on its own after a
 * few seconds.
 */
public class GhostFireBlock extends Block {

    /** The shortest burn, in ticks; each fire burns up to BURN_SPREAD ticks longer. */
    private static final int BURN_TICKS = 80;
    private static final int BURN_SPREAD = 40;

    private static final float BURN_SECONDS = 4.0f;
    private static final float DAMAGE = 1.0f;

    /** A flat sheet on the floor, like the game's fires. */
    private static final VoxelShape SHAPE = Block.column(16.0, 0.0, 1.0);

    public GhostFireBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    /**
     * Whether ghost fire can burn at pos: the block beneath needs a sturdy top face. Whether the
     * space itself is free is for the caller to check.
     */
    public static boolean canStandAt(LevelReader level, BlockPos pos) {
        BlockPos below = pos.below();
        return level.getBlockState(below).isFaceSturdy(level, below, Direction.UP);
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return SHAPE;
    }

    @Override
    protected boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) {
        return canStandAt(level, pos);
    }

    @Override
    protected BlockState updateShape(BlockState state, LevelReader level, ScheduledTickAccess ticks, BlockPos pos,
                                     Direction direction, BlockPos neighborPos, BlockState neighborState,
                                     RandomSource random) {
        // Goes out when the floor under it goes. No other neighbour matters: it does not spread.
        return canSurvive(state, level, pos) ? state : Blocks.AIR.defaultBlockState();
    }

    @Override
    protected void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean movedByPiston) {
        super.onPlace(state, level, pos, oldState, movedByPiston);
        // The burn is timed from when the fire is lit; the tick puts it out.
        if (!oldState.is(state.getBlock())) {
            level.scheduleTick(pos, this, BURN_TICKS + level.getRandom().nextInt(BURN_SPREAD));
        }
    }

    @Override
    protected void tick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        level.setBlockAndUpdate(pos, Blocks.AIR.defaultBlockState());
    }

    @Override
    protected void entityInside(BlockState state, Level level, BlockPos pos, Entity entity,
                                InsideBlockEffectApplier effectApplier, boolean isPrecise) {
        // Burns like the bolt that lit it: the entity is set alight and scorched with soul flame.
        // Fire-immune entities, ghosts among them, shrug both off.
        if (level instanceof ServerLevel serverLevel && !entity.fireImmune()) {
            entity.igniteForSeconds(BURN_SECONDS);
            entity.hurtServer(serverLevel, ModDamageTypes.source(serverLevel, ModDamageTypes.SOUL_FLAME, null, null), DAMAGE);
        }
    }

    @Override
    public void animateTick(BlockState state, Level level, BlockPos pos, RandomSource random) {
        // The chances per call are 1 in 24 for a crackle and 2 in 3 for a flame.
        if (random.nextInt(24) == 0) {
            level.playLocalSound(pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, SoundEvents.CAMPFIRE_CRACKLE,
                    SoundSource.BLOCKS, 0.5F + random.nextFloat(), random.nextFloat() * 0.7F + 0.3F, false);
        }
        if (random.nextInt(3) != 0) {
            level.addParticle(ParticleTypes.SOUL_FIRE_FLAME,
                    pos.getX() + random.nextDouble(),
                    pos.getY() + random.nextDouble() * 0.5,
                    pos.getZ() + random.nextDouble(),
                    0.0, 0.02, 0.0);
        }
    }
}
