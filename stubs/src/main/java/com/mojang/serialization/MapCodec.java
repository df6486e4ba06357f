// Stand-in of DataFixerUpper's MapCodec: only the members the mod and the stand-in call.
package com.mojang.serialization;

import java.util.Map;
import java.util.function.*;
import com.mojang.serialization.codecs.RecordCodecBuilder;

public interface MapCodec<A> {
    void encode(A value, Map<String, Object> into);
    /**
     * This reads a plain map and returns the value directly. DataFixerUpper's MapCodec decodes
     * through DynamicOps into a DataResult.
     */
    A decode(Map<String, Object> from);

    static <A> MapCodec<A> of(BiConsumer<A, Map<String, Object>> encoder, Function<Map<String, Object>, ? extends A> decoder) {
        return new MapCodec<>() {
            public void encode(A value, Map<String, Object> into) { encoder.accept(value, into); }
            public A decode(Map<String, Object> from) { return decoder.apply(from); }
        };
    }

    static <A> MapCodec<A> unit(A value) { return of((v, map) -> { }, map -> value); }

    default <B> MapCodec<B> xmap(Function<? super A, ? extends B> to, Function<? super B, ? extends A> from) {
        return of((b, map) -> encode(from.apply(b), map), map -> to.apply(decode(map)));
    }

    default <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return new RecordCodecBuilder<>((o, map) -> encode(getter.apply(o), map), this::decode);
    }
}
