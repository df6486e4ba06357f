// Stand-in of the game's ChestBlockEntity: only the members the mod calls.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.*;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

/** 27 slots; the stand-in opens no chest menu. */
public class ChestBlockEntity extends BaseContainerBlockEntity {
    private NonNullList<ItemStack> items = NonNullList.withSize(27, ItemStack.EMPTY);

    public ChestBlockEntity(BlockPos pos, BlockState blockState) { super(BlockEntityType.CHEST, pos, blockState); }
    @Override
    protected Component getDefaultName() { return Component.translatable("container.chest"); }
    @Override
    public int getContainerSize() { return 27; }
    @Override
    protected NonNullList<ItemStack> getItems() { return items; }
    @Override
    protected void setItems(NonNullList<ItemStack> items) { this.items = items; }
    @Override
    protected AbstractContainerMenu createMenu(int containerId, Inventory inventory) { return null; }
}
