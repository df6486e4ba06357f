// Stand-in of the game's EnvironmentAttributeReader: only the members the mod calls.
package net.minecraft.world.attribute;

import java.util.HashMap;
import java.util.Map;

/** What a level hands out from environmentAttributes(): set values, else each attribute's default. */
public class EnvironmentAttributeReader {
    private final Map<EnvironmentAttribute<?>, Object> values = new HashMap<>();

    public <V> void set(EnvironmentAttribute<V> attribute, V value) {
        values.put(attribute, value);
    }

    @SuppressWarnings("unchecked")
    public <V> V getDimensionValue(EnvironmentAttribute<V> attribute) {
        return (V) values.getOrDefault(attribute, attribute.defaultValue());
    }
}
