// Stand-in of the game's AbstractHorse: only the members the mod calls.
package net.minecraft.world.entity.animal.equine;

import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/** A mount: tamed or not, saddled while its saddle slot holds something; a player's click mounts it. */
public abstract class AbstractHorse extends AgeableMob {
    private boolean tamed;

    protected AbstractHorse(EntityType<? extends AbstractHorse> type, Level level) { super(type, level); }

    public static AttributeSupplier.Builder createBaseHorseAttributes() {
        return Mob.createMobAttributes().add(Attributes.JUMP_STRENGTH, 0.7).add(Attributes.MAX_HEALTH, 53.0)
                .add(Attributes.MOVEMENT_SPEED, 0.225).add(Attributes.STEP_HEIGHT, 1.0);
    }

    public boolean isTamed() { return tamed; }
    public void setTamed(boolean tamed) { this.tamed = tamed; }
    public boolean isSaddled() { return !getItemBySlot(EquipmentSlot.SADDLE).isEmpty(); }
    public void clearStanding() { }

    @Override
    public InteractionResult mobInteract(Player player, InteractionHand hand) {
        if (!isVehicle()) player.startRiding(this);
        return InteractionResult.SUCCESS;
    }
}
