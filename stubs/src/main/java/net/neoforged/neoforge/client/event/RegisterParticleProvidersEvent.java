// Stand-in of NeoForge's RegisterParticleProvidersEvent: only the members the mod calls.
package net.neoforged.neoforge.client.event;

import java.util.*;
import net.minecraft.client.particle.*;
import net.minecraft.core.particles.*;
import net.neoforged.bus.api.*;
import net.neoforged.fml.event.*;

public class RegisterParticleProvidersEvent extends Event implements IModBusEvent {
    public <T extends ParticleOptions> void registerSpriteSet(ParticleType<T> type, SpriteProviderFactory<T> factory) {
        net.minecraft.client.particle.ParticleEngine.PROVIDERS.put(type, factory::create);
    }

    @FunctionalInterface
    public interface SpriteProviderFactory<T extends ParticleOptions> {
        ParticleProvider<T> create(SpriteSet sprites);
    }
}
