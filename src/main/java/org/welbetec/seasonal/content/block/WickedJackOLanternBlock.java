package org.welbetec.seasonal.content.block;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.CarvedPumpkinBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

/**
 * A jack o'lantern sealed with wicked resin. It faces and lights like the
 * evil jack o'lantern but leaks wicked wisps, and it is no altar head: only
 * the evil carved pumpkin and the evil jack o'lantern summon the lich.
 */
public class WickedJackOLanternBlock extends CarvedPumpkinBlock {

    public WickedJackOLanternBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    /**
     * Display tick for client-side visuals. The leak uses the whole-block box.
     */
    @Override
    public void animateTick(BlockState state, Level level, BlockPos pos, RandomSource random) {
        BlockEffect.WICKED.leak(state, level, pos, random);
    }
}
