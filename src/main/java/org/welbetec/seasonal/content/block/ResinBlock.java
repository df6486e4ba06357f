/*
 * A plain block that carries a BlockEffect. Its client-side animateTick hands every call to the
 * effect's whole-block leak, which emits the occasional soul wisp from an open face.
 */
package org.welbetec.seasonal.content.block;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class ResinBlock extends Block {
    private final BlockEffect effect;

    public ResinBlock(BlockEffect effect, BlockBehaviour.Properties properties) {
        super(properties);
        this.effect = effect;
    }

    public BlockEffect effect() {
        return effect;
    }

    @Override
    public void animateTick(BlockState state, Level level, BlockPos pos, RandomSource random) {
        effect.leak(state, level, pos, random);
    }
}
