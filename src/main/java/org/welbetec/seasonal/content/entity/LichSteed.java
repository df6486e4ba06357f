package org.welbetec.seasonal.content.entity;

import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.animal.equine.SkeletonHorse;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.equipment.EquipmentAssets;
import net.minecraft.world.item.equipment.Equippable;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.PathNavigationRegion;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.pathfinder.Node;
import net.minecraft.world.level.pathfinder.PathFinder;
import net.minecraft.world.level.pathfinder.PathType;
import net.minecraft.world.level.pathfinder.PathfindingContext;
import net.minecraft.world.level.pathfinder.WalkNodeEvaluator;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jspecify.annotations.Nullable;
import org.welbetec.seasonal.Seasonal;
import org.welbetec.seasonal.platform.Services;

/**
 * The harvest lich's mount: a tamed, persistent skeleton horse that leaps up tall
 * ledges, walks on fluid surfaces and passes its damage on to its lich rider.
 */
public class LichSteed extends SkeletonHorse {
    /**
     * Passed as the SCALE attribute, so the steed is 1.2 times normal size.
     */
    public static final double SCALE = 1.2;
    /**
     * The tallest rise the planner may route over. The move control must turn such rises into
     * leaps.
     */
    public static final int LEAP_HEIGHT = 6;

    private static final double JUMP_STRENGTH = 1.08;

    /**
     * True only between onPathfindingStart and onPathfindingDone, so the raised step height
     * applies to planning and never to actual movement.
     */
    private boolean planningPath;

    /** A saddle that uses the purple saddle model and cannot be swapped off. */
    public static ItemStack createSaddle() {
        ItemStack saddle = new ItemStack(Items.SADDLE);
        saddle.set(DataComponents.EQUIPPABLE, Equippable.builder(EquipmentSlot.SADDLE)
            .setAsset(ResourceKey.create(EquipmentAssets.ROOT_ID, Seasonal.id("purple_saddle")))
            .setEquipSound(SoundEvents.HORSE_SADDLE)
            .setSwappable(false)
            .build());
        return saddle;
    }

    public LichSteed(EntityType<? extends LichSteed> type, Level level) {
        super(type, level);
        this.setTamed(true);
        this.setPersistenceRequired();
        this.moveControl = new LeapingMoveControl(this);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return SkeletonHorse.createAttributes()
            .add(Attributes.MAX_HEALTH, 320.0)
            .add(Attributes.MOVEMENT_SPEED, 0.34)
            .add(Attributes.JUMP_STRENGTH, JUMP_STRENGTH)
            .add(Attributes.SCALE, SCALE);
    }

    @Override
    public void onPathfindingStart() {
        super.onPathfindingStart();
        planningPath = true;
    }

    @Override
    public void onPathfindingDone() {
        planningPath = false;
        super.onPathfindingDone();
    }

    /** While a path is being planned, steps up to LEAP_HEIGHT count as reachable. */
    @Override
    public float maxUpStep() {
        // Lets the planner link nodes up to 6 blocks higher. During movement the ordinary step
        // applies, and LeapingMoveControl handles the taller rises.
        return this.planningPath ? Math.max(LEAP_HEIGHT, super.maxUpStep()) : super.maxUpStep();
    }

    /**
     * Turns a planned step too tall to walk into a jump: rise in place until above the
     * target height, then carry forward onto the ledge.
     */
    private static final class LeapingMoveControl extends MoveControl {
        private static final double STRIDE = 0.5;
        /** Horizontal speed once above the target height. */
        private static final double CARRY_SPEED = 0.25;
        private static final int MAX_BACKING_TICKS = 20;

        /** Target height of the current leap, or NaN when not leaping. */
        private double leapingFor = Double.NaN;
        private int leapTicks;
        private int backingTicks;

        LeapingMoveControl(LichSteed steed) {
            super(steed);
        }

