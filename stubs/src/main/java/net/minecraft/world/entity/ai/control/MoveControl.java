// Stand-in of the game's MoveControl: only the members the mod calls.
package net.minecraft.world.entity.ai.control;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;

/** Turns a wanted position into the mob's facing and forward speed. */
public class MoveControl {
    protected final Mob mob;
    protected double wantedX, wantedY, wantedZ;
    protected double speedModifier;
    protected Operation operation = Operation.WAIT;

    public MoveControl(Mob mob) { this.mob = mob; }

    public void setWantedPosition(double x, double y, double z, double speed) {
        wantedX = x;
        wantedY = y;
        wantedZ = z;
        speedModifier = speed;
        operation = Operation.MOVE_TO;
    }

    public void tick() {
        if (operation == Operation.MOVE_TO) {
            operation = Operation.WAIT;
            double dx = wantedX - mob.getX(), dy = wantedY - mob.getY(), dz = wantedZ - mob.getZ();
            double flat = dx * dx + dz * dz;
            if (flat + dy * dy < 2.5E-7) {
                mob.setZza(0.0f);
                return;
            }
            mob.setYRot(rotlerp(mob.getYRot(), (float) (Mth.atan2(dz, dx) * 57.2957763671875) - 90.0f, 90.0f));
            mob.setSpeed((float) (speedModifier * mob.getAttributeValue(Attributes.MOVEMENT_SPEED)));
            // A rise higher than a step: jump once close to it or pushed against it.
            if (dy > mob.maxUpStep() && (flat < Math.max(1.0f, mob.getBbWidth()) || mob.horizontalCollision)) {
                // The game also jumps when the block ahead has a collision top above the mob's
                // feet; this stub tests horizontalCollision instead.
                mob.getJumpControl().jump();
                operation = Operation.JUMPING;
            }
        } else if (operation == Operation.JUMPING) {
            mob.setSpeed((float) (speedModifier * mob.getAttributeValue(Attributes.MOVEMENT_SPEED)));
            if (mob.onGround()) operation = Operation.WAIT;
        } else { mob.setZza(0.0f); }
    }

    protected float rotlerp(float from, float to, float limit) {
        float change = Mth.wrapDegrees(to - from);
        change = Math.clamp(change, -limit, limit);
        float result = from + change;
        if (result < 0.0f) result += 360.0f;
        else if (result > 360.0f) result -= 360.0f;
        return result;
    }

    /**
     * Unlike the game's enum, there is no STRAFE operation here.
     */
    public enum Operation { WAIT, MOVE_TO, JUMPING }
}
