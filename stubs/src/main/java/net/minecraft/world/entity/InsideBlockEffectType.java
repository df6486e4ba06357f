// Stand-in of the game's InsideBlockEffectType: only the members the mod calls.
package net.minecraft.world.entity;

import java.util.function.Consumer;

public enum InsideBlockEffectType {
    FIRE_IGNITE(entity -> entity.igniteForSeconds(8.0f)),
    LAVA_IGNITE(entity -> entity.igniteForSeconds(15.0f)),
    EXTINGUISH(Entity::clearFire);

    private final Consumer<Entity> effect;

    InsideBlockEffectType(Consumer<Entity> effect) { this.effect = effect; }

    public Consumer<Entity> effect() { return effect; }
}
