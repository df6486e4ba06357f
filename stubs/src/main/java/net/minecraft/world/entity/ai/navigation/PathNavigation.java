// Stand-in of the game's PathNavigation: only the members the mod calls.
package net.minecraft.world.entity.ai.navigation;

import java.util.*;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.pathfinder.*;
import net.minecraft.world.phys.Vec3;

import org.jspecify.annotations.Nullable;

/** Plans the straight line to a goal block by block and walks it node by node. */
public abstract class PathNavigation {
    protected final Mob mob;
    protected final Level level;
    protected @Nullable Path path;
    protected double speedModifier;
    protected @Nullable WalkNodeEvaluator nodeEvaluator;
    private int tick, lastProgressTick;
    private Vec3 lastProgressPos = Vec3.ZERO;
    private boolean canFloat;

    protected PathNavigation(Mob mob, Level level) {
        this.mob = mob;
        this.level = level;
        createPathFinder(1024);
    }

    /** The game's graph planner; the stand-in plans straight lines and only lets subclasses set theirs up. */
    protected @Nullable PathFinder createPathFinder(int maxVisitedNodes) { return null; }

    public void setCanFloat(boolean canFloat) { this.canFloat = canFloat; }
    public boolean canFloat() { return canFloat; }
    /**
     * Every block counts as stable here; the game needs a solid block beneath.
     */
    public boolean isStableDestination(BlockPos pos) { return true; }

    /** The height the mob can be at in the column, coming from {@code fromY}, nearest the line's height; null if none. */
    protected abstract @Nullable Integer standAt(BlockPos column, int fromY, double lineY);

    protected boolean isFlying() { return false; }

    public @Nullable Path createPath(double x, double y, double z, int accuracy) { return createPath(BlockPos.containing(x, y, z), accuracy); }
    public @Nullable Path createPath(Entity entity, int accuracy) { return createPath(entity.blockPosition(), accuracy); }

    public @Nullable Path createPath(Set<BlockPos> targets, int accuracy) {
        // The game searches toward all targets and keeps the best path; here only the target
        // nearest the mob is tried.
        return targets.stream().min(Comparator.comparingDouble(pos -> mob.distanceToSqr(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5)))
                .map(pos -> createPath(pos, accuracy)).orElse(null);
    }

    /**
     * This stub never returns null here, giving at least the start node; the game returns null in
     * some cases, such as when it cannot update the path.
     */
    public @Nullable Path createPath(BlockPos target, int accuracy) {
        mob.onPathfindingStart();
        try {
            BlockPos last = mob.blockPosition();
            List<Node> nodes = new ArrayList<>(List.of(new Node(last.getX(), last.getY(), last.getZ())));
            Vec3 from = mob.position(), to = Vec3.atBottomCenterOf(target);
            int steps = (int) Math.min(Math.ceil(Math.sqrt(from.distanceToSqr(to)) * 2), 128);
            for (int i = 1; i <= steps; i++) {
                double t = (double) i / steps;
                BlockPos column = BlockPos.containing(from.x + (to.x - from.x) * t, from.y + (to.y - from.y) * t, from.z + (to.z - from.z) * t);
                if (column.getX() == last.getX() && column.getZ() == last.getZ() && !isFlying()) continue;
                Integer y = standAt(column, last.getY(), from.y + (to.y - from.y) * t);
                if (y == null) break;
                BlockPos next = new BlockPos(column.getX(), y, column.getZ());
                if (!next.equals(last)) nodes.add(new Node(next.getX(), y, next.getZ()));
                last = next;
            }
            boolean reached = Math.abs(last.getX() - target.getX()) <= accuracy && Math.abs(last.getZ() - target.getZ()) <= accuracy
                    && Math.abs(last.getY() - target.getY()) <= accuracy + 1;
            return new Path(nodes, target, reached);
        } finally { mob.onPathfindingDone(); }
    }

    public boolean moveTo(double x, double y, double z, double speed) { return moveTo(createPath(x, y, z, 1), speed); }
    public boolean moveTo(Entity entity, double speed) { return moveTo(createPath(entity, 1), speed); }

    public boolean moveTo(@Nullable Path path, double speed) {
        this.path = path == null || path.getNodeCount() == 0 ? null : path;
        if (this.path == null) return false;
        path.setNextNodeIndex(Math.min(1, path.getNodeCount() - 1));
        speedModifier = speed;
        lastProgressTick = tick;
        lastProgressPos = mob.position();
        return true;
    }

    public void setSpeedModifier(double speed) { this.speedModifier = speed; }
    public @Nullable Path getPath() { return path; }
    /** A walked path stays to be read until the next one or a stop. */
    public boolean isDone() { return path == null || path.isDone(); }
    public void stop() { path = null; }

    /** Aims at the next node; gives up once the mob has not moved half a block in three seconds. */
    public void tick() {
        // The game judges being stuck by speed-scaled distance over 100 ticks and by node
        // timeouts, not by this fixed test.
        tick++;
        if (isDone()) return;
        Node node = path.getNextNode();
        double dx = node.x + 0.5 - mob.getX(), dz = node.z + 0.5 - mob.getZ(), reach = Math.max(0.5, mob.getBbWidth() / 2.0);
        if (dx * dx + dz * dz < reach * reach && (!isFlying() || Math.abs(node.y - mob.getY()) < 1.0)) {
            path.advance();
            if (path.isDone()) return;
            node = path.getNextNode();
        }
        if (mob.position().distanceToSqr(lastProgressPos) > 0.25) {
            lastProgressPos = mob.position();
            lastProgressTick = tick;
        } else if (tick - lastProgressTick > 60) {
            path = null;
            return;
        }
        mob.getMoveControl().setWantedPosition(node.x + 0.5, node.y, node.z + 0.5, speedModifier);
    }
}
