/*
 * Checks that FabricRegistration.registerAll stops with an IllegalStateException naming the
 * registry when a registrar was created for a registry key the game does not know.
 */
package org.welbetec.seasonal.fabric;

import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;

import org.junit.jupiter.api.Test;
import org.welbetec.seasonal.Seasonal;
import org.welbetec.seasonal.registry.ModRegistries;

class FabricRegistrationTest {

    @Test
    void anUnknownRegistryStopsTheStart() {
        ResourceKey<Registry<String>> unknown = ResourceKey.createRegistryKey(Seasonal.id("no_such_registry"));
        // Registering the entry does not throw. The failure only comes in registerAll, and its
        // message must carry the full id that Seasonal.id builds, seasonal:no_such_registry.
        ModRegistries.create(unknown).register("word", key -> "word");

        IllegalStateException thrown = assertThrows(IllegalStateException.class, FabricRegistration::registerAll);
        assertTrue(thrown.getMessage().contains("seasonal:no_such_registry"));
    }
}
