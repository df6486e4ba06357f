// Stand-in of Fabric's FabricCreativeModeTabOutput: only the members the mod calls.
package net.fabricmc.fabric.api.creativetab.v1;

import java.util.*;
import net.minecraft.world.item.*;

public class FabricCreativeModeTabOutput {
    private final List<ItemStack> added = new ArrayList<>();
    public void accept(Item item) { accept(item.getDefaultInstance()); }
    public void accept(ItemStack stack) { added.add(stack); }
    public List<ItemStack> getAdded() { return added; }
}
