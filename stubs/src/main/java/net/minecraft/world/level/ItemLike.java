// Stand-in of the game's ItemLike: only the members the mod calls.
package net.minecraft.world.level;

import net.minecraft.world.item.Item;

/** Anything that stands for an item: an item itself, or a block through its item. */
public interface ItemLike {
    Item asItem();
}
