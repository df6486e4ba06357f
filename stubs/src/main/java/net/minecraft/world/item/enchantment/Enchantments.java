// Stand-in of the game's Enchantments: only the members the mod calls.
package net.minecraft.world.item.enchantment;

import java.util.Map;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

public final class Enchantments {
    public static final ResourceKey<Enchantment> PROTECTION =
            ResourceKey.create(Registries.ENCHANTMENT, Identifier.withDefaultNamespace("protection"));

    private Enchantments() {
    }

    /** The game's enchantments by key, for the level's enchantment registry to hold. */
    public static Map<ResourceKey<Enchantment>, Enchantment> bootstrap() {
        return Map.of(PROTECTION, new Enchantment(
                TagKey.create(Registries.ITEM, Identifier.withDefaultNamespace("enchantable/armor"))));
    }
}
