// Stand-in of the game's EnchantmentHelper: only the members the mod calls.
package net.minecraft.world.item.enchantment;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;

public final class EnchantmentHelper {
    private EnchantmentHelper() {
    }

    /** Post-attack enchantment effects; the stand-in evaluates no enchantment effects. */
    public static void doPostAttackEffects(ServerLevel level, Entity target, DamageSource source) {
    }
}
