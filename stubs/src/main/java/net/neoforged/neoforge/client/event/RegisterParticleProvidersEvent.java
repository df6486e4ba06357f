// Stand-in of NeoForge's RegisterParticleProvidersEvent: only the members the mod calls.
package net.neoforged.neoforge.client.event;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

/** Collects sprite-set particle factories for the client's particle engine. */
public class RegisterParticleProvidersEvent extends Event implements IModBusEvent {
    private final Map<ParticleType<?>, SpriteProviderFactory<?>> factories = new HashMap<>();

    public <T extends ParticleOptions> void registerSpriteSet(ParticleType<T> type, SpriteProviderFactory<T> factory) {
        factories.put(type, factory);
        net.minecraft.client.particle.ParticleEngine.PROVIDERS.put(type, factory::create);
    }

    public Map<ParticleType<?>, SpriteProviderFactory<?>> getFactories() {
        return factories;
    }

    /** Builds a particle provider once the type's sprites are known. */
    @FunctionalInterface
    public interface SpriteProviderFactory<T extends ParticleOptions> {
        ParticleProvider<T> create(SpriteSet sprites);
    }
}
