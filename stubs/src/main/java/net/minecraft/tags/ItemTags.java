// Stand-in of the game's ItemTags: only the members the mod calls.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;

/** The game's item tags the mod reads; their members are in the stand-in's own data files. */
public final class ItemTags {
    public static final TagKey<Item> SHOVELS = create("shovels");
    public static final TagKey<Item> SOUL_FIRE_BASE_BLOCKS = create("soul_fire_base_blocks");

    private ItemTags() {
    }

    private static TagKey<Item> create(String name) {
        return TagKey.create(Registries.ITEM, Identifier.withDefaultNamespace(name));
    }
}
