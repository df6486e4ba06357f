// Stand-in of the game's DefaultRandomPos: only the members the mod calls.
package net.minecraft.world.entity.ai.util;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.phys.Vec3;

import org.jspecify.annotations.Nullable;

/** Random standing places a mob could walk to, half to fully the horizontal range away. */
public final class DefaultRandomPos {
    private DefaultRandomPos() {
    }

    public static @Nullable Vec3 getPos(PathfinderMob mob, int horizontal, int vertical) { return find(mob, horizontal, vertical, Double.NaN); }

    /** Roughly away from {@code avoid} (within 45 degrees either side). */
    public static @Nullable Vec3 getPosAway(PathfinderMob mob, int horizontal, int vertical, Vec3 avoid) {
        return find(mob, horizontal, vertical, Math.atan2(mob.getZ() - avoid.z, mob.getX() - avoid.x));
    }

    private static @Nullable Vec3 find(PathfinderMob mob, int horizontal, int vertical, double heading) {
        for (int i = 0; i < 10; i++) {
            double angle = Double.isNaN(heading) ? mob.getRandom().nextDouble() * Math.PI * 2 : heading + (mob.getRandom().nextDouble() - 0.5) * Math.PI / 2;
            double distance = horizontal * (0.5 + mob.getRandom().nextDouble() * 0.5);
            int x = Mth.floor(mob.getX() + Math.cos(angle) * distance), z = Mth.floor(mob.getZ() + Math.sin(angle) * distance);
            Integer y = GroundPathNavigation.findStandY(mob, x, z, mob.blockPosition().getY(), vertical, vertical, mob.getY(), false);
            if (y != null) return new Vec3(x + 0.5, y, z + 0.5);
        }
        return null;
    }
}
