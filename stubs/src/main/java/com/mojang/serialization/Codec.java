// Stand-in of DataFixerUpper's Codec: only the members the mod and the stand-in call.
package com.mojang.serialization;

import java.util.function.Function;

/** Turns a value into plain Java data (numbers, strings, lists, maps) and back; decode throws on bad data. */
public interface Codec<A> {
    /**
     * Encoding here returns plain Java data directly. DataFixerUpper's Codec instead encodes
     * through DynamicOps and returns a DataResult.
     */
    Object encode(A value);
    A decode(Object data);

    static <A> Codec<A> of(Function<? super A, ?> encoder, Function<Object, ? extends A> decoder) {
        return new Codec<>() {
            public Object encode(A value) { return encoder.apply(value); }
            public A decode(Object data) { return decoder.apply(data); }
        };
    }

    Codec<Integer> INT = of(v -> v, d -> ((Number) d).intValue());
    Codec<String> STRING = of(v -> v, d -> (String) d);

    static Codec<Integer> intRange(int min, int max) {
        Function<Integer, Integer> check = v -> {
            if (v < min || v > max) throw new IllegalArgumentException("Value " + v + " outside of range [" + min + ":" + max + "]");
            return v;
        };
        return of(check, d -> check.apply(((Number) d).intValue()));
    }

    default <B> Codec<B> xmap(Function<? super A, ? extends B> to, Function<? super B, ? extends A> from) {
        return of(b -> encode(from.apply(b)), d -> to.apply(decode(d)));
    }

    default MapCodec<A> fieldOf(String name) {
        return MapCodec.of((value, map) -> map.put(name, encode(value)), map -> {
            if (!map.containsKey(name)) throw new IllegalArgumentException("No key " + name);
            return decode(map.get(name));
        });
    }

    /**
     * This stub always writes the field, even when the value equals the default. DataFixerUpper's
     * optionalFieldOf leaves a default value out when encoding.
     */
    default MapCodec<A> optionalFieldOf(String name, A defaultValue) {
        return MapCodec.of((value, map) -> map.put(name, encode(value)),
                map -> map.containsKey(name) ? decode(map.get(name)) : defaultValue);
    }
}
