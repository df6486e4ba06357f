// Stand-in of the game's RegistryCodecs: only the members the mod calls.
package net.minecraft.core;

import java.util.*;
import com.mojang.serialization.*;
import net.minecraft.resources.*;
import net.minecraft.tags.*;

public final class RegistryCodecs {
    public static <E> Codec<HolderSet<E>> homogeneousList(ResourceKey<? extends Registry<E>> registryKey) {
        return Codec.of(set -> {
            if (set instanceof HolderSet.Named<E> named) return "#" + named.key().location();
            List<String> ids = new ArrayList<>();
            for (Holder<E> h : set) ids.add(h.unwrapKey().orElseThrow().identifier().toString());
            return ids;
        }, data -> {
            // Ids resolve against the global RegistryAccess.DEFAULT, not against the registries
            // carried by the codec's ops as in the game.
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
