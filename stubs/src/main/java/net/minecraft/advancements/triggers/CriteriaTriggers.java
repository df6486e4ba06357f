// Stand-in of the game's CriteriaTriggers: only the members the mod calls.
package net.minecraft.advancements.triggers;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public final class CriteriaTriggers {
    public static final SummonedEntityTrigger SUMMONED_ENTITY = new SummonedEntityTrigger();

    private CriteriaTriggers() {
    }

    /** Advancements are not evaluated; each trigger keeps what it was fired with, for tests to read. */
    public static final class SummonedEntityTrigger {
        private final List<Entity> fired = new ArrayList<>();

        public void trigger(ServerPlayer player, Entity entity) {
            fired.add(entity);
        }

        public List<Entity> fired() {
            return fired;
        }
    }
}
