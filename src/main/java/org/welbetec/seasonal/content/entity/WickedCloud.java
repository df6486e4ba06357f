/*
 * Creates an area-effect cloud that applies the wicked haze effect. On a server it also deals
 * wicked-energy damage every ten ticks to living entities in range that are not on the lich's
 * side. burst moves the cloud down onto the first colliding block up to eight blocks below the
 * requested point. It then sets a fixed radius, a short duration and no wait time, and returns the
 * cloud without adding it to the level. tick adds the damage on top of the effect handling the
 * cloud already has.
 */
package org.welbetec.seasonal.content.entity;

import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.AreaEffectCloud;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;

import org.jspecify.annotations.Nullable;
import org.welbetec.seasonal.content.ModDamageTypes;
import org.welbetec.seasonal.content.ModEffects;
import org.welbetec.seasonal.content.ModEntityTypes;
import org.welbetec.seasonal.content.ModParticles;

/**
 * A short-lived cloud of wicked haze that settles onto the floor below where it bursts and
 * regularly hurts everyone inside who is not on the lich's side. Its radius does not change.
 */
public class WickedCloud extends AreaEffectCloud {
    /**
     * In ticks. 40 ticks is 2 seconds.
     */
    public static final int DURATION = 40;

    private static final float RADIUS = 2.0F;
    /**
     * 5 * 20 = 100 ticks, or 5 seconds, of haze for each application.
     */
    private static final int HAZE_TICKS = 5 * 20;
    private static final int DAMAGE_INTERVAL = 10;
    private static final float DAMAGE = 1.5F;
    private static final double SETTLE = 8;


    public WickedCloud(EntityType<? extends WickedCloud> type, Level level) {
        super(type, level);
    }

    public static WickedCloud burst(ServerLevel level, double x, double y, double z, @Nullable LivingEntity owner) {
        WickedCloud cloud = new WickedCloud(ModEntityTypes.WICKED_CLOUD.get(), level);
        cloud.setPos(x, settle(level, x, y, z), z);
        cloud.setOwner(owner);
        cloud.setRadius(RADIUS);
        cloud.setDuration(DURATION);
        cloud.setWaitTime(0);
        cloud.setRadiusPerTick(0);
        cloud.setCustomParticle(ModParticles.WICKED_SOUL.get());
        cloud.addEffect(new MobEffectInstance(ModEffects.wickedHaze(), HAZE_TICKS, 0));
        return cloud;
    }

    /**
     * Casts a ray straight down through collidable blocks, ignoring fluids, up to SETTLE blocks.
     */
    private static double settle(ServerLevel level, double x, double y, double z) {
        Vec3 from = new Vec3(x, y, z);
        Vec3 to = new Vec3(x, y - SETTLE, z);
        BlockHitResult floor = level.clip(new ClipContext(
                from, to, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, CollisionContext.empty()
        ));

        // On a miss, with no collider within 8 blocks, the original y is kept. Otherwise the cloud
        // sits at the hit point on the block surface.
        return floor.getType() == HitResult.Type.MISS ? y : floor.getLocation().y;
    }

    @Override
    public void tick() {
        super.tick();
        if (!(level() instanceof ServerLevel level)) return;
        // Damage comes on ticks whose count is a multiple of 10, and only once the cloud is past
        // its wait phase.
        if (!isWaiting() && tickCount % DAMAGE_INTERVAL == 0) bite(level);
    }

    private void bite(ServerLevel level) {
        float radius = getRadius();
        // The box grows by the radius sideways but only 0.5 up and down, as a coarse prefilter.
        // The predicate then keeps entities whose position is within radius of the cloud's
        // position, for example a squared distance of 4 or less for radius 2.
        AABB reach = getBoundingBox().inflate(radius, 0.5, radius);
        List<LivingEntity> inside = level.getEntitiesOfClass(LivingEntity.class,
                reach,
                entity -> entity.isAlive()
                        && entity.distanceToSqr(this) <= radius * radius
                        && !HarvestLich.isOnLichSide(entity)
        );

        // The cloud is the direct source and the owner, which may be null, is the causing entity.
        DamageSource source = ModDamageTypes.source(level, ModDamageTypes.WICKED_ENERGY, this, getOwner());

        // Each caught entity takes the full 1.5 damage, however many are inside.
        for (LivingEntity caught : inside) caught.hurtServer(level, source, DAMAGE);
    }
}
