// Stand-in of the game's InsideBlockEffectType: only the members the mod calls.
package net.minecraft.world.entity;

import java.util.function.Consumer;

public enum InsideBlockEffectType {
    EXTINGUISH(Entity::clearFire);

    private final Consumer<Entity> effect;

    InsideBlockEffectType(Consumer<Entity> effect) { this.effect = effect; }

    public Consumer<Entity> effect() { return effect; }
}
