// Stand-in of Fabric's ParticleProviderRegistry: only the members the mod calls.
package net.fabricmc.fabric.api.client.particle.v1;

import java.util.*;
import java.util.concurrent.*;
import net.minecraft.client.particle.*;
import net.minecraft.core.particles.*;

public final class ParticleProviderRegistry {
    private static final ParticleProviderRegistry INSTANCE = new ParticleProviderRegistry();
    public final Map<ParticleType<?>, SpriteProviderFactory<?>> factories = new ConcurrentHashMap<>();
    public static ParticleProviderRegistry getInstance() { return INSTANCE; }

    /**
     * Goes into the engine's table at once, while Fabric holds registrations until the particle
     * engine exists.
     */
    public <T extends ParticleOptions> void register(ParticleType<T> type, SpriteProviderFactory<T> factory) {
        factories.put(type, factory);
        net.minecraft.client.particle.ParticleEngine.PROVIDERS.put(type, factory::create);
    }

    @FunctionalInterface
    public interface SpriteProviderFactory<T extends ParticleOptions> {
        ParticleProvider<T> create(SpriteSet sprites);
    }
}
