// Stand-in of the game's ValueOutput: only the members the mod calls.
package net.minecraft.world.level.storage;

import java.util.*;
import com.mojang.serialization.*;
import net.minecraft.nbt.*;

public class ValueOutput {
    private final CompoundTag tag;

    public ValueOutput(CompoundTag tag) { this.tag = tag; }
    public ValueOutput() { this(new CompoundTag()); }
    public CompoundTag tag() { return tag; }
    public <T> void store(String key, Codec<T> codec, T value) { tag.store(key, codec, value); }
    public <T> void storeNullable(String key, Codec<T> codec, T value) { tag.storeNullable(key, codec, value); }
    public void putInt(String key, int v) { tag.putInt(key, v); }
    public void putBoolean(String key, boolean v) { tag.putBoolean(key, v); }

    public <T> TypedOutputList<T> list(String key, Codec<T> codec) {
        List<Object> data = new ArrayList<>();
        tag.put(key, data);
        return new TypedOutputList<>(data, codec);
    }

    public record TypedOutputList<T>(List<Object> data, Codec<T> codec) {
        public void add(T value) { data.add(codec.encode(value)); }
        public boolean isEmpty() { return data.isEmpty(); }
    }
}
