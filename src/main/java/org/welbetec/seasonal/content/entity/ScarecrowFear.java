package org.welbetec.seasonal.content.entity;

import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.Predicate;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntitySelector;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.AvoidEntityGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.util.DefaultRandomPos;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.monster.cubemob.AbstractCubeMob;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.welbetec.seasonal.SeasonalConfig;
import org.welbetec.seasonal.content.ModTags;

/**
 * Keeps frightened mobs away from scarecrows.
 *
 * Mobs that can be given a path get two goals: an {@link AvoidEntityGoal} that
 * keeps clear of scarecrows, and a goal that flees from a centre they have been
 * marked as scared by. Other mobs are steered directly from the scarecrow's own
 * AI tick; cube mobs are shoved, since they don't follow a wanted position.
 */
public final class ScarecrowFear {

    /** The priority of the fleeing goals. */
    private static final int GOAL_PRIORITY = 1;

    /** Flee speeds. */
    public static final double WALK_SPEED = 1.0;
    /**
     * Used within SPRINT_WITHIN of the centre, WALK_SPEED beyond it.
     */
    public static final double SPRINT_SPEED = 1.2;

    /** Horizontal shove applied to a cube mob, per unit of speed. See {@link #shoveAway}. */
    private static final double SHOVE_SPEED = 0.3;

    /** Within this distance of the centre, a mob flees at sprint speed. */
    public static final double SPRINT_WITHIN = 7.0;

    /** Horizontal range when picking a position to flee to. */
    private static final int FLEE_HORIZONTAL_RANGE = 16;

    /** Vertical range when picking a position to flee to. */
    private static final int FLEE_VERTICAL_RANGE = 7;

    /** Ticks between scans. */
    private static final int SCAN_INTERVAL = 10;

    /** Ticks a scare mark lasts. */
    private static final int MARK_LEASE = 30;

    /** The current scare mark per mob, weak-keyed on the mob. */
    private static final Map<Mob, Mark> MARKS = new WeakHashMap<>();

    /**
     * The mark is valid through the expiresAt tick. One set at game time 100 lasts through tick
     * 130 and is removed on the first read at 131.
     */
    private record Mark(Vec3 centre, long expiresAt) {}

    private ScarecrowFear() {
    }

    /**
     * Whether any scarecrow scares this mob off: enemies and anything in the
     * monster category, unless tagged to be ignored.
     */
    public static boolean isAfraid(Mob mob) {
        // The ignore tag is checked first, so it overrides being an Enemy.
        if (mob.is(ModTags.SCARECROW_IGNORES)) return false;
        return mob instanceof Enemy || mob.getType().getCategory() == MobCategory.MONSTER;
    }

    /**
     * Whether an evil scarecrow drives this mob off: creatures, unless tagged
     * to be ignored.
     */
    public static boolean isSkittish(Mob mob) {
        if (mob.is(ModTags.SCARECROW_IGNORES)) return false;
        return mob.getType().getCategory() == MobCategory.CREATURE;
    }

    /** Whether a living, AI-driven {@code mob} fears a scarecrow of the given kind. */
    public static boolean fears(Mob mob, boolean cruel) {
        if (mob.isAlive() && !mob.isNoAi()) {
            // && binds tighter than ||. Afraid mobs fear every scarecrow, skittish ones only cruel
            // scarecrows.
            return isAfraid(mob) || cruel && isSkittish(mob);
        }
        return false;
    }

    /**
     * Whether this mob can be given a path: a pathfinder mob that isn't an
     * {@link AbstractCubeMob}.
     */
    public static boolean walksWhereItIsTold(Mob mob) {
        // Cube mobs are excluded even though they are pathfinder mobs.
        return mob instanceof PathfinderMob && !(mob instanceof AbstractCubeMob);
    }

