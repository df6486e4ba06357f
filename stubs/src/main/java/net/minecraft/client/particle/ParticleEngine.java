// Stand-in of the game's ParticleEngine: the table of particle providers that the loaders fill.
package net.minecraft.client.particle;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;
import net.minecraft.core.particles.ParticleType;

public final class ParticleEngine {
    public static final Map<ParticleType<?>, Function<SpriteSet, ParticleProvider<?>>> PROVIDERS = new ConcurrentHashMap<>();

    private ParticleEngine() { }
}
