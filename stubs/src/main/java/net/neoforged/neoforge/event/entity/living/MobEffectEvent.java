// Stand-in of NeoForge's MobEffectEvent: only the members the mod calls.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.effect.*;
import net.minecraft.world.entity.*;

public abstract class MobEffectEvent extends LivingEvent {
    private final MobEffectInstance effectInstance;

    protected MobEffectEvent(LivingEntity entity, MobEffectInstance effectInstance) {
        super(entity);
        this.effectInstance = effectInstance;
    }

    public MobEffectInstance getEffectInstance() { return effectInstance; }

    public static class Applicable extends MobEffectEvent {
        private Result result = Result.DEFAULT;
        public Applicable(LivingEntity entity, MobEffectInstance effectInstance) { super(entity, effectInstance); }
        public void setResult(Result result) { this.result = result; }

        /**
         * NeoForge's version takes no argument and, on DEFAULT, asks the entity's canBeAffected;
         * here the caller passes that default.
         */
        public boolean getApplicationResult(boolean gameDefault) {
            return result == Result.DEFAULT ? gameDefault : result == Result.APPLY;
        }

        public enum Result {
            APPLY,
            DEFAULT,
            DO_NOT_APPLY
        }
    }
}
