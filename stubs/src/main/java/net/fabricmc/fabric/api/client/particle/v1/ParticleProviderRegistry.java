// Stand-in of Fabric's ParticleProviderRegistry: only the members the mod calls.
package net.fabricmc.fabric.api.client.particle.v1;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;

public final class ParticleProviderRegistry {
    private static final ParticleProviderRegistry INSTANCE = new ParticleProviderRegistry();

    /** Sprite-set factories per particle type, for the client's particle engine to read. */
    public final Map<ParticleType<?>, SpriteProviderFactory<?>> factories = new ConcurrentHashMap<>();

    private ParticleProviderRegistry() {
    }

    public static ParticleProviderRegistry getInstance() {
        return INSTANCE;
    }

    public <T extends ParticleOptions> void register(ParticleType<T> type, SpriteProviderFactory<T> factory) {
        factories.put(type, factory);
        net.minecraft.client.particle.ParticleEngine.PROVIDERS.put(type, factory::create);
    }

    /** Builds a particle provider once the type's sprites are known. */
    @FunctionalInterface
    public interface SpriteProviderFactory<T extends ParticleOptions> {
        ParticleProvider<T> create(SpriteSet sprites);
    }
}
