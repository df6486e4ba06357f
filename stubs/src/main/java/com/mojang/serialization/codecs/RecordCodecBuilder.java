// Stand-in of DataFixerUpper's RecordCodecBuilder: only the members the mod calls.
package com.mojang.serialization.codecs;

import java.util.Map;
import java.util.function.*;
import com.mojang.serialization.MapCodec;

public final class RecordCodecBuilder<O, F> {
    private final BiConsumer<O, Map<String, Object>> encoder;
    private final Function<Map<String, Object>, F> decoder;

    public RecordCodecBuilder(BiConsumer<O, Map<String, Object>> encoder, Function<Map<String, Object>, F> decoder) {
        this.encoder = encoder; this.decoder = decoder;
    }

    public static <O> MapCodec<O> mapCodec(Function<Instance<O>, RecordCodecBuilder<O, O>> builder) {
        RecordCodecBuilder<O, O> record = builder.apply(new Instance<>());
        return MapCodec.of(record.encoder, record.decoder);
    }

    public static final class Instance<O> {
        /**
         * Only a two-field group exists in this stub. DataFixerUpper's Instance has group
         * overloads for many more fields.
         */
        public <A, B> P2<O, A, B> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b) {
            return new P2<>(a, b);
        }
    }

    public record P2<O, A, B>(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b) {
        public RecordCodecBuilder<O, O> apply(Instance<O> i, BiFunction<A, B, O> f) {
            return new RecordCodecBuilder<>((o, map) -> {
                a.encoder.accept(o, map);
                b.encoder.accept(o, map);
            }, map -> f.apply(a.decoder.apply(map), b.decoder.apply(map)));
        }
    }
}
