// Stand-in of the game's RegistryCodecs: only the members the mod calls.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.List;

import com.mojang.serialization.Codec;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

public final class RegistryCodecs {
    private RegistryCodecs() {
    }

    /**
     * A holder set of one registry (looked up in RegistryAccess.DEFAULT): written as "#ns:tag" for a
     * tag, else as a list of ids; read from either, or from a single id.
     */
    public static <E> Codec<HolderSet<E>> homogeneousList(ResourceKey<? extends Registry<E>> registryKey) {
        return Codec.of(set -> {
            if (set instanceof HolderSet.Named<E> named) return "#" + named.key().location();
            List<String> ids = new ArrayList<>();
            for (Holder<E> h : set) ids.add(h.unwrapKey().orElseThrow().identifier().toString());
            return ids;
        }, data -> {
            Registry<E> registry = RegistryAccess.DEFAULT.lookupOrThrow(registryKey);
            if (data instanceof String s && s.startsWith("#")) {
                return registry.getOrThrow(TagKey.create(registryKey, Identifier.parse(s.substring(1))));
            }
            List<Holder<E>> holders = new ArrayList<>();
            for (Object id : data instanceof List<?> l ? l : List.of(data)) {
                holders.add(registry.getOrThrow(ResourceKey.create(registryKey, Identifier.parse((String) id))));
            }
            return HolderSet.direct(holders);
        });
    }
}