        @Override
        public void tick() {
            // A leap ends after 40 ticks, or on landing. leapTicks > 1 keeps it from ending on the
            // first tick after take-off, while the steed may still be on the ground.
            if (!Double.isNaN(this.leapingFor) && (++this.leapTicks > 40 || this.leapTicks > 1 && this.mob.onGround())) {
                this.leapingFor = Double.NaN;
            }

            double rise = this.wantedY - this.mob.getY();
            boolean leaping = !Double.isNaN(this.leapingFor);
            // Takes over from the parent either while a leap is under way, or when the target is
            // higher than a normal step and the steed is standing.
            if (this.operation == MoveControl.Operation.MOVE_TO && (leaping || rise > this.mob.maxUpStep() && this.mob.onGround())) {
                // The move request is consumed just as the parent does, so navigation must issue a
                // new one each tick.
                this.operation = MoveControl.Operation.WAIT;

                double dx = this.wantedX - this.mob.getX();
                double dz = this.wantedZ - this.mob.getZ();
                double distance = Math.sqrt(dx * dx + dz * dz);

                // Converts the heading from radians to degrees and then to the game's yaw, turning
                // at most 90 degrees per tick.
                this.mob.setYRot(this.rotlerp(this.mob.getYRot(), (float) (Mth.atan2(dz, dx) * Mth.RAD_TO_DEG) - 90.0F, 90.0F));
                // setSpeed also sets forward movement, so the steed keeps walking toward the ledge
                // until a leap is triggered.
                this.mob.setSpeed((float) (this.speedModifier * this.mob.getAttributeValue(Attributes.MOVEMENT_SPEED)));

                if (leaping) {
                    double vy = this.mob.getDeltaMovement().y;
                    if (this.mob.getY() < this.leapingFor) {
                        // Still below the target height: rise straight up.
                        this.mob.setZza(0.0F);
                        this.mob.setDeltaMovement(0.0, vy, 0.0);
                    } else if (distance > 0.1) {
                        // Capped at the remaining distance to avoid overshooting. At 0.1 blocks
                        // away it moves 0.1, not 0.25.
                        double speed = Math.min(CARRY_SPEED, distance);
                        this.mob.setDeltaMovement(dx / distance * speed, vy, dz / distance * speed);
                    }
                    return;
                }

                AABB box = this.mob.getBoundingBox();
                // The steed's box stretched up by the whole rise must be free for a leap in place.
                boolean headroom = this.isClear(box.expandTowards(0.0, rise, 0.0));
                if (headroom) {
                    // Checks whether the spot half a stride ahead is roofed over within the rise.
                    double step = distance > 0.0 ? Math.min(STRIDE, distance) / distance : 0.0;
                    boolean ceilingAhead = !this.isClear(box.move(dx * step, 0.0, dz * step).expandTowards(0.0, rise, 0.0));
                    if (this.mob.horizontalCollision
                        || ceilingAhead
                        || distance * distance < Math.max(1.0F, this.mob.getBbWidth())) {
                        this.leap();
                    }
                } else if (!this.mob.horizontalCollision && this.backingTicks < MAX_BACKING_TICKS) {
                    // Roofed over: back away for a while to find headroom.
                    this.backingTicks++;
                    // Negative forward movement backs up, for at most MAX_BACKING_TICKS (1 second)
                    // before leaping anyway.
                    this.mob.setZza(-this.mob.getSpeed());
                } else {
                    // Backed off long enough, or blocked: leap anyway.
                    this.leap();
                }
                return;
            }
            // Any ordinary move resets the backing allowance.
            this.backingTicks = 0;
            super.tick();
        }

        private void leap() {
            this.mob.getJumpControl().jump();
            // Horizontal motion is dropped at take-off so the rise starts straight up.
            this.mob.setDeltaMovement(0.0, this.mob.getDeltaMovement().y, 0.0);
            // The leap continues until the steed is above this height, then carries it forward.
            this.leapingFor = this.wantedY;
            this.leapTicks = 0;
            this.backingTicks = 0;
            this.operation = MoveControl.Operation.JUMPING;
        }

        private boolean isClear(AABB box) {
            return this.mob.level().noCollision(this.mob, box);
        }
    }

    /**
     * Left empty so the values from createAttributes are kept.
     */
    protected void randomizeAttributes(RandomSource random) {
        // Keeps the fixed attributes instead of randomizing them.
    }

    public boolean canStandOnFluid(FluidState fluid) {
        // Any non-empty fluid holds it up, lava included.
        return !fluid.isEmpty();
    }

    public VoxelShape getLiquidCollisionShape() {
        return LIQUID_SURFACE;
    }

    /**
     * A full-width slab covering the lower half of a block.
     */
    private static final VoxelShape LIQUID_SURFACE = Block.column(16.0, 0.0, 8.0);

    /**
     * Floats on fluids: stands on the surface when resting above LIQUID_SURFACE with
     * no fluid overhead, otherwise damps its motion and drifts upwards.
     */
    @Override
    public void tick() {
        super.tick();
        shedSoulFire();
        double submerged = Services.PLATFORM.fluidDepth(this);
        // Nothing to do unless the steed is in a fluid.
        if (submerged <= 0.0) {
            return;
        }
        // Stands when resting on the half-block surface with no fluid in the block above.
        // Otherwise each tick halves its velocity and adds 0.05 upwards. For example, a fall at
        // -0.4 becomes -0.15.
        if (CollisionContext.of(this).isAbove(LIQUID_SURFACE, this.blockPosition(), true)
            && this.level().getFluidState(this.blockPosition().above()).isEmpty()) {
            this.setOnGround(true);
        } else {
            this.setDeltaMovement(this.getDeltaMovement().scale(0.5).add(0.0, 0.05, 0.0));
        }
    }

