// Stand-in of the game's Entity: only the members the mod calls.
package net.minecraft.world.entity;

import java.util.*;
import java.util.function.Predicate;

import net.minecraft.core.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.util.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.*;
import net.minecraft.world.level.storage.*;
import net.minecraft.world.phys.*;

import org.jspecify.annotations.Nullable;

/** Position, motion and a box from the type's size; a vehicle and passengers; ticking and removal. */
public abstract class Entity {
    private static int nextId;

    protected final RandomSource random = RandomSource.create();
    private final EntityType<?> type;
    private Level level;
    private final int id = ++nextId;
    private UUID uuid = UUID.randomUUID();
    public int tickCount;
    private double x, y, z;
    public double xo, yo, zo;
    private Vec3 deltaMovement = Vec3.ZERO;
    private float yRot, xRot;
    public float yRotO, xRotO;
    private AABB bb;
    private boolean onGround;
    public boolean horizontalCollision, verticalCollision;
    public boolean needsSync;
    private @Nullable Entity vehicle;
    private final List<Entity> passengers = new ArrayList<>();
    private @Nullable RemovalReason removalReason;
    private int remainingFireTicks;
    private boolean invisible, noGravity;
    public int invulnerableTime;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        setPos(0, 0, 0);
    }

    public EntityType<?> getType() { return type; }
    public int getId() { return id; }
    public UUID getUUID() { return uuid; }
    public Level level() { return level; }
    public void setLevel(Level level) { this.level = level; }
    public RandomSource getRandom() { return random; }
    public DamageSources damageSources() { return level.damageSources(); }
    public boolean is(TagKey<EntityType<?>> tag) { return type.is(tag); }
    public Component getName() { return type.getDescription(); }
    public Component getDisplayName() { return getName(); }

    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }
    public double getY(double fraction) { return y + getBbHeight() * fraction; }
    public double getEyeY() { return y + getDimensions(getPose()).eyeHeight(); }
    public Vec3 position() { return new Vec3(x, y, z); }
    public Vec3 getEyePosition() { return new Vec3(x, getEyeY(), z); }
    public BlockPos blockPosition() { return BlockPos.containing(x, y, z); }
    public AABB getBoundingBox() { return bb; }
    public float getBbWidth() { return getDimensions(getPose()).width(); }
    public float getBbHeight() { return getDimensions(getPose()).height(); }
    public double getRandomX(double spread) { return x + (2 * random.nextDouble() - 1) * getBbWidth() * spread; }
    public double getRandomZ(double spread) { return z + (2 * random.nextDouble() - 1) * getBbWidth() * spread; }
    public Pose getPose() { return Pose.STANDING; }
    public EntityDimensions getDimensions(Pose pose) { return type.getDimensions(); }

    public Direction getDirection() {
        return switch (Mth.floor(yRot / 90.0 + 0.5) & 3) {
            case 0 -> Direction.SOUTH;
            case 1 -> Direction.WEST;
            case 2 -> Direction.NORTH;
            default -> Direction.EAST;
        };
    }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.bb = getDimensions(getPose()).makeBoundingBox(new Vec3(x, y, z));
    }

    public void setPos(Vec3 pos) { setPos(pos.x, pos.y, pos.z); }

    public void snapTo(double x, double y, double z, float yRot, float xRot) {
        setPos(x, y, z);
        xo = x;
        yo = y;
        zo = z;
        this.yRot = yRotO = yRot;
        this.xRot = xRotO = xRot;
    }

    public void snapTo(Vec3 pos, float yRot, float xRot) { snapTo(pos.x, pos.y, pos.z, yRot, xRot); }
    public void teleportTo(double x, double y, double z) { snapTo(x, y, z, yRot, xRot); }

    public Vec3 getDeltaMovement() { return deltaMovement; }
    public void setDeltaMovement(Vec3 motion) { this.deltaMovement = motion; }
    public void setDeltaMovement(double x, double y, double z) { setDeltaMovement(new Vec3(x, y, z)); }
    public float getYRot() { return yRot; }
    public void setYRot(float yRot) { this.yRot = yRot; }
    public float getXRot() { return xRot; }
    public void setXRot(float xRot) { this.xRot = xRot; }
    public void setYHeadRot(float yaw) { }
    public void setYBodyRot(float yaw) { }
    public boolean onGround() { return onGround; }
    public void setOnGround(boolean onGround) { this.onGround = onGround; }
    public boolean isNoGravity() { return noGravity; }
    public void setNoGravity(boolean noGravity) { this.noGravity = noGravity; }
    /**
     * Always 0.6 here, where the game's base Entity returns 0, so in this stub every entity, not
     * only living ones, can climb a 0.6-high step in move.
     */
    public float maxUpStep() { return 0.6f; }

    public double distanceToSqr(double x, double y, double z) {
        double dx = this.x - x, dy = this.y - y, dz = this.z - z;
        return dx * dx + dy * dy + dz * dz;
    }

    public double distanceToSqr(Vec3 pos) { return distanceToSqr(pos.x, pos.y, pos.z); }
    public double distanceToSqr(Entity other) { return distanceToSqr(other.x, other.y, other.z); }
    public float distanceTo(Entity other) { return (float) Math.sqrt(distanceToSqr(other)); }

    /**
     * Unlike the game's move, which takes a mover type and clips the box exactly against block
     * shapes, this finds each axis's free distance by halving through allowed.
     */
    public void move(Vec3 motion) {
        AABB box = getBoundingBox();
        if (!level.noCollision(this, box)) {
            // Already stuck in something: move freely rather than stay stuck.
            setPos(x + motion.x, y + motion.y, z + motion.z);
            return;
        }
        double dy = allowed(box, 0, motion.y, 0);
        box = box.move(0, dy, 0);
        double dx = allowed(box, motion.x, 0, 0);
        double dz = allowed(box.move(dx, 0, 0), 0, 0, motion.z);
        boolean blocked = dx != motion.x || dz != motion.z;
        double lift = 0;
        if (blocked && (onGround || motion.y < 0 && dy != motion.y)) {
            AABB raised = getBoundingBox().move(0, dy + maxUpStep(), 0);
            if (level.noCollision(this, raised) && level.noCollision(this, raised.move(motion.x, 0, motion.z))) {
                lift = maxUpStep() + allowed(raised.move(motion.x, 0, motion.z), 0, -maxUpStep(), 0);
                dx = motion.x;
                dz = motion.z;
                blocked = false;
            }
        }
        horizontalCollision = blocked;
        verticalCollision = dy != motion.y;
        onGround = verticalCollision && motion.y < 0 || lift > 0;
        setPos(x + dx, y + dy + lift, z + dz);
        deltaMovement = new Vec3(dx != motion.x ? 0 : deltaMovement.x, verticalCollision ? 0 : deltaMovement.y,
                dz != motion.z ? 0 : deltaMovement.z);
    }

    private double allowed(AABB box, double dx, double dy, double dz) {
        // After 12 halvings the result can fall short of the contact point by up to 1/4096 of the
        // requested distance, so a blocked entity stops just shy of the surface rather than
        // exactly at it.
        if (dx == 0 && dy == 0 && dz == 0 || level.noCollision(this, box.move(dx, dy, dz))) return dx + dy + dz;
        double lo = 0, hi = 1;
        for (int i = 0; i < 12; i++) {
            double mid = (lo + hi) / 2;
            if (level.noCollision(this, box.move(dx * mid, dy * mid, dz * mid))) lo = mid;
            else hi = mid;
        }
        return (dx + dy + dz) * lo;
    }

    /**
     * Only the blocks overlapping the current box are asked, once per call; the game also asks
     * those passed along the movement path, step by step.
     */
    protected void applyInsideBlocks() {
        AABB box = getBoundingBox().inflate(-1.0E-5);
        InsideBlockEffectApplier.StepBasedCollector effects = new InsideBlockEffectApplier.StepBasedCollector();
        for (BlockPos pos : BlockPos.betweenClosed(BlockPos.containing(box.minX, box.minY, box.minZ),
                BlockPos.containing(box.maxX, box.maxY, box.maxZ))) {
            BlockState state = level.getBlockState(pos);
            if (!state.isAir()) state.entityInside(level, pos.immutable(), this, effects, true);
        }
        effects.applyAndClear(this);
    }

    public void tick() { baseTick(); }

    public void baseTick() {
        xo = x;
        yo = y;
        zo = z;
        yRotO = yRot;
        xRotO = xRot;
        tickCount++;
        if (vehicle != null && vehicle.isRemoved()) stopRiding();
        // Burning only counts down here; the game's baseTick also deals fire damage every second
        // while an entity that is not fire immune burns.
        if (remainingFireTicks > 0) remainingFireTicks = isInWater() ? 0 : remainingFireTicks - 1;
    }

    public boolean isAlive() { return !isRemoved(); }
    public boolean isRemoved() { return removalReason != null; }

    public void remove(RemovalReason reason) {
        if (removalReason != null) return;
        removalReason = reason;
        for (Entity passenger : List.copyOf(passengers)) passenger.stopRiding();
        stopRiding();
    }

    public void discard() { remove(RemovalReason.DISCARDED); }
    public void kill(ServerLevel level) { remove(RemovalReason.KILLED); }
    public void onAddedToLevel() { }
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) { return false; }
    public boolean isInvulnerableTo(ServerLevel level, DamageSource source) { return isRemoved(); }
    public boolean mayInteract(ServerLevel level, BlockPos pos) { return true; }
    public boolean isSpectator() { return false; }
    public boolean isInvisible() { return invisible; }
    public void setInvisible(boolean invisible) { this.invisible = invisible; }
    public boolean isAlliedTo(Entity other) { return considersEntityAsAlly(other) || other.considersEntityAsAlly(this); }
    protected boolean considersEntityAsAlly(Entity other) { return false; }

    public boolean isOnFire() { return remainingFireTicks > 0; }
    public boolean fireImmune() { return getType().fireImmune(); }
    public void igniteForSeconds(float seconds) { remainingFireTicks = Math.max(remainingFireTicks, Mth.floor(seconds * 20)); }
    public void clearFire() { remainingFireTicks = 0; }
    public boolean isInWater() { return getFluidTypeHeight(Fluids.WATER) > 0; }
    public boolean isInLava() { return getFluidTypeHeight(Fluids.LAVA) > 0; }
    public double getFluidTypeHeight(Fluid fluid) { return fluidDepth(fluid::isSame); }
    public double getFluidHeight(TagKey<Fluid> tag) { return fluidDepth(fluid -> BuiltInRegistries.FLUID.wrapAsHolder(fluid).is(tag)); }

    public Fluid getMaxHeightFluidType() {
        return getFluidTypeHeight(Fluids.LAVA) > getFluidTypeHeight(Fluids.WATER) ? Fluids.LAVA : Fluids.WATER;
    }

    /** How deep the entity stands in matching fluid, from its feet; fluids count as full blocks. */
    private double fluidDepth(Predicate<Fluid> matches) {
        AABB box = getBoundingBox();
        double depth = 0;
        for (BlockPos pos : BlockPos.betweenClosed(BlockPos.containing(box.minX, box.minY, box.minZ),
                BlockPos.containing(box.maxX, box.maxY, box.maxZ))) {
            FluidState fluid = level.getFluidState(pos);
            if (!fluid.isEmpty() && matches.test(fluid.getType())) depth = Math.max(depth, pos.getY() + 1 - box.minY);
        }
        return depth;
    }

    public @Nullable Entity getVehicle() { return vehicle; }
    public boolean isPassenger() { return vehicle != null; }
    public boolean isVehicle() { return !passengers.isEmpty(); }
    public List<Entity> getPassengers() { return List.copyOf(passengers); }
    public @Nullable Entity getFirstPassenger() { return passengers.isEmpty() ? null : passengers.get(0); }
    public @Nullable LivingEntity getControllingPassenger() { return null; }

    public Entity getRootVehicle() {
        Entity root = this;
        while (root.vehicle != null) root = root.vehicle;
        return root;
    }

    public boolean startRiding(Entity vehicle) {
        // Unlike the game, nothing stops an entity from riding one that already rides it, directly
        // or further down the chain.
        if (vehicle == this || this.vehicle == vehicle || vehicle.isRemoved()) return false;
        stopRiding();
        this.vehicle = vehicle;
        vehicle.passengers.add(this);
        vehicle.positionRider(this);
        return true;
    }

    public void stopRiding() {
        if (vehicle == null) return;
        vehicle.passengers.remove(this);
        vehicle = null;
    }

    public void positionRider(Entity passenger) {
        passenger.setPos(x, y + type.passengerAttachment(getBbHeight()) + passenger.type.ridingOffset(), z);
        passenger.setDeltaMovement(Vec3.ZERO);
    }

    public @Nullable ItemEntity spawnAtLocation(ServerLevel level, ItemStack stack) {
        if (stack.isEmpty()) return null;
        // Drops at half the entity's height; the game's two-argument form drops at the feet.
        ItemEntity item = new ItemEntity(level, x, y + getBbHeight() * 0.5, z, stack.copy());
        item.setDefaultPickUpDelay();
        level.addFreshEntity(item);
        return item;
    }

    public void saveWithoutId(ValueOutput output) {
        // Only the fire ticks and the no-gravity flag are written, not position, motion, rotation
        // or UUID as the game writes, so a reloaded entity starts from the constructor's values
        // for those.
        output.putInt("Fire", remainingFireTicks);
        output.putBoolean("NoGravity", noGravity);
        addAdditionalSaveData(output);
    }

    public void load(ValueInput input) {
        remainingFireTicks = input.getIntOr("Fire", 0);
        noGravity = input.getBooleanOr("NoGravity", false);
        readAdditionalSaveData(input);
    }

    protected void addAdditionalSaveData(ValueOutput output) { }

    protected void readAdditionalSaveData(ValueInput input) { }

    public enum RemovalReason {
        KILLED,
        DISCARDED;

        public boolean shouldDestroy() { return true; }
    }
}
