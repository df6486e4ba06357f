// Stand-in of the game's StateDefinition: only the members the mod calls.
package net.minecraft.world.level.block.state;

import java.util.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.properties.*;

public final class StateDefinition<O, S> {
    private final List<Property<?>> properties;
    private final Map<Map<Property<?>, Comparable<?>>, BlockState> states = new HashMap<>();
    private final List<BlockState> possibleStates = new ArrayList<>();

    private StateDefinition(O owner, List<Property<?>> properties) {
        this.properties = List.copyOf(properties);
        List<Map<Property<?>, Comparable<?>>> combos = new ArrayList<>();
        combos.add(new LinkedHashMap<>());
        for (Property<?> property : this.properties) {
            List<Map<Property<?>, Comparable<?>>> next = new ArrayList<>();
            for (Map<Property<?>, Comparable<?>> combo : combos) {
                for (Comparable<?> value : property.getPossibleValues()) {
                    Map<Property<?>, Comparable<?>> map = new LinkedHashMap<>(combo);
                    map.put(property, value);
                    next.add(map);
                }
            }
            combos = next;
        }
        for (Map<Property<?>, Comparable<?>> combo : combos) {
            BlockState state = new BlockState((Block) owner, combo, this);
            states.put(combo, state);
            possibleStates.add(state);
        }
    }

    public List<Property<?>> getProperties() { return properties; }
    public List<BlockState> getPossibleStates() { return possibleStates; }
    public BlockState any() { return possibleStates.get(0); }
    BlockState lookup(Map<Property<?>, Comparable<?>> values) { return states.get(values); }

    public static final class Builder<O, S> {
        private final O owner;
        private final List<Property<?>> properties = new ArrayList<>();

        public Builder(O owner) { this.owner = owner; }

        /**
         * Only duplicate names are rejected here; the game also rejects a property whose name is
         * not lowercase letters, digits and underscores, or that has fewer than two possible
         * values.
         */
        public Builder<O, S> add(Property<?>... added) {
            for (Property<?> property : added) {
                for (Property<?> known : properties) {
                    if (known.getName().equals(property.getName())) {
                        throw new IllegalArgumentException("Duplicate property " + property.getName() + " on " + owner);
                    }
                }
                properties.add(property);
            }
            return this;
        }

        public StateDefinition<O, S> create() { return new StateDefinition<>(owner, properties); }
    }
}
