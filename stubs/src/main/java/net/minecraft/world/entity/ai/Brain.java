// Stand-in of the game's Brain: only the members the mod calls.
package net.minecraft.world.entity.ai;

import java.util.*;

import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;

/** A mob's memories; a mob's attack target is also its ATTACK_TARGET memory. */
public class Brain {
    private final LivingEntity owner;
    private final Map<MemoryModuleType<?>, Object> memories = new HashMap<>();

    public Brain(LivingEntity owner) {
        this.owner = owner;
    }

    public <U> void setMemory(MemoryModuleType<U> type, U value) { memories.put(type, value); }

    @SuppressWarnings("unchecked")
    public <U> Optional<U> getMemory(MemoryModuleType<U> type) {
        if (type == MemoryModuleType.ATTACK_TARGET && owner instanceof Mob mob) return Optional.ofNullable((U) mob.getTarget());
        return Optional.ofNullable((U) memories.get(type));
    }

    public boolean hasMemoryValue(MemoryModuleType<?> type) { return getMemory(type).isPresent(); }

    public <U> void eraseMemory(MemoryModuleType<U> type) {
        memories.remove(type);
        if (type == MemoryModuleType.ATTACK_TARGET && owner instanceof Mob mob) mob.setTarget(null);
    }
}
