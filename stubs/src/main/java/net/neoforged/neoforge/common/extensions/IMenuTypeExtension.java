// Stand-in of NeoForge's IMenuTypeExtension: only the members the mod calls.
package net.neoforged.neoforge.common.extensions;

import net.minecraft.world.entity.player.*;
import net.minecraft.world.inventory.*;
import net.minecraft.world.flag.*;
import org.jspecify.annotations.*;

public interface IMenuTypeExtension {
    static <T extends AbstractContainerMenu> MenuType<T> create(ContainerFactory<T> factory) {
        // Passes null extra data, where NeoForge passes the opening buffer.
        return new MenuType<>((containerId, inventory) -> factory.create(containerId, inventory, null), FeatureFlags.VANILLA_SET);
    }

    @FunctionalInterface
    interface ContainerFactory<T extends AbstractContainerMenu> {
        T create(int containerId, Inventory inventory, @Nullable Object extraData);
    }
}
