// Stand-in for DataFixerUpper's RecordCodecBuilder: builds a record codec from named fields, their getters and a constructor.
package com.mojang.serialization.codecs;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.MapCodec;

import java.util.Map;
import java.util.function.Function;

public final class RecordCodecBuilder<O, F> {
    private final Function<O, F> getter;
    private final MapCodec<F> codec;

    private RecordCodecBuilder(Function<O, F> getter, MapCodec<F> codec) {
        this.getter = getter;
        this.codec = codec;
    }

    public static <O, F> RecordCodecBuilder<O, F> of(Function<O, F> getter, MapCodec<F> codec) {
        return new RecordCodecBuilder<>(getter, codec);
    }

    public static <O> Codec<O> create(Function<Instance<O>, RecordCodecBuilder<O, O>> builder) {
        return builder.apply(new Instance<>()).codec.codec();
    }

    private <T> DataResult<Void> encodeFrom(O record, DynamicOps<T> ops, Map<String, T> out) {
        return codec.encode(getter.apply(record), ops, out);
    }

    public static final class Instance<O> {
        private Instance() {
        }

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
            return new P14<>(f1, f2, f3, f4, f5, f6, f7, f8, f9, f10, f11, f12, f13, f14);
        }
    }

    @FunctionalInterface
    public interface Function14<F1, F2, F3, F4, F5, F6, F7, F8, F9, F10, F11, F12, F13, F14, R> {
        R apply(F1 f1, F2 f2, F3 f3, F4 f4, F5 f5, F6 f6, F7 f7, F8 f8, F9 f9, F10 f10, F11 f11, F12 f12, F13 f13, F14 f14);
    }

    public static final class P14<O, F1, F2, F3, F4, F5, F6, F7, F8, F9, F10, F11, F12, F13, F14> {
        private final RecordCodecBuilder<O, F1> f1;
        private final RecordCodecBuilder<O, F2> f2;
        private final RecordCodecBuilder<O, F3> f3;
        private final RecordCodecBuilder<O, F4> f4;
        private final RecordCodecBuilder<O, F5> f5;
        private final RecordCodecBuilder<O, F6> f6;
        private final RecordCodecBuilder<O, F7> f7;
        private final RecordCodecBuilder<O, F8> f8;
        private final RecordCodecBuilder<O, F9> f9;
        private final RecordCodecBuilder<O, F10> f10;
        private final RecordCodecBuilder<O, F11> f11;
        private final RecordCodecBuilder<O, F12> f12;
        private final RecordCodecBuilder<O, F13> f13;
        private final RecordCodecBuilder<O, F14> f14;

        private P14(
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
            this.f1 = f1;
            this.f2 = f2;
            this.f3 = f3;
            this.f4 = f4;
            this.f5 = f5;
            this.f6 = f6;
            this.f7 = f7;
            this.f8 = f8;
            this.f9 = f9;
            this.f10 = f10;
            this.f11 = f11;
            this.f12 = f12;
            this.f13 = f13;
            this.f14 = f14;
        }

        public RecordCodecBuilder<O, O> apply(Instance<O> instance, Function14<F1, F2, F3, F4, F5, F6, F7, F8, F9, F10, F11, F12, F13, F14, O> constructor) {
            MapCodec<O> record = new MapCodec<>() {
                @Override
                public <T> DataResult<Void> encode(O input, DynamicOps<T> ops, Map<String, T> out) {
                    DataResult<Void> r;
                    if (!(r = f1.encodeFrom(input, ops, out)).isSuccess()) return r;
                    if (!(r = f2.encodeFrom(input, ops, out)).isSuccess()) return r;
                    if (!(r = f3.encodeFrom(input, ops, out)).isSuccess()) return r;
                    if (!(r = f4.encodeFrom(input, ops, out)).isSuccess()) return r;
                    if (!(r = f5.encodeFrom(input, ops, out)).isSuccess()) return r;
                    if (!(r = f6.encodeFrom(input, ops, out)).isSuccess()) return r;
                    if (!(r = f7.encodeFrom(input, ops, out)).isSuccess()) return r;
                    if (!(r = f8.encodeFrom(input, ops, out)).isSuccess()) return r;
                    if (!(r = f9.encodeFrom(input, ops, out)).isSuccess()) return r;
                    if (!(r = f10.encodeFrom(input, ops, out)).isSuccess()) return r;
                    if (!(r = f11.encodeFrom(input, ops, out)).isSuccess()) return r;
                    if (!(r = f12.encodeFrom(input, ops, out)).isSuccess()) return r;
                    if (!(r = f13.encodeFrom(input, ops, out)).isSuccess()) return r;
                    if (!(r = f14.encodeFrom(input, ops, out)).isSuccess()) return r;
                    return r;
                }

                @Override
                public <T> DataResult<O> decode(DynamicOps<T> ops, Map<String, T> in) {
                    DataResult<F1> r1 = f1.codec.decode(ops, in);
                    if (r1.isError()) return r1.map(x -> null);
                    DataResult<F2> r2 = f2.codec.decode(ops, in);
                    if (r2.isError()) return r2.map(x -> null);
                    DataResult<F3> r3 = f3.codec.decode(ops, in);
                    if (r3.isError()) return r3.map(x -> null);
                    DataResult<F4> r4 = f4.codec.decode(ops, in);
                    if (r4.isError()) return r4.map(x -> null);
                    DataResult<F5> r5 = f5.codec.decode(ops, in);
                    if (r5.isError()) return r5.map(x -> null);
                    DataResult<F6> r6 = f6.codec.decode(ops, in);
                    if (r6.isError()) return r6.map(x -> null);
                    DataResult<F7> r7 = f7.codec.decode(ops, in);
                    if (r7.isError()) return r7.map(x -> null);
                    DataResult<F8> r8 = f8.codec.decode(ops, in);
                    if (r8.isError()) return r8.map(x -> null);
                    DataResult<F9> r9 = f9.codec.decode(ops, in);
                    if (r9.isError()) return r9.map(x -> null);
                    DataResult<F10> r10 = f10.codec.decode(ops, in);
                    if (r10.isError()) return r10.map(x -> null);
                    DataResult<F11> r11 = f11.codec.decode(ops, in);
                    if (r11.isError()) return r11.map(x -> null);
                    DataResult<F12> r12 = f12.codec.decode(ops, in);
                    if (r12.isError()) return r12.map(x -> null);
                    DataResult<F13> r13 = f13.codec.decode(ops, in);
                    if (r13.isError()) return r13.map(x -> null);
                    DataResult<F14> r14 = f14.codec.decode(ops, in);
                    if (r14.isError()) return r14.map(x -> null);
                    return DataResult.success(constructor.apply(r1.getOrThrow(), r2.getOrThrow(), r3.getOrThrow(), r4.getOrThrow(), r5.getOrThrow(), r6.getOrThrow(), r7.getOrThrow(), r8.getOrThrow(), r9.getOrThrow(), r10.getOrThrow(), r11.getOrThrow(), r12.getOrThrow(), r13.getOrThrow(), r14.getOrThrow()));
                }
            };
            return new RecordCodecBuilder<>(Function.identity(), record);
        }
    }
}
