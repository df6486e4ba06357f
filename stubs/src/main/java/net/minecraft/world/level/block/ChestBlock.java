// Stand-in of the game's ChestBlock: only the members the mod calls.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.Container;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.BlockState;
import org.jspecify.annotations.Nullable;

/** A single chest; the stand-in joins no double chests. */
public class ChestBlock extends HorizontalDirectionalBlock implements EntityBlock {
    public ChestBlock(Properties properties) { super(properties); }
    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) { return new ChestBlockEntity(pos, state); }

    public static @Nullable Container getContainer(ChestBlock chest, BlockState state, Level level, BlockPos pos,
                                                    boolean ignoreBlocked) {
        return level.getBlockEntity(pos) instanceof ChestBlockEntity container ? container : null;
    }

    @Override
    protected java.util.List<net.minecraft.world.item.ItemStack> getDrops(BlockState state, @Nullable BlockEntity blockEntity) {
        java.util.List<net.minecraft.world.item.ItemStack> drops = new java.util.ArrayList<>(super.getDrops(state, blockEntity));
        if (blockEntity instanceof ChestBlockEntity container) {
            for (int i = 0; i < container.getContainerSize(); i++) {
                if (!container.getItem(i).isEmpty()) { drops.add(container.removeItemNoUpdate(i)); }
            }
        }
        return drops;
    }
}
