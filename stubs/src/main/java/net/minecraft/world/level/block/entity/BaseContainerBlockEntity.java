// Stand-in of the game's BaseContainerBlockEntity: only the members the mod calls.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.network.chat.*;
import net.minecraft.world.inventory.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.state.*;
import org.jspecify.annotations.*;

public abstract class BaseContainerBlockEntity extends BlockEntity implements Container, MenuProvider {
    protected BaseContainerBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState blockState) {
        super(type, pos, blockState);
    }

    protected abstract Component getDefaultName();

    protected abstract NonNullList<ItemStack> getItems();

    protected abstract void setItems(NonNullList<ItemStack> items);

    protected abstract AbstractContainerMenu createMenu(int containerId, Inventory inventory);

    /**
     * Any custom name is ignored here, unlike the game.
     */
    public Component getDisplayName() { return getDefaultName(); }
    public @Nullable AbstractContainerMenu createMenu(int containerId, Inventory inventory, Player player) {
        // No lock check happens here, unlike the game, which gives null when the player cannot
        // open the container.
        return createMenu(containerId, inventory);
    }

    public boolean isEmpty() {
        for (ItemStack stack : getItems()) {
            if (!stack.isEmpty()) { return false; }
        }
        return true;
    }

    public ItemStack getItem(int slot) { return getItems().get(slot); }
    public ItemStack removeItem(int slot, int count) {
        ItemStack stack = getItems().get(slot);
        if (stack.isEmpty() || count <= 0) { return ItemStack.EMPTY; }
        ItemStack taken = stack.split(count);
        setChanged();
        return taken;
    }

    public ItemStack removeItemNoUpdate(int slot) {
        ItemStack stack = getItems().get(slot);
        getItems().set(slot, ItemStack.EMPTY);
        return stack;
    }

    public void setItem(int slot, ItemStack stack) {
        // The stack is not trimmed to the slot's limit here, unlike the game.
        getItems().set(slot, stack);
        setChanged();
    }

    public boolean stillValid(Player player) { return Container.stillValidBlockEntity(this, player); }
    public void clearContent() {
        for (int i = 0; i < getItems().size(); i++) {
            getItems().set(i, ItemStack.EMPTY);
        }
    }
}
