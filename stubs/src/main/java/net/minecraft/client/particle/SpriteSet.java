// Stand-in of the game's SpriteSet: only the members the mod calls.
package net.minecraft.client.particle;

import net.minecraft.resources.Identifier;

/** A particle type's sprites, picked by age. */
@FunctionalInterface
public interface SpriteSet {
    Identifier get(int age, int lifetime);
}
