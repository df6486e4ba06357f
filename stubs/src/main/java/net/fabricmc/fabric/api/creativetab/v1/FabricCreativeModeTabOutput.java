// Stand-in of Fabric's FabricCreativeModeTabOutput: only the members the mod calls.
package net.fabricmc.fabric.api.creativetab.v1;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/** Collects the stacks listeners add to one tab, in the order they add them. */
public class FabricCreativeModeTabOutput {
    private final List<ItemStack> added = new ArrayList<>();

    public void accept(Item item) {
        accept(item.getDefaultInstance());
    }

    public void accept(ItemStack stack) {
        added.add(stack);
    }

    public List<ItemStack> getAdded() {
        return added;
    }
}
