/*
 * A carved pumpkin that, when newly placed on the server, checks for a T-shaped build and summons
 * a HarvestLich from it. The build has this pumpkin or a lantern on top, rotten pumpkins either
 * side of a gold block, and a wicked resin block underneath. The pattern is built on first use and
 * cached per block instance. Summoning works only in the overworld when it is not bright outside.
 * Otherwise refuse plays a fizzle and a few particles and leaves the build intact. On success the
 * five blocks are cleared, and the lich spawns on the base block's position. Players nearby are
 * credited through the summoned-entity trigger.
 */
package org.welbetec.seasonal.content.block;

import net.minecraft.advancements.triggers.CriteriaTriggers;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CarvedPumpkinBlock;
import net.minecraft.world.level.block.LevelEvent;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.pattern.BlockInWorld;
import net.minecraft.world.level.block.state.pattern.BlockPattern;
import net.minecraft.world.level.block.state.pattern.BlockPatternBuilder;

import org.jspecify.annotations.Nullable;
import org.welbetec.seasonal.content.ModBlocks;
import org.welbetec.seasonal.content.ModEntityTypes;
import org.welbetec.seasonal.content.ModParticles;
import org.welbetec.seasonal.content.entity.HarvestLich;

public class EvilCarvedPumpkinBlock extends CarvedPumpkinBlock {
    @Nullable
    private BlockPattern lichPattern;

    public EvilCarvedPumpkinBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean movedByPiston) {
        super.onPlace(state, level, pos, oldState, movedByPiston);

        // Runs only when a different block was replaced, so a state change of this same block does
        // not retrigger the summon.
        if (!oldState.is(state.getBlock()) && level instanceof ServerLevel serverLevel) {
            trySummonLich(serverLevel, pos);
        }
    }

    private void trySummonLich(ServerLevel level, BlockPos pos) {
        BlockPattern.BlockPatternMatch match = lichPattern().find(level, pos);

        if (match == null) return;

        // Pattern coordinates are column then row counted from the top: (1,2,0) is the bottom
        // middle wicked resin block, which anchors the spawn and all effects.
        BlockPos base = match.getBlock(1, 2, 0).getPos();

        if (!level.dimension().equals(Level.OVERWORLD) || level.isBrightOutside()) {
            refuse(level, base);

            return;
        }

        // These positions are the top pumpkin, the left rotten pumpkin, the gold block, the right
        // rotten pumpkin and the base, in that order: every filled cell of the pattern.
        for (BlockPos taken : new BlockPos[]{
                match.getBlock(1, 0, 0).getPos(),
                match.getBlock(0, 1, 0).getPos(),
                match.getBlock(1, 1, 0).getPos(),
                match.getBlock(2, 1, 0).getPos(),
                base}) {

            // The state is read before it is replaced by air, so the break particles show the
            // block that was removed.
            BlockState taking = level.getBlockState(taken);
            level.setBlock(taken, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
            level.levelEvent(LevelEvent.PARTICLES_DESTROY_BLOCK, taken, Block.getId(taking));
        }

        HarvestLich lich = ModEntityTypes.HARVEST_LICH.get().create(level, EntitySpawnReason.TRIGGERED);

        // If create returns null the build has already been consumed and no lich appears.
        if (lich == null) return;

        // Centres the lich on the base block in x and z at the base's y, with zero yaw and pitch.
        lich.snapTo(base.getX() + 0.5, base.getY(), base.getZ() + 0.5, 0, 0);

        level.addFreshEntity(lich);

        // Every server player within 50 blocks of the lich's bounding box is credited with the
        // summon.
        for (ServerPlayer player : level.getEntitiesOfClass(ServerPlayer.class, lich.getBoundingBox().inflate(50))) {
            CriteriaTriggers.SUMMONED_ENTITY.trigger(player, lich);
        }

        level.playSound(null, base, SoundEvents.WITHER_SPAWN, SoundSource.HOSTILE, 1.0f, 1.2f);

        level.sendParticles(ModParticles.WICKED_SOUL.get(),
                base.getX() + 0.5,
                base.getY() + 1,
                base.getZ() + 0.5,
                60,
                0.6,
                1.0,
                0.6,
                0.04
        );
    }

    private void refuse(ServerLevel level, BlockPos base) {
        level.playSound(null, base, SoundEvents.FIRE_EXTINGUISH, SoundSource.BLOCKS, 0.7f, 0.6f);

        level.sendParticles(ModParticles.WICKED_SOUL.get(),
                base.getX() + 0.5,
                base.getY() + 1,
                base.getZ() + 0.5,
                8,
                0.3,
                0.3,
                0.3,
                0.0
        );
    }

    /**
     * Built on first use and kept afterwards. The top cell accepts either the evil carved pumpkin
     * or the evil jack o'lantern, so placing either can complete the build.
     */
    private BlockPattern lichPattern() {
        if (lichPattern == null) {
            lichPattern = BlockPatternBuilder.start()
                    .aisle(" P ", "RGR", " W ")
                    .where('P', BlockInWorld.hasState(state -> state.is(ModBlocks.EVIL_CARVED_PUMPKIN.get()) || state.is(ModBlocks.EVIL_JACK_O_LANTERN.get())))
                    .where('R', BlockInWorld.hasState(state -> state.is(ModBlocks.ROTTEN_PUMPKIN.get())))
                    .where('G', BlockInWorld.hasState(state -> state.is(Blocks.GOLD_BLOCK)))
                    .where('W', BlockInWorld.hasState(state -> state.is(ModBlocks.WICKED_RESIN_BLOCK.get())))
                    .build();
        }

        return lichPattern;
    }
}
