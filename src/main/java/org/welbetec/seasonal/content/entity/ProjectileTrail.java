package org.welbetec.seasonal.content.entity;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * Draws a short particle trail for a projectile, on the client only: one particle at the
 * projectile and one a little behind it along its motion.
 */
final class ProjectileTrail {
    /** Fraction of a tick's motion behind the projectile where the second particle goes. */
    private static final double BACK_STEP = 0.5;

    /**
     * Static helper; no instances.
     */
    private ProjectileTrail() {}

    static void draw(Entity projectile, ParticleOptions particle) {
        Level level = projectile.level();
        // Drawing happens only on the client. On the server it returns before adding anything.
        if (!level.isClientSide()) return;

        Vec3 at = projectile.position();
        // Example: motion (0.4, 0, 0) puts the second particle 0.2 blocks behind.
        Vec3 behind = at.subtract(projectile.getDeltaMovement().scale(BACK_STEP));
        level.addParticle(particle, at.x, at.y, at.z, 0.0, 0.0, 0.0);
        level.addParticle(particle, behind.x, behind.y, behind.z, 0.0, 0.0, 0.0);
    }
}
