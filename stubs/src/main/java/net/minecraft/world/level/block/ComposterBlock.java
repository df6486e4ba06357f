// Stand-in of the game's ComposterBlock: only the members the mod calls.
package net.minecraft.world.level.block;

import java.util.*;
import net.minecraft.world.item.Item;

/** Only the table of compost chances: item to the chance it raises the composter's level. */
public class ComposterBlock extends Block {
    public static final Map<Item, Float> COMPOSTABLES = new HashMap<>();

    public ComposterBlock(Properties properties) { super(properties); }
}
