// Stand-in of the game's TargetingConditions: only the members the mod calls.
package net.minecraft.world.entity.ai.targeting;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;

import org.jspecify.annotations.Nullable;

/** Who may become a target: attackable, not allied, in range, in sight (unless ignored) and passing the selector. */
public class TargetingConditions {
    private double range = -1.0;
    private boolean checkLineOfSight = true;
    private @Nullable Selector selector;

    public static TargetingConditions forCombat() { return new TargetingConditions(); }

    public TargetingConditions range(double range) {
        this.range = range;
        return this;
    }

    public TargetingConditions ignoreLineOfSight() {
        this.checkLineOfSight = false;
        return this;
    }

    public TargetingConditions selector(@Nullable Selector selector) {
        this.selector = selector;
        return this;
    }

    public boolean test(ServerLevel level, LivingEntity looker, LivingEntity target) {
        return looker != target && looker.canAttack(target) && !looker.isAlliedTo(target)
                && (selector == null || selector.test(target, level))
                && (range < 0 || looker.distanceToSqr(target) <= range * range)
                && (!checkLineOfSight || looker.hasLineOfSight(target));
    }

    @FunctionalInterface
    public interface Selector {
        boolean test(LivingEntity target, ServerLevel level);
    }
}
