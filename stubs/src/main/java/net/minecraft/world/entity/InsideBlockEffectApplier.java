// Stand-in of the game's InsideBlockEffectApplier: only the members the mod calls.
package net.minecraft.world.entity;

import java.util.*;
import java.util.function.Consumer;

/** Collects what the blocks an entity stands in do to it, applied in the type's order once all are asked. */
public interface InsideBlockEffectApplier {
    void apply(InsideBlockEffectType type);

    void runBefore(InsideBlockEffectType type, Consumer<Entity> effect);

    final class StepBasedCollector implements InsideBlockEffectApplier {
        private final Map<InsideBlockEffectType, List<Consumer<Entity>>> effects = new EnumMap<>(InsideBlockEffectType.class);

        @Override
        public void apply(InsideBlockEffectType type) { effects.computeIfAbsent(type, t -> new ArrayList<>()).add(type.effect()); }

        @Override
        public void runBefore(InsideBlockEffectType type, Consumer<Entity> effect) {
            effects.computeIfAbsent(type, t -> new ArrayList<>()).add(0, effect);
        }

        public void applyAndClear(Entity entity) {
            effects.values().forEach(list -> list.forEach(effect -> effect.accept(entity)));
            effects.clear();
        }
    }
}
