// Stand-in of Fabric API's creative tab builder entry point.
package net.fabricmc.fabric.api.creativetab.v1;

import net.minecraft.world.item.CreativeModeTab;

public final class FabricCreativeModeTab {
    private FabricCreativeModeTab() {
    }

    /** A builder for a mod's own tab; the game places the tab, so no row or column is asked. */
    public static CreativeModeTab.Builder builder() {
        return CreativeModeTab.builder();
    }
}
