// Stand-in of NeoForge's LivingChangeTargetEvent: only the members the mod calls.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.entity.*;
import net.neoforged.bus.api.*;
import org.jspecify.annotations.*;

public class LivingChangeTargetEvent extends LivingEvent implements ICancellableEvent {
    private @Nullable LivingEntity newTarget;

    public LivingChangeTargetEvent(LivingEntity entity, @Nullable LivingEntity newTarget) {
        super(entity);
        this.newTarget = newTarget;
    }

    /**
     * No setter, unlike NeoForge's: a listener can cancel but not retarget.
     */
    public @Nullable LivingEntity getNewAboutToBeSetTarget() { return newTarget; }
}
