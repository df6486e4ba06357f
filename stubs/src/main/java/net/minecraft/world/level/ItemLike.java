// Stand-in of the game's ItemLike: only the members the mod calls.
package net.minecraft.world.level;

import net.minecraft.world.item.*;

public interface ItemLike {
    Item asItem();
}
