// Stand-in of the game's FlyingMoveControl: only the members the mod calls.
package net.minecraft.world.entity.ai.control;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;

/** Flies straight at the wanted position; hovering flyers stay up without one. */
public class FlyingMoveControl extends MoveControl {
    private final int maxTurn;
    private final boolean hoversInPlace;

    public FlyingMoveControl(Mob mob, int maxTurn, boolean hoversInPlace) {
        super(mob);
        this.maxTurn = maxTurn;
        this.hoversInPlace = hoversInPlace;
    }

    @Override
    public void tick() {
        if (operation == Operation.MOVE_TO) {
            operation = Operation.WAIT;
            mob.setNoGravity(true);
            double dx = wantedX - mob.getX(), dy = wantedY - mob.getY(), dz = wantedZ - mob.getZ();
            if (dx * dx + dy * dy + dz * dz < 2.5E-7) {
                mob.setYya(0.0f);
                mob.setZza(0.0f);
                return;
            }
            mob.setYRot(rotlerp(mob.getYRot(), (float) (Mth.atan2(dz, dx) * 57.2957763671875) - 90.0f, maxTurn));
            double base = mob.onGround() ? mob.getAttributeValue(Attributes.MOVEMENT_SPEED) : mob.getAttributeValue(Attributes.FLYING_SPEED);
            float speed = (float) (speedModifier * base);
            mob.setSpeed(speed);
            double flat = Math.sqrt(dx * dx + dz * dz);
            mob.setZza(flat < 1.0E-4 ? 0.0f : speed);
            // Vertical input is dy clamped to the speed, and pitch is never turned here; the game
            // uses the full speed in dy's direction and turns the pitch.
            mob.setYya((float) Math.clamp(dy, -speed, speed));
        } else {
            if (!hoversInPlace) mob.setNoGravity(false);
            mob.setYya(0.0f);
            mob.setZza(0.0f);
        }
    }
}
