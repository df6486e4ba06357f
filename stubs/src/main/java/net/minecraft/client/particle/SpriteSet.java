// Stand-in of the game's SpriteSet: only the members the mod calls.
package net.minecraft.client.particle;

import net.minecraft.resources.Identifier;

@FunctionalInterface
public interface SpriteSet {
    Identifier get(int age, int lifetime);
}
