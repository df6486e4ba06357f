// Stand-in of the game's ChestBlockEntity: only the members the mod calls.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.*;
import net.minecraft.network.chat.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.inventory.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.state.*;

public class ChestBlockEntity extends BaseContainerBlockEntity {
    private NonNullList<ItemStack> items = NonNullList.withSize(27, ItemStack.EMPTY);

    public ChestBlockEntity(BlockPos pos, BlockState blockState) { super(BlockEntityType.CHEST, pos, blockState); }
    protected Component getDefaultName() { return Component.translatable("container.chest"); }
    public int getContainerSize() { return 27; }
    protected NonNullList<ItemStack> getItems() { return items; }
    protected void setItems(NonNullList<ItemStack> items) { this.items = items; }
    /**
     * Always null here, while the game opens a three-row chest menu.
     */
    protected AbstractContainerMenu createMenu(int containerId, Inventory inventory) { return null; }
}
