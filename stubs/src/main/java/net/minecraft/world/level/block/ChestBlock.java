// Stand-in of the game's ChestBlock: only the members the mod calls.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.entity.*;
import net.minecraft.core.*;
import net.minecraft.world.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.*;
import org.jspecify.annotations.*;

public class ChestBlock extends HorizontalDirectionalBlock implements EntityBlock {
    public ChestBlock(Properties properties) { super(properties); }
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) { return new ChestBlockEntity(pos, state); }

    public static @Nullable Container getContainer(ChestBlock chest, BlockState state, Level level, BlockPos pos,
                                                    boolean ignoreBlocked) {
        // The flag is ignored and two halves are never joined, unlike the game, which checks
        // blocking and merges double chests.
        return level.getBlockEntity(pos) instanceof ChestBlockEntity container ? container : null;
    }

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
