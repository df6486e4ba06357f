// Stand-in of the game's AbstractHurtingProjectile: only the members the mod calls.
package net.minecraft.world.entity.projectile.hurtingprojectile;

import net.minecraft.core.particles.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.*;
import net.minecraft.world.phys.*;

import org.jspecify.annotations.Nullable;

public abstract class AbstractHurtingProjectile extends Projectile {
    private static final int HIT_SAMPLES = 8;

    public double accelerationPower = 0.1;

    protected AbstractHurtingProjectile(EntityType<? extends AbstractHurtingProjectile> type, Level level) {
        super(type, level);
    }

    protected AbstractHurtingProjectile(EntityType<? extends AbstractHurtingProjectile> type, LivingEntity owner,
                                        Vec3 movement, Level level) {
        this(type, level);
        setOwner(owner);
        snapTo(owner.getX(), owner.getY(), owner.getZ(), owner.getYRot(), owner.getXRot());
        setDeltaMovement(movement.normalize().scale(accelerationPower));
    }

    protected float getInertia() { return 0.95f; }

    protected boolean shouldBurn() { return true; }

    protected @Nullable ParticleOptions getTrailParticle() { return ParticleTypes.SMOKE; }

    @Override
    public void tick() {
        super.tick();
        Vec3 from = position();
        Vec3 motion = getDeltaMovement();
        Vec3 to = from.add(motion);
        double lengthSqr = motion.x * motion.x + motion.y * motion.y + motion.z * motion.z;
        if (!level().isClientSide()) {
            BlockHitResult blockHit = level().clip(new ClipContext(from, to, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this));
            double reach = blockHit.getType() == HitResult.Type.MISS ? 1.0 : Math.sqrt(blockHit.getLocation().distanceToSqr(from) / Math.max(lengthSqr, 1.0E-9));
            Entity struck = firstEntityHit(motion, reach);
            if (struck != null) onHit(new EntityHitResult(struck));
            else if (blockHit.getType() != HitResult.Type.MISS) onHit(blockHit);
            if (isRemoved()) return;
        }
        if (shouldBurn()) igniteForSeconds(1.0f);
        ParticleOptions trail = getTrailParticle();
        if (trail != null && level().isClientSide()) level().addParticle(trail, getX(), getY() + 0.5, getZ(), 0.0, 0.0, 0.0);
        setPos(to.x, to.y, to.z);
        Vec3 heading = lengthSqr > 1.0E-9 ? motion.normalize() : Vec3.ZERO;
        // Inertia is the same in water here, unlike the game, which slows the projectile with a
        // lower liquid inertia there.
        setDeltaMovement(motion.add(heading.scale(accelerationPower)).scale(getInertia()));
    }

    private @Nullable Entity firstEntityHit(Vec3 motion, double reach) {
        AABB box = getBoundingBox();
        Entity nearest = null;
        double nearestDistance = Double.MAX_VALUE;
        for (Entity candidate : level().getEntitiesOfClass(Entity.class, box.expandTowards(motion.x, motion.y, motion.z).inflate(1.0),
                this::canHitEntity)) {
            // The game sweeps the whole move; this stub tests only nine evenly spaced boxes, so a
            // fast projectile can skip a small target between them.
            for (int i = 0; i <= HIT_SAMPLES; i++) {
                double t = reach * i / HIT_SAMPLES;
                if (box.move(motion.x * t, motion.y * t, motion.z * t).inflate(0.3).intersects(candidate.getBoundingBox())) {
                    double distance = distanceToSqr(candidate);
                    if (distance < nearestDistance) {
                        nearest = candidate;
                        nearestDistance = distance;
                    }
                    break;
                }
            }
        }
        return nearest;
    }
}
