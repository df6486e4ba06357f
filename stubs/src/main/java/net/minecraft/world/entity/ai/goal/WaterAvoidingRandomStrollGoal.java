// Stand-in of the game's WaterAvoidingRandomStrollGoal: only the members the mod calls.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.phys.Vec3;

import org.jspecify.annotations.Nullable;

public class WaterAvoidingRandomStrollGoal extends RandomStrollGoal {
    public WaterAvoidingRandomStrollGoal(PathfinderMob mob, double speedModifier) { super(mob, speedModifier, 120); }

    @Override
    protected @Nullable Vec3 getPosition() {
        Vec3 pos = super.getPosition();
        // The game mostly searches land positions instead and rejects no fluid.
        return pos == null || !mob.level().getFluidState(BlockPos.containing(pos.x, pos.y, pos.z)).isEmpty() ? null : pos;
    }
}
