// Stand-in for DataFixerUpper's RecordCodecBuilder: builds a record codec from named fields, their getters and a constructor.
package com.mojang.serialization.codecs;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.MapCodec;

import java.util.List;
import java.util.Map;
import java.util.function.Function;

public final class RecordCodecBuilder<O, F> {
    private final Function<O, F> getter;
    private final MapCodec<F> codec;

    public RecordCodecBuilder(Function<O, F> getter, MapCodec<F> codec) {
        this.getter = getter;
        this.codec = codec;
    }

    public static <O> Codec<O> create(Function<Instance<O>, RecordCodecBuilder<O, O>> builder) {
        return builder.apply(new Instance<>()).codec.codec();
    }

    private <T> DataResult<Void> encodeFrom(O record, DynamicOps<T> ops, Map<String, T> out) {
        return codec.encode(getter.apply(record), ops, out);
    }

    public static final class Instance<O> {
        /**
         * Only a fourteen-field group exists in this stub, whereas DataFixerUpper's Instance
         * offers group overloads for one up to sixteen fields.
         */
        public <F1, F2, F3, F4, F5, F6, F7, F8, F9, F10, F11, F12, F13, F14> P14<O, F1, F2, F3, F4, F5, F6, F7, F8, F9, F10, F11, F12, F13, F14> group(
                RecordCodecBuilder<O, F1> f1,
                RecordCodecBuilder<O, F2> f2,
                RecordCodecBuilder<O, F3> f3,
                RecordCodecBuilder<O, F4> f4,
                RecordCodecBuilder<O, F5> f5,
                RecordCodecBuilder<O, F6> f6,
                RecordCodecBuilder<O, F7> f7,
                RecordCodecBuilder<O, F8> f8,
                RecordCodecBuilder<O, F9> f9,
                RecordCodecBuilder<O, F10> f10,
                RecordCodecBuilder<O, F11> f11,
                RecordCodecBuilder<O, F12> f12,
                RecordCodecBuilder<O, F13> f13,
                RecordCodecBuilder<O, F14> f14) {
            return new P14<>(List.of(f1, f2, f3, f4, f5, f6, f7, f8, f9, f10, f11, f12, f13, f14));
        }
    }

    @FunctionalInterface
    public interface Function14<F1, F2, F3, F4, F5, F6, F7, F8, F9, F10, F11, F12, F13, F14, R> {
        R apply(F1 f1, F2 f2, F3 f3, F4 f4, F5 f5, F6 f6, F7 f7, F8 f8, F9 f9, F10 f10, F11 f11, F12 f12, F13 f13, F14 f14);
    }

    public record P14<O, F1, F2, F3, F4, F5, F6, F7, F8, F9, F10, F11, F12, F13, F14>(List<RecordCodecBuilder<O, ?>> fields) {
        @SuppressWarnings("unchecked")
        public RecordCodecBuilder<O, O> apply(Instance<O> instance, Function14<F1, F2, F3, F4, F5, F6, F7, F8, F9, F10, F11, F12, F13, F14, O> constructor) {
            MapCodec<O> record = new MapCodec<>() {
                @Override
                public <T> DataResult<Void> encode(O input, DynamicOps<T> ops, Map<String, T> out) {
                    for (RecordCodecBuilder<O, ?> field : fields) {
                        DataResult<Void> r = field.encodeFrom(input, ops, out);
                        if (r.isError()) return r;
                    }
                    return DataResult.success(null);
                }

                // Decoding stops at the first failing field and returns that field's message
                // alone; DataFixerUpper's record codecs combine the messages of several failing
                // fields.
                @Override
                public <T> DataResult<O> decode(DynamicOps<T> ops, Map<String, T> in) {
                    Object[] v = new Object[fields.size()];
                    for (int i = 0; i < v.length; i++) {
                        DataResult<?> r = fields.get(i).codec.decode(ops, in);
                        if (r.isError()) return r.map(x -> null);
                        v[i] = r.getOrThrow();
                    }
                    return DataResult.success(constructor.apply((F1) v[0], (F2) v[1], (F3) v[2], (F4) v[3], (F5) v[4],
                            (F6) v[5], (F7) v[6], (F8) v[7], (F9) v[8], (F10) v[9], (F11) v[10], (F12) v[11],
                            (F13) v[12], (F14) v[13]));
                }
            };
            return new RecordCodecBuilder<>(Function.identity(), record);
        }
    }
}
