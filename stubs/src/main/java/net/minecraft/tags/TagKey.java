// Stand-in of the game's TagKey: only the members the mod calls.
package net.minecraft.tags;

import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

/**
 * A tag's name within one registry. {@link #contains(Object)} is the one entry point for
 * "is this value in the tag": it asks the registry named by the key (built-in, or the level's data
 * registries), which reads {@code data/<ns>/tags/<registry path>/<path>.json} on the class path.
 */
public record TagKey<T>(ResourceKey<? extends Registry<T>> registry, Identifier location) {
    public static <T> TagKey<T> create(ResourceKey<? extends Registry<T>> registry, Identifier location) {
        return new TagKey<>(registry, location);
    }

    /** Whether the value is registered in this tag's registry and listed in the tag. */
    public boolean contains(T value) {
        Registry<T> reg = RegistryAccess.DEFAULT.lookup(registry).orElse(null);
        return reg != null && reg.isInTag(this, value);
    }

    @Override
    public String toString() {
        return "TagKey[" + registry.identifier() + " / " + location + "]";
    }
}
