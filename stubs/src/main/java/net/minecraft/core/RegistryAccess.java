// Stand-in of the game's RegistryAccess: only the members the mod calls.
package net.minecraft.core;

import java.util.*;
import java.util.concurrent.*;
import com.google.gson.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.item.enchantment.*;
import net.minecraft.world.level.biome.*;
import net.minecraft.world.level.levelgen.structure.*;

public class RegistryAccess {
    public static final RegistryAccess DEFAULT = new RegistryAccess();
    /**
     * Only these four data-driven registries can be built here; any other key that is not built in
     * gives an empty result.
     */
    private static final Set<ResourceKey<?>> DATA = Set.of(Registries.DAMAGE_TYPE, Registries.ENCHANTMENT, Registries.BIOME, Registries.STRUCTURE);
    private final Map<Identifier, Registry<?>> data = new ConcurrentHashMap<>();

    @SuppressWarnings("unchecked")
    public synchronized <T> Optional<Registry<T>> lookup(ResourceKey<? extends Registry<T>> key) {
        Registry<?> builtIn = BuiltInRegistries.REGISTRY.getValue(key.identifier());
        if (builtIn != null) return Optional.of((Registry<T>) builtIn);
        if (!DATA.contains(key)) return Optional.empty();
        // Not computeIfAbsent: loading structures looks the biomes up.
        if (!data.containsKey(key.identifier())) data.put(key.identifier(), load(key));
        return Optional.of((Registry<T>) data.get(key.identifier()));
    }

    public <T> Registry<T> lookupOrThrow(ResourceKey<? extends Registry<T>> key) {
        return lookup(key).orElseThrow(() -> new IllegalStateException("Missing registry: " + key.identifier()));
    }

    @SuppressWarnings("unchecked")
    private static <T> Registry<T> load(ResourceKey<? extends Registry<T>> key) {
        Registry<T> registry = new Registry<>(key);
        if (key.equals(Registries.DAMAGE_TYPE)) {
            Registry<DamageType> types = (Registry<DamageType>) registry;
            var files = DataFiles.listJson("data", "damage_type");
            DamageTypes.bootstrap((k, type) -> {
                if (!files.containsKey(k.identifier())) types.add(k, type);
            });
            files.forEach((id, json) -> {
                JsonObject o = json.getAsJsonObject();
                // A missing exhaustion reads as 0 here, where the game's damage type format
                // requires it; scaling and other fields are not read at all.
                float exhaustion = o.has("exhaustion") ? o.get("exhaustion").getAsFloat() : 0.0F;
                types.add(ResourceKey.create(Registries.DAMAGE_TYPE, id), new DamageType(o.get("message_id").getAsString(), exhaustion));
            });
        } else if (key.equals(Registries.ENCHANTMENT)) {
            Registry<Object> any = (Registry<Object>) registry;
            Enchantments.bootstrap().forEach((k, v) -> any.add((ResourceKey<Object>) (ResourceKey<?>) k, v));
        } else if (key.equals(Registries.BIOME)) {
            Registry<Biome> biomes = (Registry<Biome>) registry;
            for (ResourceKey<Biome> k : Biomes.ALL) {
                // Precipitation is fixed by key here rather than read from biome data as in the
                // game.
                Biome.Precipitation rain = k == Biomes.SOUL_SAND_VALLEY ? Biome.Precipitation.NONE : Biome.Precipitation.RAIN;
                Holder<Biome> made = new Holder.Reference<>(biomes, k, new Biome(rain, MobSpawnSettings.EMPTY));
                MobSpawnSettings.Builder spawns = new MobSpawnSettings.Builder();
                Biome.SPAWN_MODIFIERS.forEach(modifier -> modifier.accept(made, spawns));
                biomes.add(k, new Biome(rain, spawns.build()));
            }
        } else if (key.equals(Registries.STRUCTURE)) {
            Registry<Structure> structures = (Registry<Structure>) registry;
            DataFiles.listJson("data", "worldgen/structure").forEach((id, json) -> {
                Map<String, Object> fields = new Gson().fromJson(json, Map.class);
                Identifier type = Identifier.parse((String) fields.get("type"));
                structures.add(ResourceKey.create(Registries.STRUCTURE, id), BuiltInRegistries.STRUCTURE_TYPE.getValue(type).codec().decode(fields));
            });
        }
        return registry;
    }
}
