/*
 * Checks Registrar's lifecycle. register only records a named factory and returns an unbound
 * RegistryEntry. drain then runs each factory once, in registration order, hands the id and the
 * created value to a binder, and binds the entry to whatever the binder returns. After a drain,
 * new registrations throw and a second drain binds nothing.
 */
package org.welbetec.seasonal.registry;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.core.registries.Registries;
import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.resources.Identifier;

import org.junit.jupiter.api.Test;

class RegistrarTest {

    /**
     * JUnit makes a new test instance for each method by default, so each test starts with its own
     * undrained registrar. ModRegistries.create also lists it in ModRegistries.all().
     */
    private final Registrar<Consumer<GameTestHelper>> registrar = ModRegistries.create(Registries.TEST_FUNCTION);

    @Test
    void drainBindsEntriesInOrderToWhatTheBinderReturns() {
        List<Identifier> keys = new ArrayList<>();
        // The factory records the identifier of the key it receives, so the test can see whether
        // and when it ran.
        RegistryEntry<Consumer<GameTestHelper>> first = registrar.register("first", key -> {
            keys.add(key.identifier());
            return helper -> { };
        });
        RegistryEntry<Consumer<GameTestHelper>> second = registrar.register("second", key -> helper -> { });
        assertTrue(ModRegistries.all().contains(registrar));
        // Nothing is created before the drain, and reading an entry then fails.
        assertTrue(keys.isEmpty());
        assertFalse(first.isBound());
        assertThrows(IllegalStateException.class, first::get);

        Consumer<GameTestHelper> registered = helper -> { };
        List<Identifier> order = new ArrayList<>();
        // The binder returns an object other than the created value, so the asserts below show
        // that get() gives the binder's result.
        registrar.drain((id, value) -> {
            order.add(id);
            return registered;
        });

        assertEquals(List.of(first.id(), second.id()), order);
        assertEquals("seasonal:first", first.id().toString());
        // The first factory ran exactly once, during the drain. The second factory records
        // nothing, so only first.id() appears.
        assertEquals(List.of(first.id()), keys);
        assertSame(registered, first.get());
        assertSame(registered, second.get());
    }

    @Test
    void aDrainedRegistrarRefusesLateEntriesAndDrainsOnce() {
        registrar.register("early", key -> helper -> { });
        // An identity binder binds each entry to the value its factory created.
        registrar.drain((id, value) -> value);
        assertTrue(registrar.isDrained());

        assertThrows(IllegalStateException.class, () -> registrar.register("late", key -> helper -> { }));
        // A binder that throws proves that this second drain never calls it.
        registrar.drain((id, value) -> {
            throw new AssertionError("a second drain binds nothing");
        });
    }
}
