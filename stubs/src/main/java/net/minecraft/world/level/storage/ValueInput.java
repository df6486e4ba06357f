// Stand-in of the game's ValueInput: only the members the mod calls.
package net.minecraft.world.level.storage;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Optional;
import java.util.stream.Stream;

import com.mojang.serialization.Codec;

import net.minecraft.nbt.CompoundTag;

/** Reads saved data from a CompoundTag (as ValueOutput wrote it); missing or bad values give the fallback. */
public class ValueInput {
    private final CompoundTag tag;

    public ValueInput(CompoundTag tag) { this.tag = tag; }
    public CompoundTag tag() { return tag; }
    public <T> Optional<T> read(String key, Codec<T> codec) { return tag.read(key, codec); }
    public int getIntOr(String key, int fallback) { return tag.getIntOr(key, fallback); }
    public boolean getBooleanOr(String key, boolean fallback) { return tag.getBooleanOr(key, fallback); }

    /** The list's decodable entries (an undecodable entry is skipped); empty when missing. */
    public <T> TypedInputList<T> listOrEmpty(String key, Codec<T> codec) {
        List<T> out = new ArrayList<>();
        if (tag.get(key) instanceof List<?> data) {
            for (Object o : data) {
                try {
                    out.add(codec.decode(o));
                } catch (RuntimeException ignored) {
                    // skipped, as the game skips entries it cannot read
                }
            }
        }
        return new TypedInputList<>(out);
    }

    public record TypedInputList<T>(List<T> values) implements Iterable<T> {
        public boolean isEmpty() { return values.isEmpty(); }
        public Stream<T> stream() { return values.stream(); }

        @Override
        public Iterator<T> iterator() { return values.iterator(); }
    }
}
