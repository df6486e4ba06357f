package org.welbetec.seasonal.platform.services;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;

/**
 * A menu's constructor, in the functional form a platform can hand to whatever
 * registration mechanism it uses.
 */
@FunctionalInterface
public interface MenuFactory<T extends AbstractContainerMenu> {

    /**
     * Same shape as a menu constructor, so a constructor reference can be passed directly.
     */
    T create(int containerId, Inventory playerInventory);
}
