// Stand-in of the game's WalkNodeEvaluator: only the members the mod calls.
package net.minecraft.world.level.pathfinder;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.material.*;
import net.minecraft.world.phys.shapes.*;

public class WalkNodeEvaluator extends NodeEvaluator {
    private static final Direction[] SIDES = {Direction.NORTH, Direction.EAST, Direction.SOUTH, Direction.WEST};

    /**
     * Tries only the four sides, at the node's height or one block up, with no diagonal or
     * downward moves, both of which the game's evaluator also adds.
     */
    public int getNeighbors(Node[] neighbors, Node node) {
        int count = 0;
        for (Direction side : SIDES) {
            int x = node.x + side.getStepX();
            int z = node.z + side.getStepZ();
            for (int y = node.y; y <= node.y + 1; y++) {
                PathType type = getCachedPathType(x, y, z);
                if (mob.getPathfindingMalus(type) >= 0.0F && type != PathType.OPEN) {
                    Node next = getNode(x, y, z);
                    next.type = type;
                    next.costMalus = Math.max(next.costMalus, mob.getPathfindingMalus(type));
                    if (!next.closed) { neighbors[count++] = next; }
                    break;
                }
            }
        }
        return count;
    }

    protected double getFloorLevel(BlockPos pos) {
        BlockPos below = pos.below();
        VoxelShape shape = currentContext.level().getBlockState(below).getCollisionShape(currentContext.level(), below);
        return below.getY() + (shape.isEmpty() ? 0.0 : shape.max(Direction.Axis.Y));
    }

    protected PathType getCachedPathType(int x, int y, int z) { return getPathTypeOfMob(currentContext, x, y, z); }

    protected PathType getPathTypeOfMob(PathfindingContext context, int x, int y, int z) {
        PathType worst = PathType.OPEN;
        for (PathType type : getPathTypeWithinMobBB(context, x, y, z)) {
            float malus = mob.getPathfindingMalus(type);
            if (malus < 0.0F) { return type; }
            if (malus >= mob.getPathfindingMalus(worst)) { worst = type; }
        }
        return worst;
    }

    public Set<PathType> getPathTypeWithinMobBB(PathfindingContext context, int x, int y, int z) {
        Set<PathType> types = EnumSet.noneOf(PathType.class);
        for (int dx = 0; dx < entityWidth; dx++) {
            for (int dy = 0; dy < entityHeight; dy++) {
                for (int dz = 0; dz < entityDepth; dz++) {
                    PathType type = getPathType(context, x + dx, y + dy, z + dz);
                    types.add(dy > 0 && type == PathType.WALKABLE ? PathType.OPEN : type);
                }
            }
        }
        return types;
    }

    /**
     * Sorts blocks only by air, leaves, fluid, light and collision, while the game's evaluator
     * also tells doors, fences, rails and damaging blocks apart.
     */
    public PathType getPathType(PathfindingContext context, int x, int y, int z) {
        BlockPos pos = new BlockPos(x, y, z);
        PathType type = typeOf(context.getBlockState(pos));
        if (type != PathType.OPEN) { return type; }
        PathType below = typeOf(context.getBlockState(pos.below()));
        return below == PathType.BLOCKED || below == PathType.LEAVES ? PathType.WALKABLE
                : below == PathType.FIRE || below == PathType.LAVA ? PathType.FIRE_IN_NEIGHBOR : PathType.OPEN;
    }

    private static PathType typeOf(BlockState state) {
        if (state.isAir()) { return PathType.OPEN; }
        if (state.getBlock() instanceof LeavesBlock) { return PathType.LEAVES; }
        if (state.getFluidState().is(Fluids.LAVA)) { return PathType.LAVA; }
        if (state.getFluidState().is(Fluids.WATER)) { return PathType.WATER; }
        if (state.getLightEmission() > 0 && !state.blocksMotion()) { return PathType.FIRE; }
        return state.blocksMotion() ? PathType.BLOCKED : PathType.OPEN;
    }
}
