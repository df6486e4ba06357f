package org.welbetec.seasonal.content.entity;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

import org.jspecify.annotations.Nullable;
import org.welbetec.seasonal.content.ModTags;

/** Shared rules: bosses do not target each other, and effect-immune entities refuse effects. */
public final class BossRules {
    /** Whether an entity is tagged as a boss. */
    public static boolean isBoss(Entity entity) {
        return entity.is(ModTags.BOSSES);
    }

    /**
     * Whether {@code attacker} is allowed to pick {@code target} — false only when
     * both of them are bosses.
     */
    public static boolean mayTarget(Entity attacker, @Nullable Entity target) {
        // A null target is always allowed. Only a boss picking another boss is refused; bosses may
        // still target non-bosses and be targeted by them.
        return target == null || !BossRules.isBoss(attacker) || !BossRules.isBoss(target);
    }

    /** Whether an effect may take hold on an entity; entities tagged as effect-immune refuse all of them. */
    public static boolean mayApplyEffect(LivingEntity entity, MobEffectInstance effect) {
        // The effect itself is never looked at, so a tagged entity refuses every effect, helpful
        // ones included.
        return !entity.is(ModTags.EFFECT_IMMUNE);
    }

    private BossRules() {
    }
}
