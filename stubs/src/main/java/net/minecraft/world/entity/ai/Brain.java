// Stand-in of the game's Brain: only the members the mod calls.
package net.minecraft.world.entity.ai;

import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;

public class Brain {
    private final LivingEntity owner;

    public Brain(LivingEntity owner) { this.owner = owner; }

    public <U> void eraseMemory(MemoryModuleType<U> type) {
        if (type == MemoryModuleType.ATTACK_TARGET && owner instanceof Mob mob) mob.setTarget(null);
    }
}
