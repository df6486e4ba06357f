// Stand-in of NeoForge's EnumProxy: only the members the mod calls.
package net.neoforged.fml.common.asm.enumextension;

import java.util.*;
import org.jspecify.annotations.*;

public final class EnumProxy<E extends Enum<E>> {
    private final Class<E> enumClass;
    private final List<Object> arguments;
    private @Nullable E value;

    public EnumProxy(Class<E> enumClass, Object... arguments) {
        this.enumClass = enumClass;
        this.arguments = List.of(arguments);
    }

    public Class<E> getEnumClass() { return enumClass; }
    public List<Object> getArguments() { return arguments; }
    public void bind(E value) { this.value = value; }

    /**
     * Throws until bind is called, unlike NeoForge, which resolves the value itself.
     */
    public E getValue() {
        if (value == null) {
            throw new IllegalStateException("No " + enumClass.getSimpleName() + " value was added for this proxy");
        }
        return value;
    }
}
