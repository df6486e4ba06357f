/*
 * Resolves something that can take items at a block position. It asks the platform service first,
 * and only when that returns null does it fall back to a vanilla Container. That container comes
 * from a WorldlyContainerHolder block or from a block entity, and a chest is widened to its
 * double-chest view when one exists. The fallback sink is a lambda that inserts into the container
 * and returns the leftover, working on a copy so the caller's stack is not changed.
 */
package org.welbetec.seasonal.content.inventory;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.Container;
import net.minecraft.world.WorldlyContainer;
import net.minecraft.world.WorldlyContainerHolder;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.jspecify.annotations.Nullable;
import org.welbetec.seasonal.platform.Services;
import org.welbetec.seasonal.platform.services.ItemSink;

/** Finds whatever can accept items at a position: platform-supplied sinks first,
 *  vanilla containers otherwise. */
public final class ItemSinks {
    private ItemSinks() {
    }

    /** The sink at the position, or null when nothing there takes items. The side selects which slots of a
     *  worldly container count. */
    public static @Nullable ItemSink find(ServerLevel level, BlockPos pos, @Nullable Direction side) {
        ItemSink capability = Services.PLATFORM.itemSink(level, pos, side);
        if (capability != null) {
            return capability;
        }
        Container container = container(level, pos);
        // The lambda captures the Container found now, together with the side. Every later insert
        // through this sink uses that same container object.
        return container == null ? null : stack -> insert(container, stack, side);
    }

    /** Whether the block at the position accepts items through its top face. */
    public static boolean isSink(ServerLevel level, BlockPos pos) {
        // UP is passed on to the platform lookup. In the vanilla fallback, any container makes
        // this true, because face slots are only checked when an insert actually runs.
        return find(level, pos, Direction.UP) != null;
    }

    private static @Nullable Container container(ServerLevel level, BlockPos pos) {
        BlockState state = level.getBlockState(pos);
        // Blocks such as the composter expose a container through the block itself and have no
        // block entity, so this test must come before the block-entity check.
        if (state.getBlock() instanceof WorldlyContainerHolder holder) {
            return holder.getContainer(state, level, pos);
        }
        // Plain blocks skip the block-entity lookup entirely.
        if (!state.hasBlockEntity()) {
            return null;
        }
        if (level.getBlockEntity(pos) instanceof Container container) {
            if (container instanceof ChestBlockEntity && state.getBlock() instanceof ChestBlock chest) {
                // Passing true skips the blocked-lid check, so the combined view is returned even
                // when something sits on the lid. A null result falls back to the single half.
                Container both = ChestBlock.getContainer(chest, state, level, pos, true);
                return both == null ? container : both;
            }
            return container;
        }
        return null;
    }

    /** Fills existing partial stacks before opening empty slots; returns what did not fit. */
    private static ItemStack insert(Container container, ItemStack stack, @Nullable Direction side) {
        ItemStack remaining = stack.copy();
        // slots stays null when every slot applies, either because no side was given or the
        // container is not worldly. In that case the loop index is itself the slot number.
        int[] slots = container instanceof WorldlyContainer worldly && side != null
                ? worldly.getSlotsForFace(side) : null;
        int size = slots == null ? container.getContainerSize() : slots.length;
        // Pass 0 skips empty slots and tops up matching stacks, and pass 1 uses only empty slots.
        // Example: put 40 cobblestone into a chest holding 50 in slot 3 with slot 0 empty. Pass 0
        // moves 14 into slot 3, and pass 1 puts the other 26 into slot 0.
        for (int pass = 0; pass < 2 && !remaining.isEmpty(); pass++) {
            for (int index = 0; index < size && !remaining.isEmpty(); index++) {
                int slot = slots == null ? index : slots[index];
                ItemStack inSlot = container.getItem(slot);
                if ((pass == 0 ? inSlot.isEmpty() : !inSlot.isEmpty()) || !canPlace(container, slot, remaining, side)) {
                    continue;
                }
                // The limit is the smaller of the container cap and the item's own cap. An item
                // that stacks to 16 stops at 16 even in a container that allows 64.
                int limit = Math.min(container.getMaxStackSize(remaining), remaining.getMaxStackSize());
                if (inSlot.isEmpty()) {
                    int moved = Math.min(limit, remaining.getCount());
                    // split takes the moved items out of remaining and returns them as a new stack
                    // for the slot.
                    container.setItem(slot, remaining.split(moved));
                    container.setChanged();
                } else if (ItemStack.isSameItemSameComponents(inSlot, remaining)) {
                    // moved is zero or less when the slot already holds the limit or more, and
                    // then nothing changes.
                    int moved = Math.min(limit - inSlot.getCount(), remaining.getCount());
                    if (moved > 0) {
                        inSlot.grow(moved);
                        remaining.shrink(moved);
                        container.setChanged();
                    }
                }
            }
        }
        // Empty when everything fit. Otherwise it is the leftover part of the copy.
        return remaining;
    }

    private static boolean canPlace(Container container, int slot, ItemStack stack, @Nullable Direction side) {
        // When a side is given, only the face check decides and canPlaceItem is not also
        // consulted.
        if (container instanceof WorldlyContainer worldly && side != null) {
            return worldly.canPlaceItemThroughFace(slot, stack, side);
        }
        return container.canPlaceItem(slot, stack);
    }
}
