// Stand-in of the game's Potions: only the members the mod calls.
package net.minecraft.world.item.alchemy;

import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;

public final class Potions {
    public static final Potion WATER = Registry.register(BuiltInRegistries.POTION, Identifier.withDefaultNamespace("water"), new Potion("water"));
}
