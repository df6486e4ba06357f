// Stand-in of the game's ValueInput: only the members the mod calls.
package net.minecraft.world.level.storage;

import java.util.*;
import java.util.stream.*;
import com.mojang.serialization.*;
import net.minecraft.nbt.*;

public class ValueInput {
    private final CompoundTag tag;

    public ValueInput(CompoundTag tag) { this.tag = tag; }
    public CompoundTag tag() { return tag; }
    public <T> Optional<T> read(String key, Codec<T> codec) { return tag.read(key, codec); }
    public int getIntOr(String key, int fallback) { return tag.getIntOr(key, fallback); }
    public boolean getBooleanOr(String key, boolean fallback) { return tag.getBooleanOr(key, fallback); }

    public <T> TypedInputList<T> listOrEmpty(String key, Codec<T> codec) {
        List<T> out = new ArrayList<>();
        if (tag.get(key) instanceof List<?> data) {
            for (Object o : data) {
                try { out.add(codec.decode(o)); } catch (RuntimeException ignored) { }
            }
        }
        return new TypedInputList<>(out);
    }

    public record TypedInputList<T>(List<T> values) implements Iterable<T> {
        public boolean isEmpty() { return values.isEmpty(); }
        public Stream<T> stream() { return values.stream(); }
        public Iterator<T> iterator() { return values.iterator(); }
    }
}
