// Stand-in of the game's HolderSet: only the members the mod calls.
package net.minecraft.core;

import java.util.*;
import java.util.stream.*;
import net.minecraft.tags.*;

public interface HolderSet<T> extends Iterable<Holder<T>> {
    List<Holder<T>> contents();
    default Stream<Holder<T>> stream() { return contents().stream(); }
    default int size() { return contents().size(); }

    default boolean contains(Holder<T> holder) {
        // Matches holders by identity of their values, while the game compares the holders
        // themselves.
        for (Holder<T> h : contents()) if (h.value() == holder.value()) return true;
        return false;
    }

    @Override
    default Iterator<Holder<T>> iterator() { return contents().iterator(); }

    static <T> HolderSet<T> direct(List<? extends Holder<T>> holders) {
        List<Holder<T>> copy = List.copyOf(holders);
        return () -> copy;
    }

    record Named<T>(Registry<T> registry, TagKey<T> key) implements HolderSet<T> {
        public List<Holder<T>> contents() { return registry.getTagOrEmpty(key); }
    }
}
