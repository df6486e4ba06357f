// Stand-in of the game's HopperBlockEntity: a hopper's moving of items into and out of a container, face by face.
package net.minecraft.world.level.block.entity;

import net.minecraft.world.*;
import java.util.stream.*;
import net.minecraft.core.*;
import net.minecraft.world.item.*;

public class HopperBlockEntity {
    private HopperBlockEntity() { }

    public static ItemStack addItem(Container destination, ItemStack stack, Direction face) {
        for (int slot : slots(destination, face)) {
            ItemStack in = destination.getItem(slot);
            boolean allowed = destination.canPlaceItem(slot, stack)
                    && (!(destination instanceof WorldlyContainer worldly) || worldly.canPlaceItemThroughFace(slot, stack, face));
            if (!allowed || !in.isEmpty() && !ItemStack.isSameItemSameComponents(in, stack)) continue;
            int moved = Math.min(stack.getCount(), destination.getMaxStackSize(stack) - in.getCount());
            if (moved <= 0) continue;
            // Unlike the game, filling a destination hopper that was empty sets no transfer
            // cooldown on it here.
            destination.setItem(slot, stack.copyWithCount(in.getCount() + moved));
            stack = stack.copyWithCount(stack.getCount() - moved);
            destination.setChanged();
            if (stack.isEmpty()) break;
        }
        return stack;
    }

    public static ItemStack removeItem(Container source, Direction face) {
        for (int slot : slots(source, face)) {
            ItemStack in = source.getItem(slot);
            if (!in.isEmpty() && (!(source instanceof WorldlyContainer worldly) || worldly.canTakeItemThroughFace(slot, in, face))) {
                return source.removeItem(slot, 1);
            }
        }
        return ItemStack.EMPTY;
    }

    private static int[] slots(Container container, Direction face) {
        return container instanceof WorldlyContainer worldly ? worldly.getSlotsForFace(face)
                : IntStream.range(0, container.getContainerSize()).toArray();
    }
}
