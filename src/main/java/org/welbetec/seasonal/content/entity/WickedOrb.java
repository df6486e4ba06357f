/*
 * A slow projectile that flies at a constant speed of 0.14, passes through anything on the lich's
 * side, and breaks on its first hit. On the server, super.onHit sends entity hits to onHitEntity,
 * which deals 1 point of wicked-energy damage; onHit then leaves a wicked cloud, draws particles,
 * plays a sound and discards the orb.
 */
package org.welbetec.seasonal.content.entity;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.hurtingprojectile.AbstractHurtingProjectile;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

import org.jspecify.annotations.Nullable;
import org.welbetec.seasonal.content.ModDamageTypes;
import org.welbetec.seasonal.content.ModEntityTypes;
import org.welbetec.seasonal.content.ModParticles;

/**
 * A small dark orb, shot by a Wicked Pumpkin. It deals a little damage on a direct
 * hit and, wherever it breaks, leaves a small wicked cloud behind.
 */
public class WickedOrb extends AbstractHurtingProjectile {

    private static final float DAMAGE = 1.0F;
    private static final double SPEED = 0.14;

    public WickedOrb(EntityType<? extends WickedOrb> type, Level level) {
        super(type, level);
        // Both constructors set the same acceleration, so every orb keeps the same speed however
        // it was created.
        this.accelerationPower = SPEED;
    }

    public WickedOrb(Level level, LivingEntity shooter, Vec3 direction) {
        super(ModEntityTypes.WICKED_ORB.get(), shooter, direction, level);
        this.accelerationPower = SPEED;
        // Normalising first makes the starting speed independent of the direction vector's length;
        // for example, (3, 0, 4) gives a velocity of (0.084, 0, 0.112).
        setDeltaMovement(direction.normalize().scale(SPEED));
    }

    @Override
    protected @Nullable ParticleOptions getTrailParticle() {
        // No vanilla trail; tick() draws its own.
        return null;
    }

    @Override
    public void tick() {
        super.tick();
        ProjectileTrail.draw(this, ModParticles.WICKED_SOUL.get());
    }

    @Override
    protected boolean shouldBurn() {
        return false;
    }

    @Override
    protected boolean canHitEntity(Entity target) {
        // Passes through anything on the Harvest Lich's side.
        return !HarvestLich.isOnLichSide(target) && super.canHitEntity(target);
    }

    @Override
    protected void onHitEntity(EntityHitResult hitResult) {
        super.onHitEntity(hitResult);
        if (!(level() instanceof ServerLevel serverLevel)) {
            return;
        }

        Entity target = hitResult.getEntity();
        DamageSource source = ModDamageTypes.source(
                serverLevel, ModDamageTypes.WICKED_ENERGY, this, getOwner()
        );
        // Enchantment post-attack effects run only when the damage actually landed.
        if (target.hurtServer(serverLevel, source, DAMAGE)) {
            EnchantmentHelper.doPostAttackEffects(serverLevel, target, source);
        }
    }

    @Override
    protected void onHit(HitResult hitResult) {
        super.onHit(hitResult);
        if (!(level() instanceof ServerLevel serverLevel)) {
            return;
        }

        // Leaves a small wicked cloud where it breaks.
        LivingEntity owner = getOwner() instanceof LivingEntity living ? living : null;
        serverLevel.addFreshEntity(WickedCloud.burst(serverLevel, getX(), getY(), getZ(), owner));

        serverLevel.sendParticles(
                ModParticles.WICKED_SOUL.get(),
                getX(), getY(), getZ(),
                16, 0.3, 0.3, 0.3, 0.02
        );
        serverLevel.playSound(
                null, blockPosition(),
                SoundEvents.ILLUSIONER_MIRROR_MOVE, SoundSource.HOSTILE, 0.7F, 1.4F
        );
        // Discarded after every hit, whether it struck an entity or a block, so each orb breaks
        // exactly once.
        discard();
    }

}
