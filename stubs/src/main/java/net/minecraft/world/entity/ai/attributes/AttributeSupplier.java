// Stand-in of the game's AttributeSupplier: only the members the mod calls.
package net.minecraft.world.entity.ai.attributes;

import java.util.*;

/** The base attribute values a type of living entity starts with. */
public class AttributeSupplier {
    private final Map<Attribute, Double> values;

    private AttributeSupplier(Map<Attribute, Double> values) { this.values = Map.copyOf(values); }

    public static Builder builder() { return new Builder(); }

    public AttributeInstance createInstance(Attribute attribute) {
        return new AttributeInstance(attribute, values.getOrDefault(attribute, attribute.defaultValue()));
    }

    public static class Builder {
        private final Map<Attribute, Double> values = new HashMap<>();

        public Builder add(Attribute attribute) { return add(attribute, attribute.defaultValue()); }

        public Builder add(Attribute attribute, double value) {
            values.put(attribute, value);
            return this;
        }

        public AttributeSupplier build() { return new AttributeSupplier(values); }
    }
}
