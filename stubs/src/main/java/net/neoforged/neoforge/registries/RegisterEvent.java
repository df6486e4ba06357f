// Stand-in of NeoForge's RegisterEvent: only the members the mod calls.
package net.neoforged.neoforge.registries;

import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

/**
 * Posted on the mod bus once per registry; each register call runs only in the event of its own
 * registry key and is ignored in all the others.
 */
public class RegisterEvent extends Event implements IModBusEvent {
    private final ResourceKey<? extends Registry<?>> registryKey;
    private final BiConsumer<Identifier, Object> registerer;

    /** For a game registry: entries go in through Registry.register. */
    public static RegisterEvent forRegistry(ResourceKey<? extends Registry<?>> registryKey, Registry<?> registry) {
        return new RegisterEvent(registryKey, (id, value) -> put(registry, id, value));
    }

    /** For a loader-kept registry: entries go to the given sink. */
    public RegisterEvent(ResourceKey<? extends Registry<?>> registryKey, BiConsumer<Identifier, Object> registerer) {
        this.registryKey = registryKey;
        this.registerer = registerer;
    }

    public ResourceKey<? extends Registry<?>> getRegistryKey() {
        return registryKey;
    }

    public <T> void register(ResourceKey<? extends Registry<T>> key, Consumer<RegisterHelper<T>> consumer) {
        if (registryKey.equals(key)) consumer.accept(registerer::accept);
    }

    public <T> void register(ResourceKey<? extends Registry<T>> key, Identifier id, Supplier<T> valueSupplier) {
        if (registryKey.equals(key)) registerer.accept(id, valueSupplier.get());
    }

    @SuppressWarnings("unchecked")
    private static <T> void put(Registry<T> registry, Identifier id, Object value) {
        Registry.register(registry, id, (T) value);
    }

    @FunctionalInterface
    public interface RegisterHelper<T> {
        void register(Identifier id, T value);
    }
}
