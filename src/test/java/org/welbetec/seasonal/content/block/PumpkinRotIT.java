package org.welbetec.seasonal.content.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.AttachedStemBlock;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.StemBlock;
import net.minecraft.world.level.block.state.BlockState;

import org.junit.jupiter.api.Test;
import org.welbetec.seasonal.TestGame;
import org.welbetec.seasonal.content.ModBlocks;

/** Job 32: NeoForge's crop-grow event rots one new pumpkin in fifty (Fabric's mixin is not applied here). */
class PumpkinRotIT {

    @Test
    void aPumpkinNewlyGrownFromAStemRotsOneTimeInFifty() {
        assumeTrue(TestGame.LOADER.equals("neoforge"), "Fabric rots through StemBlockMixin");
        ServerLevel level = TestGame.level();
        int rotten = 0;
        int pumpkins = 0;
        for (int i = 0; i < 2000; i++) {
            BlockPos stem = new BlockPos(i % 40 * 3, 1, i / 40 * 3);
            for (Direction side : Direction.Plane.HORIZONTAL) {
                level.setBlockAndUpdate(stem.relative(side).below(), Blocks.DIRT.defaultBlockState());
            }
            level.setBlockAndUpdate(stem.below(), Blocks.FARMLAND.defaultBlockState());
            level.setBlockAndUpdate(stem, Blocks.PUMPKIN_STEM.defaultBlockState().setValue(StemBlock.AGE, StemBlock.MAX_AGE));
            BlockState state;
            while (!(state = level.getBlockState(stem)).is(Blocks.ATTACHED_PUMPKIN_STEM)) {
                state.randomTick(level, stem, level.getRandom());
            }
            BlockState fruit = level.getBlockState(stem.relative(state.getValue(AttachedStemBlock.FACING)));
            rotten += fruit.is(ModBlocks.ROTTEN_PUMPKIN.get()) ? 1 : 0;
            pumpkins += fruit.is(Blocks.PUMPKIN) ? 1 : 0;
        }
        assertEquals(2000, rotten + pumpkins);
        // 2% of 2000 is 40; these bounds are four deviations off.
        assertTrue(rotten > 15 && rotten < 65, rotten + " of 2000");
    }
}
