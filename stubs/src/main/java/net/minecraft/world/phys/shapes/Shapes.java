// Stand-in of the game's Shapes: only the members the mod calls.
package net.minecraft.world.phys.shapes;

import java.util.*;
import net.minecraft.world.phys.*;

public final class Shapes {
    private static final VoxelShape EMPTY = new VoxelShape(List.of());
    private static final VoxelShape BLOCK = new VoxelShape(List.of(new AABB(0.0, 0.0, 0.0, 1.0, 1.0, 1.0)));
    public static VoxelShape empty() { return EMPTY; }
    public static VoxelShape block() { return BLOCK; }

    public static VoxelShape box(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        // Inverted bounds give the empty shape in this stub, unlike the game, which throws
        // IllegalArgumentException for them.
        if (minX >= maxX || minY >= maxY || minZ >= maxZ) return EMPTY;
        return new VoxelShape(List.of(new AABB(minX, minY, minZ, maxX, maxY, maxZ)));
    }

    public static VoxelShape or(VoxelShape first, VoxelShape... others) {
        VoxelShape shape = first;
        for (VoxelShape other : others) shape = join(shape, other, BooleanOp.OR);
        return shape;
    }

    public static VoxelShape join(VoxelShape first, VoxelShape second, BooleanOp op) {
        List<AABB> result = new ArrayList<>();
        if (op == BooleanOp.OR) {
            // The union only lists both shapes' boxes, which may overlap, unlike the game, which
            // merges them into one voxel shape.
            result.addAll(first.toAabbs());
            result.addAll(second.toAabbs());
        } else if (op == BooleanOp.AND) {
            for (AABB a : first.toAabbs()) {
                for (AABB b : second.toAabbs()) {
                    AABB cut = new AABB(Math.max(a.minX, b.minX), Math.max(a.minY, b.minY), Math.max(a.minZ, b.minZ),
                            Math.min(a.maxX, b.maxX), Math.min(a.maxY, b.maxY), Math.min(a.maxZ, b.maxZ));
                    if (cut.minX < cut.maxX && cut.minY < cut.maxY && cut.minZ < cut.maxZ) result.add(cut);
                }
            }
        } else if (op == BooleanOp.ONLY_FIRST || op == BooleanOp.ONLY_SECOND) {
            VoxelShape from = op == BooleanOp.ONLY_FIRST ? first : second;
            VoxelShape cutter = op == BooleanOp.ONLY_FIRST ? second : first;
            result.addAll(from.toAabbs());
            for (AABB b : cutter.toAabbs()) {
                List<AABB> next = new ArrayList<>();
                for (AABB a : result) subtract(a, b, next);
                result = next;
            }
        } else {
            // The game's join takes any BooleanOp; this stub throws for anything but the four
            // constants.
            throw new UnsupportedOperationException("The stand-in joins shapes with OR, AND, ONLY_FIRST, ONLY_SECOND");
        }
        return new VoxelShape(result);
    }

    private static void subtract(AABB a, AABB b, List<AABB> out) {
        if (a.minX >= b.maxX || a.maxX <= b.minX || a.minY >= b.maxY || a.maxY <= b.minY || a.minZ >= b.maxZ || a.maxZ <= b.minZ) {
            out.add(a);
            return;
        }
        double minX = Math.max(a.minX, b.minX), maxX = Math.min(a.maxX, b.maxX);
        double minY = Math.max(a.minY, b.minY), maxY = Math.min(a.maxY, b.maxY);
        addIfNotEmpty(out, a.minX, a.minY, a.minZ, minX, a.maxY, a.maxZ);
        addIfNotEmpty(out, maxX, a.minY, a.minZ, a.maxX, a.maxY, a.maxZ);
        addIfNotEmpty(out, minX, a.minY, a.minZ, maxX, minY, a.maxZ);
        addIfNotEmpty(out, minX, maxY, a.minZ, maxX, a.maxY, a.maxZ);
        addIfNotEmpty(out, minX, minY, a.minZ, maxX, maxY, Math.max(a.minZ, b.minZ));
        addIfNotEmpty(out, minX, minY, Math.min(a.maxZ, b.maxZ), maxX, maxY, a.maxZ);
    }

    private static void addIfNotEmpty(List<AABB> out, double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        if (minX < maxX && minY < maxY && minZ < maxZ) out.add(new AABB(minX, minY, minZ, maxX, maxY, maxZ));
    }
}
