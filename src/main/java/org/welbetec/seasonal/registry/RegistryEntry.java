package org.welbetec.seasonal.registry;

import java.util.function.Supplier;

import net.minecraft.resources.Identifier;

/**
 * An entry that has been opened but not yet registered: it can be referenced before
 * its value is bound. {@link #get()} throws until then.
 */
public final class RegistryEntry<T> implements Supplier<T> {

    private final Identifier id;
    private final Supplier<? extends T> factory;

    /**
     * Null until bind, and null also means unbound, so binding null leaves the entry unbound.
     */
    private T value;

    RegistryEntry(Identifier id, Supplier<? extends T> factory) {
        this.id = id;
        this.factory = factory;
    }

    public Identifier id() {
        return id;
    }

    /**
     * Whether the entry has been registered yet.
     */
    public boolean isBound() {
        return value != null;
    }

    @Override
    public T get() {
        if (value == null) {
            throw new IllegalStateException("Registry entry " + id + " was read before it was registered");
        }
        return value;
    }

    /**
     * Runs the factory again on every call; drain calls it once per entry.
     */
    T create() {
        return factory.get();
    }

    void bind(T registered) {
        if (value != null) {
            throw new IllegalStateException("Registry entry " + id + " was registered twice");
        }
        value = registered;
    }
}
