// Stand-in of the game's DataComponentType: only the members the mod calls.
package net.minecraft.core.component;

/** A key of an item stack's component map; compared by identity. */
public final class DataComponentType<T> {
    private final String name;

    public DataComponentType(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "minecraft:" + name;
    }
}
