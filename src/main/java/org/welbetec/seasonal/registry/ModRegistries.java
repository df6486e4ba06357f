package org.welbetec.seasonal.registry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;

/**
 * The process-lifetime list of every {@link Registrar} the mod has opened.
 */
public final class ModRegistries {

    /**
     * Never cleared, and create always appends, so opening the same key twice gives two separate
     * registrars.
     */
    private static final List<Registrar<?>> REGISTRARS = new ArrayList<>();

    private ModRegistries() {
    }

    /**
     * Opens the registrar for one of the loader's registries.
     */
    public static <T> Registrar<T> create(ResourceKey<? extends Registry<T>> registryKey) {
        Registrar<T> registrar = new Registrar<>(registryKey);
        REGISTRARS.add(registrar);
        return registrar;
    }

    /**
     * Every registrar opened so far.
     */
    public static List<Registrar<?>> all() {
        // A read-only view, not a copy; registrars opened later still show up through it.
        return Collections.unmodifiableList(REGISTRARS);
    }
}
