// Stand-in for DataFixerUpper's MapCodec: a codec for named fields inside a map (record) value.
package com.mojang.serialization;

import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

public abstract class MapCodec<A> {
    /**
     * Writes fields into a plain Map, where DataFixerUpper's MapCodec encodes into a RecordBuilder
     * and decodes from a MapLike.
     */
    public abstract <T> DataResult<Void> encode(A input, DynamicOps<T> ops, Map<String, T> out);

    public abstract <T> DataResult<A> decode(DynamicOps<T> ops, Map<String, T> input);

    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return new RecordCodecBuilder<>(getter, this);
    }

    public Codec<A> codec() {
        MapCodec<A> self = this;
        return new Codec<>() {
            @Override
            public <T> DataResult<T> encodeStart(DynamicOps<T> ops, A input) {
                Map<String, T> out = new LinkedHashMap<>();
                return self.encode(input, ops, out).map(v -> ops.createMap(out));
            }

            @Override
            public <T> DataResult<A> parse(DynamicOps<T> ops, T input) {
                return ops.getMapEntries(input).flatMap(m -> self.decode(ops, m));
            }
        };
    }
}