    /** The Lich's Soulfire, burning under the hooves. */
    private void shedSoulFire() {
        // Particles are purely visual, so they are spawned only on the client.
        if (!this.level().isClientSide()) {
            return;
        }
        // Sparse at rest, more frequent while moving.
        int odds = this.walkAnimation.isMoving() ? 4 : 20;
        if (this.random.nextInt(odds) == 0) {
            this.level().addParticle(ParticleTypes.SOUL_FIRE_FLAME,
                this.getRandomX(0.6), this.getY() + 0.1, this.getRandomZ(0.6),
                0.0, 0.02, 0.0);
        }
    }

    protected PathNavigation createNavigation(Level level) {
        return new SurfaceWalkingNavigation(this, level);
    }

    /** Ground navigation that also plans across fluid surfaces. */
    private static final class SurfaceWalkingNavigation extends GroundPathNavigation {
        SurfaceWalkingNavigation(LichSteed steed, Level level) {
            super(steed, level);
            // Must come after super, which builds the evaluator in createPathFinder that this flag
            // is set on.
            this.setCanFloat(true);
            // Water and fire cost nothing extra to path through.
            steed.setPathfindingMalus(PathType.WATER, 0.0f);
            steed.setPathfindingMalus(PathType.WATER_BORDER, 0.0f);
            steed.setPathfindingMalus(PathType.FIRE_IN_NEIGHBOR, 0.0f);
            steed.setPathfindingMalus(PathType.FIRE, 0.0f);
        }

        protected PathFinder createPathFinder(int maxVisitedNodes) {
            this.nodeEvaluator = new SurfaceNodeEvaluator();
            return new PathFinder(this.nodeEvaluator, maxVisitedNodes);
        }

        @Override
        public boolean isStableDestination(BlockPos pos) {
            // Fluid surfaces count as places to stand.
            return isFluidBody(this.level.getBlockState(pos)) || super.isStableDestination(pos);
        }
    }

    /**
     * Plans with extra clearance for riders, treats fluid bodies as water and adds
     * neighbours on ledges the steed can leap up to.
     */
    private static final class SurfaceNodeEvaluator extends WalkNodeEvaluator {
        /** Height of the steed's own body, before riders are added. */
        private int bodyHeight;

        @Override
        public void prepare(PathNavigationRegion level, Mob mob) {
            super.prepare(level, mob);
            // The parent's height is saved as the body height before it is widened for riders.
            this.bodyHeight = this.entityHeight;
            double top = mob.getBbHeight();
            for (Entity passenger : mob.getPassengers()) {
                // Each rider's top is measured from the steed's feet.
                top = Math.max(top, passenger.getBoundingBox().maxY - mob.getY());
            }
            // Rounds up to whole blocks. For example, a top 3.4 above the feet gives 4 blocks of
            // clearance.
            this.entityHeight = Mth.floor(top + 1.0);
        }

        @Override
        public Set<PathType> getPathTypeWithinMobBB(PathfindingContext context, int x, int y, int z) {
            // The parent scans only the body's height.
            int clearance = this.entityHeight;
            // Swapped in only for the parent's scan and restored straight after, so the rest of
            // the evaluator sees the full clearance.
            this.entityHeight = this.bodyHeight;
            Set<PathType> types = super.getPathTypeWithinMobBB(context, x, y, z);
            this.entityHeight = clearance;

            // The rider space above the body is scanned here, with leaves counted as open.
            for (int dx = 0; dx < this.entityWidth; dx++) {
                for (int dy = this.bodyHeight; dy < clearance; dy++) {
                    for (int dz = 0; dz < this.entityDepth; dz++) {
                        PathType type = this.getPathType(context, x + dx, y + dy, z + dz);
                        // Leaves in the rider space above the body do not block the path.
                        types.add(type == PathType.LEAVES ? PathType.OPEN : type);
                    }
                }
            }
            return types;
        }

