// Stand-in of NeoForge's NeoForgeRegistries: only the members the mod calls.
package net.neoforged.neoforge.registries;

import java.util.*;
import java.util.concurrent.*;
import com.mojang.serialization.*;
import net.minecraft.core.*;
import net.minecraft.resources.*;
import net.neoforged.neoforge.common.world.*;

public final class NeoForgeRegistries {
    /**
     * A plain map here, where NeoForge's field is a registry.
     */
    public static final Map<Identifier, MapCodec<? extends BiomeModifier>> BIOME_MODIFIER_SERIALIZERS = new ConcurrentHashMap<>();

    public static final class Keys {
        public static final ResourceKey<Registry<MapCodec<? extends BiomeModifier>>> BIOME_MODIFIER_SERIALIZERS =
                ResourceKey.createRegistryKey(Identifier.fromNamespaceAndPath("neoforge", "biome_modifier_serializers"));

    }
}
