/*
 * Flies as a fire bolt that, each tick, either drowns itself in water or draws a soul-flame trail,
 * and on impact sets fire to what it meets. The inherited onHit dispatches to onHitEntity or
 * onHitBlock, and only after that does this class play the burst and discard the bolt. An entity
 * hit ignites the target and deals soul-flame damage. A block hit places soul fire or ghost fire
 * in the air cell in front of the struck face. Clients only move and draw it; every world change
 * is behind a ServerLevel check.
 */
package org.welbetec.seasonal.content.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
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
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SoulFireBlock;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

import org.jspecify.annotations.Nullable;
import org.welbetec.seasonal.content.ModBlocks;
import org.welbetec.seasonal.content.ModDamageTypes;
import org.welbetec.seasonal.content.ModEntityTypes;
import org.welbetec.seasonal.content.block.GhostFireBlock;
import org.welbetec.seasonal.platform.Services;

/**
 * A soul-fire bolt. It sets its target alight, lights blue fire where it
 * lands, and is put out by water.
 */
public class SoulFireball extends AbstractHurtingProjectile {

    /**
     * DAMAGE goes to hurtServer on a direct entity hit, and BURN_SECONDS goes to igniteForSeconds.
     */
    private static final float DAMAGE = 8.0f;
    private static final float BURN_SECONDS = 4.0f;

    public SoulFireball(EntityType<? extends SoulFireball> type, Level level) {
        super(type, level);
    }

    /**
     * The shooter becomes the owner, which later names the cause in the damage source and is the
     * entity checked when a block is changed.
     */
    public SoulFireball(Level level, LivingEntity shooter, Vec3 direction) {
        super(ModEntityTypes.SOUL_FIREBALL.get(), shooter, direction, level);
    }

    /**
     * No default trail: the particles are drawn by {@link #tick} with
     * {@link ProjectileTrail} instead.
     */
    @Override
    protected @Nullable ParticleOptions getTrailParticle() {
        return null;
    }

    @Override
    public void tick() {
        // Movement and collision run first, so the water check sees the position after this tick's
        // move.
        super.tick();
        if (isInWater()) {
            extinguish();
        } else {
            ProjectileTrail.draw(this, ParticleTypes.SOUL_FIRE_FLAME);
        }
    }

    /**
     * Soul fire is real fire, and fire dies in water: the bolt drowns,
     * hissing out where it is.
     */
    private void extinguish() {
        // Clients return here; the server sends the particles and sound to them, and discard
        // removes the bolt everywhere.
        if (!(level() instanceof ServerLevel level)) return;
        level.sendParticles(ParticleTypes.BUBBLE,
                getX(), getY(), getZ(), 12, 0.2, 0.2, 0.2, 0.05);
        level.sendParticles(ParticleTypes.SMOKE,
                getX(), getY(), getZ(), 6, 0.1, 0.1, 0.1, 0.02);
        level.playSound(null, blockPosition(), SoundEvents.FIRE_EXTINGUISH,
                SoundSource.HOSTILE, 0.7f, 1.6f);
        // Removed here, the bolt never lands, so it lights nothing once it has entered water.
        discard();
    }

    // The bolt itself is never set on fire.
    @Override
    protected boolean shouldBurn() {
        return false;
    }

    @Override
    protected boolean canHitEntity(Entity target) {
        // Ghosts are not hit by the bolt.
        return !(target instanceof Ghost) && super.canHitEntity(target);
    }

    @Override
    protected void onHitEntity(EntityHitResult hit) {
        // Ignition comes before the hurt call and does not depend on its result, so a target that
        // takes no damage still burns.
        super.onHitEntity(hit);
        if (!(level() instanceof ServerLevel level)) {
            return;
        }
        Entity target = hit.getEntity();
        target.igniteForSeconds(BURN_SECONDS);
        // The bolt is the direct source and the owner the cause; the owner may be null.
        DamageSource source = ModDamageTypes.source(level, ModDamageTypes.SOUL_FLAME, this, getOwner());
        // Post-attack enchantment effects run only when hurtServer reports that the damage landed.
        if (target.hurtServer(level, source, DAMAGE)) {
            EnchantmentHelper.doPostAttackEffects(level, target, source);
        }
    }

    @Override
    protected void onHitBlock(BlockHitResult hit) {
        super.onHitBlock(hit);
        if (!(level() instanceof ServerLevel level)) {
            return;
        }
        // Soul fire where the block below can hold it, ghost fire where it
        // can stand otherwise.
        BlockPos lit = hit.getBlockPos().relative(hit.getDirection());
        // Falls back to the bolt itself when getOwner returns null, so the permission check always
        // has an entity.
        Entity changer = getOwner() != null ? getOwner() : this;
        // Only an empty cell is lit; an occupied cell or a refused change leaves the block
        // untouched.
        if (!level.isEmptyBlock(lit) || !Services.PLATFORM.mayChangeBlock(level, lit, changer)) {
            return;
        }
        // Soul fire is tried first. For a hit on the top face of a block at y=64, lit is at y=65,
        // so the block below is the struck block. If neither fire fits, nothing is placed.
        if (SoulFireBlock.canSurviveOnBlock(level.getBlockState(lit.below()))) {
            level.setBlockAndUpdate(lit, Blocks.SOUL_FIRE.defaultBlockState());
        } else if (GhostFireBlock.canStandAt(level, lit)) {
            level.setBlockAndUpdate(lit, ModBlocks.GHOST_FIRE.get().defaultBlockState());
        }
    }

    @Override
    protected void onHit(HitResult result) {
        // The entity or block effects run inside this call, before the burst and discard below.
        super.onHit(result);
        // The bolt bursts and vanishes on any hit.
        if (level() instanceof ServerLevel level) {
            level.sendParticles(ParticleTypes.SOUL_FIRE_FLAME,
                    getX(), getY(), getZ(), 12, 0.2, 0.2, 0.2, 0.02);
            level.playSound(null, blockPosition(), SoundEvents.FIRE_EXTINGUISH,
                    SoundSource.HOSTILE, 0.7f, 1.6f);
            discard();
        }
    }
}
