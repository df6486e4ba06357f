// Stand-in of the game's GroundPathNavigation: only the members the mod calls.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.*;

import org.jspecify.annotations.Nullable;

/** Walks on solid ground: up a step or a jump (more where the mob plans taller steps), down a short drop. */
public class GroundPathNavigation extends PathNavigation {
    private static final int MAX_DROP = 3;
    private boolean canOpenDoors;

    public GroundPathNavigation(Mob mob, Level level) { super(mob, level); }

    /**
     * The flag is stored but never read here; in the game it lets the walk planner path through
     * doors.
     */
    public void setCanOpenDoors(boolean canOpenDoors) { this.canOpenDoors = canOpenDoors; }

    @Override
    protected @Nullable Integer standAt(BlockPos column, int fromY, double lineY) {
        return findStandY(mob, column.getX(), column.getZ(), fromY, Math.max(1, (int) Math.ceil(mob.maxUpStep())), MAX_DROP, lineY, canFloat());
    }

    public static @Nullable Integer findStandY(Mob mob, int x, int z, int fromY, int up, int down, double preferY, boolean floats) {
        Integer best = null;
        for (int y = fromY + up; y >= fromY - down; y--) {
            if (canStand(mob, x, y, z, floats) && (best == null || Math.abs(y - preferY) < Math.abs(best - preferY))) best = y;
        }
        return best;
    }

    public static boolean canStand(Mob mob, int x, int y, int z, boolean floats) {
        AABB box = mob.getDimensions(mob.getPose()).makeBoundingBox(new Vec3(x + 0.5, y, z + 0.5)).inflate(-0.01);
        Level level = mob.level();
        if (!level.noCollision(mob, box)) return false;
        if (!level.noCollision(mob, box.move(0.0, -0.5, 0.0))) return true;
        return floats && !level.getFluidState(new BlockPos(x, y - 1, z)).isEmpty();
    }
}
