// Stand-in of NeoForge's RegisterEvent: only the members the mod calls.
package net.neoforged.neoforge.registries;

import java.util.function.*;
import net.minecraft.core.*;
import net.minecraft.resources.*;
import net.neoforged.bus.api.*;
import net.neoforged.fml.event.*;

/**
 * Unlike NeoForge's, no getRegistryKey or getRegistry: a listener reaches the registry only
 * through register.
 */
public class RegisterEvent extends Event implements IModBusEvent {
    private final ResourceKey<? extends Registry<?>> registryKey;
    private final BiConsumer<Identifier, Object> registerer;

    public static RegisterEvent forRegistry(ResourceKey<? extends Registry<?>> registryKey, Registry<?> registry) {
        return new RegisterEvent(registryKey, (id, value) -> put(registry, id, value));
    }

    public RegisterEvent(ResourceKey<? extends Registry<?>> registryKey, BiConsumer<Identifier, Object> registerer) {
        this.registryKey = registryKey;
        this.registerer = registerer;
    }

    public <T> void register(ResourceKey<? extends Registry<T>> key, Consumer<RegisterHelper<T>> consumer) {
        if (registryKey.equals(key)) consumer.accept(registerer::accept);
    }

    public <T> void register(ResourceKey<? extends Registry<T>> key, Identifier id, Supplier<T> valueSupplier) {
        if (registryKey.equals(key)) registerer.accept(id, valueSupplier.get());
    }

    @SuppressWarnings("unchecked")
    private static <T> void put(Registry<T> registry, Identifier id, Object value) { Registry.register(registry, id, (T) value); }

    @FunctionalInterface
    public interface RegisterHelper<T> {
        void register(Identifier id, T value);
    }
}
