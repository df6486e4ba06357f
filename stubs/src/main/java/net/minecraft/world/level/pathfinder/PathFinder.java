// Stand-in of the game's PathFinder: only the members the mod calls.
package net.minecraft.world.level.pathfinder;

import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.PathNavigationRegion;
import org.jspecify.annotations.Nullable;

/** Plans a straight path from the mob to the nearest target; reachable when within range. */
public class PathFinder {
    private final NodeEvaluator nodeEvaluator;
    private final int maxVisitedNodes;

    public PathFinder(NodeEvaluator nodeEvaluator, int maxVisitedNodes) {
        this.nodeEvaluator = nodeEvaluator;
        this.maxVisitedNodes = maxVisitedNodes;
    }

    public @Nullable Path findPath(PathNavigationRegion region, Mob mob, Set<BlockPos> targets, float maxRange,
                                   int reachRange, float searchDepthMultiplier) {
        BlockPos from = mob.blockPosition();
        BlockPos target = null;
        for (BlockPos candidate : targets) {
            if (target == null || from.distSqr(candidate) < from.distSqr(target)) { target = candidate; }
        }
        if (target == null) { return null; }
        Node start = new Node(from.getX(), from.getY(), from.getZ());
        Node end = new Node(target.getX(), target.getY(), target.getZ());
        return new Path(List.of(start, end), target, Math.sqrt(from.distSqr(target)) <= maxRange + reachRange);
    }
}