    /**
     * Drives fearing mobs that can't be given a path out of the scarecrow's
     * radius. Called from the scarecrow's AI tick, every {@link #SCAN_INTERVAL} ticks.
     */
    public static void steerStrangersAway(ServerLevel level, Mob scarecrow) {
        double range = SeasonalConfig.get().scarecrowRadius;
        // A radius of zero or less turns off scanning entirely.
        if (range <= 0) return;
        // Keyed on each scarecrow's own tickCount, so scarecrows don't all scan on the same tick.
        if (scarecrow.tickCount % SCAN_INTERVAL != 0) return;

        boolean cruel = scarecrow instanceof EvilScarecrowEntity;
        Vec3 centre = scarecrow.position();
        // A cube with sides of twice the radius. The distance check below trims it to a sphere:
        // with radius 16, a mob in a corner is about 27.7 away and is skipped.
        AABB bounds = AABB.ofSize(centre, range * 2, range * 2, range * 2);

        for (Mob mob : level.getEntitiesOfClass(Mob.class, bounds,
                m -> m != scarecrow && !walksWhereItIsTold(m) && fears(m, cruel))) {
            double distance = mob.position().distanceTo(centre);
            if (distance > range) continue;

            // Drops the target so the mob doesn't turn back to attack.
            mob.setTarget(null);
            steerAway(mob, centre, range, distance < SPRINT_WITHIN ? SPRINT_SPEED : WALK_SPEED);
        }
    }

    /**
     * Sends a mob horizontally away from the centre, to a point past the radius;
     * cube mobs are shoved instead.
     */
    public static void steerAway(Mob mob, Vec3 centre, double range, double speed) {
        Vec3 away = mob.position().subtract(centre);
        Vec3 heading;
        // Within 0.01 blocks horizontally, normalizing away from the centre would give a zero
        // heading.
        if (away.horizontalDistanceSqr() < 1.0e-4) {
            // On the scarecrow itself: any way out will do.
            heading = new Vec3(mob.getRandom().nextDouble() - 0.5, 0, mob.getRandom().nextDouble() - 0.5).normalize();
        } else {
            heading = new Vec3(away.x, 0, away.z).normalize();
        }

        if (mob instanceof AbstractCubeMob) {
            shoveAway(mob, heading, speed);
            return;
        }

        // Aims 4 blocks past the radius at the mob's own height. With radius 16 the point is 20
        // blocks from the centre.
        Vec3 goal = centre.add(heading.scale(range + 4)).add(0, away.y, 0);
        mob.getMoveControl().setWantedPosition(goal.x, goal.y, goal.z, speed);
    }

    /**
     * Pushes a mob along the heading by setting its horizontal motion, and
     * makes it jump if it is on the ground.
     */
    private static void shoveAway(Mob mob, Vec3 heading, double speed) {
        // Sprinting gives 0.3 × 1.2 = 0.36 blocks per tick horizontally. Vertical motion is kept.
        double push = SHOVE_SPEED * speed;
        Vec3 motion = mob.getDeltaMovement();
        mob.setDeltaMovement(heading.x * push, motion.y, heading.z * push);
        // Sync the new motion to clients.
        mob.needsSync = true;

        if (mob.onGround()) {
            // Cube mobs get about by hopping, so the shove comes with a jump.
            mob.getJumpControl().jump();
        }
    }

    /**
     * Gives a mob that can be given a path its fleeing goals: afraid mobs avoid
     * every scarecrow, skittish ones only evil scarecrows.
     */
    public static void addGoalTo(Mob mob) {
        // The radius is read once here. Goals already added keep the radius they were built with.
        double range = SeasonalConfig.get().scarecrowRadius;
        if (range <= 0 || !walksWhereItIsTold(mob) || !(mob instanceof PathfinderMob walker)) return;

        Predicate<LivingEntity> threat;
        // A mob that is both afraid and skittish is treated as afraid.
        if (isAfraid(mob)) {
            threat = t -> t instanceof Scarecrow;
        } else if (isSkittish(mob)) {
            threat = t -> t instanceof EvilScarecrowEntity;
        } else {
            return;
        }

        // Both goals share one priority, so neither interrupts the other once running.
        walker.goalSelector.addGoal(GOAL_PRIORITY,
                new AvoidScarecrowGoal(walker, (float) range, threat));
        walker.goalSelector.addGoal(GOAL_PRIORITY,
                new FleeScarecrowBlockGoal(walker));
    }