        @Override
        public int getNeighbors(Node[] neighbors, Node node) {
            int count = super.getNeighbors(neighbors, node);
            double floor = this.getFloorLevel(node.asBlockPos());
            double halfWidth = this.mob.getBbWidth() / 2.0;
            double height = this.mob.getBbHeight();
            // Half the steed's block width, used to place positions at the centre of its
            // footprint.
            double offset = this.entityWidth * 0.5;
            double fromX = node.x + offset;
            double fromZ = node.z + offset;
            // Ledges one or two blocks away in each direction, reachable if both the
            // rise in place and the move across at the top are clear.
            for (Direction direction : Direction.Plane.HORIZONTAL) {
                for (int stride = 1; stride <= 2; stride++) {
                    int x = node.x + direction.getStepX() * stride;
                    int z = node.z + direction.getStepZ() * stride;
                    Node ledge = this.findLedge(x, node.y, z, floor);
                    // Closed nodes are skipped, and so are ledges the parent already listed, so no
                    // node appears twice.
                    if (ledge == null || ledge.closed || contains(neighbors, count, ledge)) {
                        continue;
                    }
                    double top = this.getFloorLevel(ledge.asBlockPos());
                    double toX = x + offset;
                    double toZ = z + offset;
                    AABB rise = new AABB(
                        fromX - halfWidth, floor + 0.001, fromZ - halfWidth,
                        fromX + halfWidth, top + height, fromZ + halfWidth);
                    AABB across = new AABB(
                        Math.min(fromX, toX) - halfWidth, top + 0.001, Math.min(fromZ, toZ) - halfWidth,
                        Math.max(fromX, toX) + halfWidth, top + height, Math.max(fromZ, toZ) + halfWidth);
                    if (this.isClear(rise) && this.isClear(across)) {
                        neighbors[count++] = ledge;
                    }
                }
            }
            return count;
        }

        /**
         * The lowest non-open, passable block two to LEAP_HEIGHT blocks up in the column
         * whose floor rises more than a step and no more than LEAP_HEIGHT, or null.
         */
        private @Nullable Node findLedge(int x, int y, int z, double floor) {
            // Starts two blocks up; nearer rises are left to the parent's ordinary steps.
            for (int dy = 2; dy <= LEAP_HEIGHT; dy++) {
                PathType type = this.getCachedPathType(x, y + dy, z);
                float malus = this.mob.getPathfindingMalus(type);
                // A negative malus marks an impassable type.
                if (type == PathType.OPEN || malus < 0.0f) {
                    continue;
                }
                double rise = this.getFloorLevel(new BlockPos(x, y + dy, z)) - floor;
                // Rises of up to 1.125 are ordinary steps. For example, a floor at 64.0 and a
                // ledge top at 67.5 give a rise of 3.5, which is accepted.
                if (rise <= 1.125 || rise > LEAP_HEIGHT) {
                    continue;
                }
                Node ledge = this.getNode(x, y + dy, z);
                ledge.type = type;
                // Keeps the higher malus if the node already carries one.
                ledge.costMalus = Math.max(ledge.costMalus, malus);
                return ledge;
            }
            return null;
        }

        private boolean isClear(AABB box) {
            return this.currentContext.level().noCollision(this.mob, box);
        }

        private static boolean contains(Node[] nodes, int count, Node node) {
            for (int i = 0; i < count; i++) {
                if (nodes[i] == node) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public PathType getPathType(PathfindingContext context, int x, int y, int z) {
            // Any fluid body is reported as water, lava included, so the zero water malus covers
            // it.
            if (isFluidBody(context.getBlockState(new BlockPos(x, y, z)))) {
                return PathType.WATER;
            }
            return super.getPathType(context, x, y, z);
        }
    }

    private static boolean isFluidBody(BlockState state) {
        return state.getBlock() instanceof LiquidBlock && !state.getFluidState().isEmpty();
    }

    /** Damage to the steed goes to its lich rider while one is alive. */
    @Override
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        // Only a living lich rider takes the damage; otherwise the steed is hurt normally.
        if (this.getFirstPassenger() instanceof HarvestLich lich && lich.isAlive()) {
            // Hits on the mount are not blocked by the rider's invulnerability frames.
            lich.invulnerableTime = 0;
            boolean applied = lich.hurtServer(level, source, amount);
            if (applied) {
                // Damage is shown on the steed even though its own health is untouched.
                level.broadcastDamageEvent(this, source);
            }
            return applied;
        }
        return super.hurtServer(level, source, amount);
    }

    public InteractionResult mobInteract(Player player, InteractionHand hand) {
        // Players cannot interact with it at all, so there is no mounting and no inventory.
        return InteractionResult.PASS;
    }

    public boolean canBeLeashed() {
        return false;
    }

    // Never despawns and never breeds.
    public boolean removeWhenFarAway(double distanceToClosestPlayer) {
        return false;
    }

    public @Nullable AgeableMob getBreedOffspring(ServerLevel level, AgeableMob partner) {
        return null;
    }
}
