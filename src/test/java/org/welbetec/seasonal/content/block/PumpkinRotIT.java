/*
 * Grows 2000 pumpkins from a fully aged stem and counts how many come out as the mod's rotten
 * pumpkin instead of a plain one. Each round resets the stem, random-ticks it until it becomes an
 * attached stem, follows its facing to the fruit, requires that fruit to be rotten or plain, and
 * removes it so the next round has a free spot. The final bounds accept a rate near one in fifty.
 */
package org.welbetec.seasonal.content.block;

import static org.junit.jupiter.api.Assertions.*;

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

/** Job 32: one pumpkin in fifty newly grown from a stem rots (NeoForge's crop-grow event, Fabric's StemBlockMixin). */
class PumpkinRotIT {

    @Test
    void aPumpkinNewlyGrownFromAStemRotsOneTimeInFifty() {
        ServerLevel level = TestGame.level();
        BlockPos stem = new BlockPos(0, 1, 0);
        // Dirt under each of the four horizontal neighbours gives the fruit ground to grow on on
        // every side.
        for (Direction side : Direction.Plane.HORIZONTAL) {
            level.setBlockAndUpdate(stem.relative(side).below(), Blocks.DIRT.defaultBlockState());
        }
        int rotten = 0;
        for (int i = 0; i < 2000; i++) {
            // Already at MAX_AGE, so a successful random tick grows a fruit rather than aging the
            // stem.
            level.setBlockAndUpdate(stem, Blocks.PUMPKIN_STEM.defaultBlockState().setValue(StemBlock.AGE, StemBlock.MAX_AGE));
            BlockState state;
            // A random tick does not always grow, so ticks repeat until the stem has turned into
            // the attached form.
            while (!(state = level.getBlockState(stem)).is(Blocks.ATTACHED_PUMPKIN_STEM)) {
                state.randomTick(level, stem, level.getRandom());
            }
            // The attached stem's FACING points at the block where the fruit grew.
            BlockPos fruit = stem.relative(state.getValue(AttachedStemBlock.FACING));
            if (level.getBlockState(fruit).is(ModBlocks.ROTTEN_PUMPKIN.get())) {
                rotten++;
            } else {
                // Any fruit that is neither rotten nor a plain pumpkin fails the test.
                assertTrue(level.getBlockState(fruit).is(Blocks.PUMPKIN));
            }
            level.removeBlock(fruit, false);
        }
        // 2% of 2000 is 40; these bounds are four deviations off.
        assertTrue(rotten > 15 && rotten < 65, rotten + " of 2000");
    }
}