    /** Marks a mob as scared by {@code scaredAt} for {@link #MARK_LEASE} ticks. */
    public static void markScaredBy(Mob mob, Vec3 scaredAt) {
        // Marking again replaces the centre and renews the lease.
        MARKS.put(mob, new Mark(scaredAt, mob.level().getGameTime() + MARK_LEASE));
    }

    /** The centre {@code mob} is scared by, or null; expired marks are removed. */
    private static Vec3 markedCentre(Mob mob) {
        Mark mark = MARKS.get(mob);
        if (mark == null) return null;
        if (mob.level().getGameTime() > mark.expiresAt()) {
            MARKS.remove(mob);
            return null;
        }
        return mark.centre();
    }

    /**
     * A random position away from the centre, or null if none was found or it
     * is closer to the centre than the mob already is.
     */
    private static Vec3 wayOutFrom(PathfinderMob mob, Vec3 centre) {
        Vec3 way = DefaultRandomPos.getPosAway(mob, FLEE_HORIZONTAL_RANGE,
                FLEE_VERTICAL_RANGE, centre);
        // Rejects destinations closer to the centre than the mob is now, so fleeing never heads
        // inward.
        if (way == null || centre.distanceToSqr(way) < centre.distanceToSqr(mob.position())) {
            return null;
        }
        return way;
    }

    /** Avoids scarecrows, scanning only every {@link #SCAN_INTERVAL} ticks. */
    private static final class AvoidScarecrowGoal extends AvoidEntityGoal<Mob> {
        /** Countdown to the next scan. */
        private int nextScan;

        private AvoidScarecrowGoal(PathfinderMob mob, float radius, Predicate<LivingEntity> threat) {
            super(mob, Mob.class, threat, radius, WALK_SPEED, SPRINT_SPEED, EntitySelector.NO_CREATIVE_OR_SPECTATOR);
        }

        @Override
        public boolean canUse() {
            // The countdown starts at 0, so the first check scans at once. reducedTickDelay turns
            // SCAN_INTERVAL into goal-evaluation steps.
            if (--nextScan > 0) return false;
            nextScan = reducedTickDelay(SCAN_INTERVAL);
            return super.canUse();
        }
    }

    /**
     * Flees from the centre the mob was marked as scared by, while the mark
     * lasts, dropping its target as it goes.
     */
    private static final class FleeScarecrowBlockGoal extends Goal {
        private final PathfinderMob mob;
        private Vec3 centre;
        /** Where to flee to, chosen once when the goal starts. */
        private Vec3 wayOut;

        private FleeScarecrowBlockGoal(PathfinderMob mob) {
            this.mob = mob;
            setFlags(EnumSet.of(Flag.MOVE));
        }

        @Override
        public boolean canUse() {
            // A mark with no usable way out leaves the goal idle.
            centre = markedCentre(mob);
            if (centre == null) return false;
            wayOut = wayOutFrom(mob, centre);
            return wayOut != null;
        }

        @Override
        public boolean canContinueToUse() {
            // Ends when the mark expires or the mob arrives.
            return markedCentre(mob) != null && !mob.getNavigation().isDone();
        }

        @Override
        public void start() {
            // Speed is chosen once, from the distance at start.
            double speed = mob.position().distanceTo(centre) < SPRINT_WITHIN ? SPRINT_SPEED : WALK_SPEED;
            mob.getNavigation().moveTo(wayOut.x, wayOut.y, wayOut.z, speed);
        }

        @Override
        public void stop() {
            centre = null;
            wayOut = null;
        }

        @Override
        public void tick() {
            // The target is dropped every tick, because attack goals may pick one again while
            // fleeing.
            mob.setTarget(null);
        }

        @Override
        public boolean requiresUpdateEveryTick() {
            return true;
        }
    }
}
