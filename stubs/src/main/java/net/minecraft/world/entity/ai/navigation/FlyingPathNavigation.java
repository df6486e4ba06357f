// Stand-in of the game's FlyingPathNavigation: only the members the mod calls.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.jspecify.annotations.Nullable;

/** Flies the straight line, rising or sinking a little around what is in the way. */
public class FlyingPathNavigation extends PathNavigation {
    private boolean canOpenDoors;

    public FlyingPathNavigation(Mob mob, Level level) { super(mob, level); }

    public void setCanOpenDoors(boolean canOpenDoors) { this.canOpenDoors = canOpenDoors; }

    @Override
    protected boolean isFlying() { return true; }

    @Override
    protected @Nullable Integer standAt(BlockPos column, int fromY, double lineY) {
        int wanted = (int) Math.floor(lineY);
        for (int offset = 0; offset <= 3; offset++) {
            if (fits(column.getX(), wanted + offset, column.getZ())) return wanted + offset;
            if (offset > 0 && fits(column.getX(), wanted - offset, column.getZ())) return wanted - offset;
        }
        return null;
    }

    private boolean fits(int x, int y, int z) {
        return mob.level().noCollision(mob,
                mob.getDimensions(mob.getPose()).makeBoundingBox(new Vec3(x + 0.5, y, z + 0.5)).inflate(-0.01));
    }
}
