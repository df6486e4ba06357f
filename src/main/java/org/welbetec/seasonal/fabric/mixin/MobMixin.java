/*
 * Hooks the start of Mob.setTarget so two rule checks can veto a new target before it is stored. A
 * veto stops the method body, so the mob keeps whatever target it had before.
 */
package org.welbetec.seasonal.fabric.mixin;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

import org.jspecify.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.welbetec.seasonal.content.entity.BossRules;
import org.welbetec.seasonal.content.item.GhostlyArmor;

@Mixin(Mob.class)
abstract class MobMixin {

    /** HEAD, so a refused target is never set: the rules NeoForge applies from its change-target event. */
    @Inject(method = "setTarget", at = @At("HEAD"), cancellable = true)
    private void seasonal$onSetTarget(@Nullable LivingEntity target, CallbackInfo ci) {
        Mob mob = (Mob) (Object) this;
        // A refusal from either check is enough. Because of the short-circuit, the ghostly armour
        // check runs only when the boss rules allow the target. A null target is passed to both
        // checks as well.
        if (!BossRules.mayTarget(mob, target) || !GhostlyArmor.mayTarget(mob, target)) {
            ci.cancel();
        }
    }
}
