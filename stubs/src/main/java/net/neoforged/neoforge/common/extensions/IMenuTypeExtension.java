// Stand-in of NeoForge's IMenuTypeExtension: only the members the mod calls.
package net.neoforged.neoforge.common.extensions;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.inventory.MenuType;

import org.jspecify.annotations.Nullable;

public interface IMenuTypeExtension {
    /** A menu type whose menus may also read extra opening data (none here: no network, so null). */
    static <T extends AbstractContainerMenu> MenuType<T> create(ContainerFactory<T> factory) {
        return new MenuType<>((containerId, inventory) -> factory.create(containerId, inventory, null), FeatureFlags.VANILLA_SET);
    }

    @FunctionalInterface
    interface ContainerFactory<T extends AbstractContainerMenu> {
        T create(int containerId, Inventory inventory, @Nullable Object extraData);
    }
}
