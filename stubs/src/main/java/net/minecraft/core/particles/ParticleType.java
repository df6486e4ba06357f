// Stand-in of the game's ParticleType: only the members the mod calls.
package net.minecraft.core.particles;

/** A kind of particle (nothing is drawn; levels record the particles they are asked to show). */
public abstract class ParticleType<T extends ParticleOptions> {
    protected ParticleType(boolean overrideLimiter) {
    }
}
