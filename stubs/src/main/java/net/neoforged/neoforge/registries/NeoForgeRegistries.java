// Stand-in of NeoForge's NeoForgeRegistries: only the members the mod calls.
package net.neoforged.neoforge.registries;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.neoforged.neoforge.common.world.BiomeModifier;

public final class NeoForgeRegistries {
    /** The loader's own biome modifier codecs by id; fill it through a RegisterEvent for Keys.BIOME_MODIFIER_SERIALIZERS. */
    public static final Map<Identifier, MapCodec<? extends BiomeModifier>> BIOME_MODIFIER_SERIALIZERS = new ConcurrentHashMap<>();

    private NeoForgeRegistries() {
    }

    public static final class Keys {
        public static final ResourceKey<Registry<MapCodec<? extends BiomeModifier>>> BIOME_MODIFIER_SERIALIZERS =
                ResourceKey.createRegistryKey(Identifier.fromNamespaceAndPath("neoforge", "biome_modifier_serializers"));

        private Keys() {
        }
    }
}
