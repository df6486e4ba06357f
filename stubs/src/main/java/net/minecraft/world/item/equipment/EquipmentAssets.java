// Stand-in of the game's EquipmentAssets: only the members the mod calls.
package net.minecraft.world.item.equipment;

import net.minecraft.core.*;
import net.minecraft.resources.*;

public final class EquipmentAssets {
    public static final ResourceKey<? extends Registry<EquipmentAsset>> ROOT_ID =
            ResourceKey.createRegistryKey(Identifier.withDefaultNamespace("equipment_asset"));
    public static final ResourceKey<EquipmentAsset> IRON = create("iron");
    public static final ResourceKey<EquipmentAsset> GOLD = create("gold");

    private static ResourceKey<EquipmentAsset> create(String name) {
        return ResourceKey.create(ROOT_ID, Identifier.withDefaultNamespace(name));
    }
}
