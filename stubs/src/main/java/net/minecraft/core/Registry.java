// Stand-in of the game's Registry: only the members the mod calls.
package net.minecraft.core;

import java.util.*;
import java.util.concurrent.*;
import java.util.stream.*;
import com.google.gson.*;
import net.minecraft.resources.*;
import net.minecraft.tags.*;

public class Registry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<Identifier, Holder.Reference<T>> byId = new LinkedHashMap<>();
    private final Map<T, Holder.Reference<T>> byValue = new IdentityHashMap<>();
    private final Map<Identifier, Set<Identifier>> tags = new ConcurrentHashMap<>();
    public Registry(ResourceKey<? extends Registry<T>> key) { this.key = key; }
    public ResourceKey<? extends Registry<T>> key() { return key; }

    public static <V, T extends V> T register(Registry<V> registry, Identifier id, T value) {
        registry.add(ResourceKey.create(registry.key, id), value);
        return value;
    }

    public static <V, T extends V> T register(Registry<V> registry, ResourceKey<V> key, T value) {
        registry.add(key, value);
        return value;
    }

    public static <T> Holder.Reference<T> registerForHolder(Registry<T> registry, Identifier id, T value) {
        return registry.add(ResourceKey.create(registry.key, id), value);
    }

    public synchronized Holder.Reference<T> add(ResourceKey<T> valueKey, T value) {
        if (byId.containsKey(valueKey.identifier())) {
            throw new IllegalStateException("Duplicate registration " + valueKey.identifier() + " in " + key.identifier());
        }
        Holder.Reference<T> ref = new Holder.Reference<>(this, valueKey, value);
        byId.put(valueKey.identifier(), ref);
        byValue.putIfAbsent(value, ref);
        return ref;
    }

    public T getValue(Identifier id) {
        Holder.Reference<T> ref = byId.get(id);
        return ref == null ? null : ref.value();
    }

    public T getValue(ResourceKey<T> valueKey) { return getValue(valueKey.identifier()); }

    public Identifier getKey(T value) {
        Holder.Reference<T> ref = byValue.get(value);
        return ref == null ? null : ref.key().identifier();
    }

    public boolean containsKey(Identifier id) { return byId.containsKey(id); }
    public Optional<Holder.Reference<T>> get(ResourceKey<T> valueKey) { return Optional.ofNullable(byId.get(valueKey.identifier())); }

    public Holder.Reference<T> getOrThrow(ResourceKey<T> valueKey) {
        return get(valueKey).orElseThrow(() -> new IllegalStateException("Missing key in " + key.identifier() + ": " + valueKey.identifier()));
    }

    public Holder<T> wrapAsHolder(T value) {
        Holder.Reference<T> ref = byValue.get(value);
        return ref != null ? ref : Holder.direct(value);
    }

    public Stream<Holder.Reference<T>> listElements() { return new ArrayList<>(byId.values()).stream(); }
    public Stream<T> stream() { return listElements().map(Holder.Reference::value); }

    public boolean isInTag(TagKey<T> tag, T value) {
        Holder.Reference<T> ref = byValue.get(value);
        return ref != null && tagContains(tag, ref.key().identifier());
    }

    public boolean tagContains(TagKey<T> tag, Identifier id) { return tagIds(tag.location()).contains(id); }

    public List<Holder<T>> getTagOrEmpty(TagKey<T> tag) {
        Set<Identifier> ids = tagIds(tag.location());
        List<Holder<T>> out = new ArrayList<>();
        for (Holder.Reference<T> ref : byId.values()) if (ids.contains(ref.key().identifier())) out.add(ref);
        return out;
    }

    /**
     * Gives a named set even for a tag that has no data files, and that set is then empty; the
     * game's lookup throws on a missing tag.
     */
    public HolderSet.Named<T> getOrThrow(TagKey<T> tag) { return new HolderSet.Named<>(this, tag); }
    /**
     * Tags are read from data files on first use and kept for the life of the registry, not bound
     * when data loads as in the game.
     */
    private Set<Identifier> tagIds(Identifier tag) { return tags.computeIfAbsent(tag, t -> readTag(t, new HashSet<>())); }

    private Set<Identifier> readTag(Identifier tag, Set<Identifier> visiting) {
        Set<Identifier> out = new LinkedHashSet<>();
        if (!visiting.add(tag)) return out;
        String path = "data/" + tag.getNamespace() + "/tags/" + key.identifier().getPath() + "/" + tag.getPath() + ".json";
        for (JsonElement file : DataFiles.readAll(path)) {
            JsonObject json = file.getAsJsonObject();
            if (json.has("replace") && json.get("replace").getAsBoolean()) out.clear();
            if (!json.has("values")) continue;
            for (JsonElement entry : json.getAsJsonArray("values")) {
                // The required flag of an object entry is ignored, and ids with no registered
                // value are dropped later by getTagOrEmpty, whereas the game rejects a tag whose
                // required entry is missing.
                String id = entry.isJsonObject() ? entry.getAsJsonObject().get("id").getAsString() : entry.getAsString();
                if (id.startsWith("#")) {
                    out.addAll(readTag(Identifier.parse(id.substring(1)), visiting));
                } else {
                    out.add(Identifier.parse(id));
                }
            }
        }
        return out;
    }

    @Override
    public String toString() { return "Registry[" + key.identifier() + "]"; }
}
