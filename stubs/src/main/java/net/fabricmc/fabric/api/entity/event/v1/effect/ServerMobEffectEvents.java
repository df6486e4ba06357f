// Stand-in of Fabric's ServerMobEffectEvents: only the members the mod calls.
package net.fabricmc.fabric.api.entity.event.v1.effect;

import net.fabricmc.fabric.api.event.*;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.*;
import org.jspecify.annotations.*;

public final class ServerMobEffectEvents {
    // The effect is added only if every listener allows it.
    public static final Event<AllowAdd> ALLOW_ADD = new Event<>(listeners -> (effect, entity, context) -> {
        for (AllowAdd listener : listeners) if (!listener.allowAdd(effect, entity, context)) return false;
        return true;
    });

    @FunctionalInterface
    public interface AllowAdd {
        boolean allowAdd(MobEffectInstance effect, LivingEntity entity, Context context);
    }

    public record Context(@Nullable Entity source) {
    }
}
