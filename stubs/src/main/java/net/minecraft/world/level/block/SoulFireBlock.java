// Stand-in of the game's SoulFireBlock: only the members the mod calls.
package net.minecraft.world.level.block;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;
import org.jspecify.annotations.*;

public class SoulFireBlock extends Block {
    public SoulFireBlock(Properties properties) { super(properties); }

    public static boolean canSurviveOnBlock(BlockState state) {
        // Two fixed blocks are tested here, where the game tests a block tag instead.
        return state.is(Blocks.SOUL_SAND) || state.is(Blocks.SOUL_SOIL);
    }

    protected boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) {
        return canSurviveOnBlock(level.getBlockState(pos.below()));
    }

    protected List<ItemStack> getDrops(BlockState state, @Nullable BlockEntity blockEntity) { return List.of(); }
}
