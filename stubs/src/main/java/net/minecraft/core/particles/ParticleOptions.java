// Stand-in of the game's ParticleOptions: only the members the mod calls.
package net.minecraft.core.particles;

/** What a particle to spawn looks like: its type (and, for richer types, its settings). */
public interface ParticleOptions {
    ParticleType<?> getType();
}
