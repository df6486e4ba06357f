// Stand-in of the game's SoulFireBlock: only the members the mod calls.
package net.minecraft.world.level.block;

import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import org.jspecify.annotations.Nullable;

/** Fire that stands only on soul sand or soul soil. */
public class SoulFireBlock extends Block {
    public SoulFireBlock(Properties properties) { super(properties); }

    public static boolean canSurviveOnBlock(BlockState state) {
        return state.is(Blocks.SOUL_SAND) || state.is(Blocks.SOUL_SOIL);
    }

    @Override
    protected boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) {
        return canSurviveOnBlock(level.getBlockState(pos.below()));
    }

    @Override
    protected List<ItemStack> getDrops(BlockState state, @Nullable BlockEntity blockEntity) { return List.of(); }
}
