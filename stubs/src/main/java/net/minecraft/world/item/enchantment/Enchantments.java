// Stand-in of the game's Enchantments: only the members the mod calls.
package net.minecraft.world.item.enchantment;

import java.util.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.tags.*;

public final class Enchantments {
    public static final ResourceKey<Enchantment> PROTECTION =
            ResourceKey.create(Registries.ENCHANTMENT, Identifier.withDefaultNamespace("protection"));

    public static Map<ResourceKey<Enchantment>, Enchantment> bootstrap() {
        return Map.of(PROTECTION, new Enchantment(
                TagKey.create(Registries.ITEM, Identifier.withDefaultNamespace("enchantable/armor"))));
    }
}
