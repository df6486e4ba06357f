// Stand-in of the game's CompoundTag: only the members the mod calls.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

import com.mojang.serialization.Codec;

/** Saved data: named values in plain Java form (numbers, strings, lists, maps, nested tags). */
public class CompoundTag {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public void put(String key, Object value) { values.put(key, value); }
    public Object get(String key) { return values.get(key); }
    public boolean contains(String key) { return values.containsKey(key); }
    public <T> void store(String key, Codec<T> codec, T value) { values.put(key, codec.encode(value)); }

    public <T> void storeNullable(String key, Codec<T> codec, T value) {
        if (value != null) store(key, codec, value);
    }

    /** The decoded value; empty when missing or not decodable. */
    public <T> Optional<T> read(String key, Codec<T> codec) {
        Object data = values.get(key);
        try {
            return data == null ? Optional.empty() : Optional.ofNullable(codec.decode(data));
        } catch (RuntimeException e) {
            return Optional.empty();
        }
    }

    public void putInt(String key, int v) { values.put(key, v); }
    public void putBoolean(String key, boolean v) { values.put(key, v); }
    public int getIntOr(String key, int fallback) { return values.get(key) instanceof Number n ? n.intValue() : fallback; }
    /**
     * Only a stored Boolean counts here, and a number under the key gives the fallback; the game
     * stores booleans as bytes and reads any nonzero number as true.
     */
    public boolean getBooleanOr(String key, boolean fallback) { return values.get(key) instanceof Boolean b ? b : fallback; }

    @Override
    public boolean equals(Object o) { return o instanceof CompoundTag t && values.equals(t.values); }

    @Override
    public int hashCode() { return values.hashCode(); }

    @Override
    public String toString() { return values.toString(); }
}
