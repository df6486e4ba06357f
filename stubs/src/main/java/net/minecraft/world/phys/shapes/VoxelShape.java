// Stand-in of the game's VoxelShape: only the members the mod calls.
package net.minecraft.world.phys.shapes;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.world.phys.*;
import org.jspecify.annotations.*;

public final class VoxelShape {
    private final List<AABB> boxes;
    VoxelShape(List<AABB> boxes) { this.boxes = List.copyOf(boxes); }
    public boolean isEmpty() { return boxes.isEmpty(); }
    public List<AABB> toAabbs() { return boxes; }

    public AABB bounds() {
        if (boxes.isEmpty()) throw new UnsupportedOperationException("No bounds for empty shape.");
        double minX = Double.MAX_VALUE, minY = Double.MAX_VALUE, minZ = Double.MAX_VALUE;
        double maxX = -Double.MAX_VALUE, maxY = -Double.MAX_VALUE, maxZ = -Double.MAX_VALUE;
        for (AABB box : boxes) {
            minX = Math.min(minX, box.minX);
            minY = Math.min(minY, box.minY);
            minZ = Math.min(minZ, box.minZ);
            maxX = Math.max(maxX, box.maxX);
            maxY = Math.max(maxY, box.maxY);
            maxZ = Math.max(maxZ, box.maxZ);
        }
        return new AABB(minX, minY, minZ, maxX, maxY, maxZ);
    }

    public double max(Direction.Axis axis) {
        if (isEmpty()) return Double.NEGATIVE_INFINITY;
        AABB b = bounds();
        return axis == Direction.Axis.X ? b.maxX : axis == Direction.Axis.Y ? b.maxY : b.maxZ;
    }

    public VoxelShape move(double x, double y, double z) {
        return new VoxelShape(boxes.stream().map(box -> box.move(x, y, z)).toList());
    }

    public boolean isFullBlock() { return Shapes.join(Shapes.block(), this, BooleanOp.ONLY_FIRST).isEmpty(); }

    public boolean intersects(AABB box, BlockPos pos) {
        for (AABB own : boxes) {
            if (own.minX + pos.getX() < box.maxX && own.maxX + pos.getX() > box.minX
                    && own.minY + pos.getY() < box.maxY && own.maxY + pos.getY() > box.minY
                    && own.minZ + pos.getZ() < box.maxZ && own.maxZ + pos.getZ() > box.minZ) { return true; }
        }
        return false;
    }

    /**
     * A ray starting inside a box gets face UP here. The game instead reports a point 0.001 along
     * the ray, with the face opposite the ray's nearest direction, and returns null for a
     * near-zero-length ray.
     */
    public @Nullable BlockHitResult clip(Vec3 from, Vec3 to, BlockPos pos) {
        double best = Double.MAX_VALUE;
        Direction bestFace = null;
        double dx = to.x - from.x, dy = to.y - from.y, dz = to.z - from.z;
        for (AABB own : boxes) {
            double[] min = {own.minX + pos.getX(), own.minY + pos.getY(), own.minZ + pos.getZ()};
            double[] max = {own.maxX + pos.getX(), own.maxY + pos.getY(), own.maxZ + pos.getZ()};
            double[] start = {from.x, from.y, from.z};
            double[] delta = {dx, dy, dz};
            double enter = 0.0, exit = 1.0;
            int enterAxis = -1;
            boolean miss = false;
            for (int axis = 0; axis < 3 && !miss; axis++) {
                if (Math.abs(delta[axis]) < 1.0E-12) {
                    miss = start[axis] < min[axis] || start[axis] > max[axis];
                    continue;
                }
                double t1 = (min[axis] - start[axis]) / delta[axis];
                double t2 = (max[axis] - start[axis]) / delta[axis];
                double near = Math.min(t1, t2), far = Math.max(t1, t2);
                if (near > enter) {
                    enter = near;
                    enterAxis = axis;
                }
                exit = Math.min(exit, far);
                miss = enter > exit;
            }
            if (!miss && enter < best) {
                best = enter;
                bestFace = enterAxis < 0 ? Direction.UP : switch (enterAxis) {
                    case 0 -> dx > 0 ? Direction.WEST : Direction.EAST;
                    case 1 -> dy > 0 ? Direction.DOWN : Direction.UP;
                    default -> dz > 0 ? Direction.NORTH : Direction.SOUTH;
                };
            }
        }
        if (bestFace == null) return null;
        Vec3 at = new Vec3(from.x + dx * best, from.y + dy * best, from.z + dz * best);
        return new BlockHitResult(at, bestFace, pos, best == 0.0);
    }

    @Override
    public String toString() { return "VoxelShape" + boxes; }
}
