// Stand-in of the game's TamableAnimal: only the members the mod calls.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

import org.jspecify.annotations.Nullable;

public abstract class TamableAnimal extends AgeableMob implements OwnableEntity {
    private @Nullable EntityReference<LivingEntity> owner;

    protected TamableAnimal(EntityType<? extends TamableAnimal> type, Level level) { super(type, level); }

    public boolean isTame() { return owner != null; }

    @Override
    public @Nullable EntityReference<LivingEntity> getOwnerReference() { return owner; }
}
