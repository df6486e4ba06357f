// Stand-in of the game's WaterAvoidingRandomFlyingGoal: only the members the mod calls.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.phys.Vec3;

import org.jspecify.annotations.Nullable;

/** Now and then flies to a random open place in the air nearby, clear of water. */
public class WaterAvoidingRandomFlyingGoal extends RandomStrollGoal {
    public WaterAvoidingRandomFlyingGoal(PathfinderMob mob, double speedModifier) { super(mob, speedModifier, 60); }

    @Override
    protected @Nullable Vec3 getPosition() {
        for (int i = 0; i < 10; i++) {
            BlockPos pos = BlockPos.containing(mob.getX() + (mob.getRandom().nextDouble() - 0.5) * 16,
                    mob.getY() + (mob.getRandom().nextDouble() - 0.5) * 8, mob.getZ() + (mob.getRandom().nextDouble() - 0.5) * 16);
            Vec3 at = Vec3.atBottomCenterOf(pos);
            if (mob.level().noCollision(mob, mob.getDimensions(mob.getPose()).makeBoundingBox(at))
                    && mob.level().getFluidState(pos).isEmpty()) return at;
        }
        return null;
    }
}
