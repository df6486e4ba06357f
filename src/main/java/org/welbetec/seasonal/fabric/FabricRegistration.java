/*
 * Copies the entries held by each registrar from ModRegistries into the built-in game registry
 * that matches the registrar's key identifier.
 */
package org.welbetec.seasonal.fabric;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;

import org.welbetec.seasonal.registry.ModRegistries;
import org.welbetec.seasonal.registry.Registrar;

final class FabricRegistration {

    private FabricRegistration() {
    }

    static void registerAll() {
        for (Registrar<?> registrar : ModRegistries.all()) {
            drain(registrar);
        }
    }

    private static <T> void drain(Registrar<T> registrar) {
        // The registry is looked up in the registry of registries by identifier, and the unchecked
        // cast relies on the registrar's key naming a registry whose elements are of type T.
        Registry<T> registry = (Registry<T>) BuiltInRegistries.REGISTRY.getValue(registrar.registryKey().identifier());
        // If no registry matches the identifier, it fails at startup rather than skipping the
        // registrar's entries.
        if (registry == null) {
            throw new IllegalStateException("Unknown registry " + registrar.registryKey().identifier());
        }
        registrar.drain((id, value) -> Registry.register(registry, id, value));
    }
}
