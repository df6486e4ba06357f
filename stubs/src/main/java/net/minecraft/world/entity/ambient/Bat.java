// Stand-in of the game's Bat: only the members the mod calls.
package net.minecraft.world.entity.ambient;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.jspecify.annotations.Nullable;

/** A bat: flutters about without gravity towards random nearby spots, or rests. */
public class Bat extends Mob {
    /**
     * A resting bat here stays still until setResting(false); the game's bat also wakes by itself
     * when a player comes near or the block above stops being solid.
     */
    private boolean resting;
    private @Nullable Vec3 targetPosition;

    public Bat(EntityType<? extends Bat> type, Level level) {
        super(type, level);
        setNoGravity(true);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Mob.createMobAttributes().add(Attributes.MAX_HEALTH, 6.0);
    }

    public boolean isResting() { return resting; }
    public void setResting(boolean resting) { this.resting = resting; }

    @Override
    protected void customServerAiStep(ServerLevel level) {
        super.customServerAiStep(level);
        if (resting) {
            setDeltaMovement(Vec3.ZERO);
            return;
        }
        if (targetPosition == null || random.nextInt(30) == 0 || distanceToSqr(targetPosition) < 4.0) {
            targetPosition = new Vec3(getX() + random.nextInt(7) - random.nextInt(7),
                    getY() + random.nextInt(6) - 2.0, getZ() + random.nextInt(7) - random.nextInt(7));
        }
        Vec3 motion = getDeltaMovement();
        double dx = targetPosition.x + 0.5 - getX(), dy = targetPosition.y + 0.1 - getY(), dz = targetPosition.z + 0.5 - getZ();
        setDeltaMovement(motion.add((Math.signum(dx) * 0.5 - motion.x) * 0.1,
                (Math.signum(dy) * 0.7 - motion.y) * 0.1, (Math.signum(dz) * 0.5 - motion.z) * 0.1));
        setYRot((float) Math.toDegrees(Math.atan2(getDeltaMovement().z, getDeltaMovement().x)) - 90.0f);
        zza = 0.5f;
    }
}
