package org.welbetec.seasonal.registry;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

import org.welbetec.seasonal.Seasonal;

/**
 * One of the loader's registries, deferred: entries are created now and bound later,
 * when {@link #drain} runs.
 */
public final class Registrar<T> {

    private final ResourceKey<? extends Registry<T>> registryKey;
    private final List<RegistryEntry<? extends T>> entries = new ArrayList<>();
    private boolean drained;

    Registrar(ResourceKey<? extends Registry<T>> registryKey) {
        this.registryKey = registryKey;
    }

    public ResourceKey<? extends Registry<T>> registryKey() {
        return registryKey;
    }

    /**
     * Opens an entry in this registry under {@code name}, created by {@code factory} once
     * the registrar is drained.
     *
     * <p>{@code factory} receives the key the value is registered under.
     *
     * @throws IllegalStateException if the registrar has already been drained
     */
    public <R extends T> RegistryEntry<R> register(
            String name, Function<ResourceKey<T>, ? extends R> factory) {
        // Entries added after drain would never be created or bound, so late registration fails
        // instead.
        if (drained) {
            throw new IllegalStateException("Cannot add " + name + " to " + registryKey.identifier()
                    + " after registration has run");
        }

        Identifier id = Seasonal.id(name);
        ResourceKey<T> key = ResourceKey.create(registryKey, id);
        // The factory is wrapped, not called, so nothing is constructed until drain runs.
        RegistryEntry<R> entry = new RegistryEntry<>(id, () -> factory.apply(key));

        entries.add(entry);
        return entry;
    }

    /**
     * Registers every open entry in the order it was added.
     */
    public void drain(Binder<T> binder) {
        if (drained) {
            return;
        }
        // Set before the loop, so if the binder throws, later entries stay unbound and a second
        // drain does nothing.
        drained = true;

        for (RegistryEntry<? extends T> raw : entries) {
            // The cast holds because every entry produces a subtype of T, which a Binder<T>
            // accepts.
            @SuppressWarnings("unchecked")
            RegistryEntry<T> entry = (RegistryEntry<T>) raw;
            // Binds what the binder returns, not the created value, so get() yields the registered
            // instance.
            entry.bind(binder.register(entry.id(), entry.create()));
        }
    }

    /**
     * Whether {@link #drain} has run. A second drain is a no-op.
     */
    public boolean isDrained() {
        return drained;
    }

    /**
     * Registers a created value under {@code id} and returns the value now bound.
     */
    @FunctionalInterface
    public interface Binder<T> {

        T register(Identifier id, T value);
    }
}
