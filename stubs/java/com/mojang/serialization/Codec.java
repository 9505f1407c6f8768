// Stand-in for DataFixerUpper's Codec: a two-way conversion between a value and a serialized form.
package com.mojang.serialization;

import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Function;
import java.util.stream.IntStream;

public interface Codec<A> {
    <T> DataResult<T> encodeStart(DynamicOps<T> ops, A input);

    <T> DataResult<A> parse(DynamicOps<T> ops, T input);

    Codec<Byte> BYTE = number(Number::byteValue);
    Codec<Integer> INT = number(Number::intValue);
    Codec<Long> LONG = number(Number::longValue);
    /**
     * Encodes as a byte number, unlike DataFixerUpper's BOOL, which uses the ops' createBoolean
     * and getBooleanValue.
     */
    Codec<Boolean> BOOL = BYTE.xmap(b -> b != 0, v -> (byte) (v ? 1 : 0));
    Codec<String> STRING = of(DynamicOps::createString, DynamicOps::getStringValue);
    Codec<IntStream> INT_STREAM = of(DynamicOps::createIntList, DynamicOps::getIntStream);

    interface Enc<A> {
        <T> T encode(DynamicOps<T> ops, A value);
    }

    interface Dec<A> {
        <T> DataResult<A> decode(DynamicOps<T> ops, T input);
    }

    private static <A> Codec<A> of(Enc<A> enc, Dec<A> dec) {
        return new Codec<>() {
            @Override
            public <T> DataResult<T> encodeStart(DynamicOps<T> ops, A input) {
                return DataResult.success(enc.encode(ops, input));
            }

            @Override
            public <T> DataResult<A> parse(DynamicOps<T> ops, T input) {
                return dec.decode(ops, input);
            }
        };
    }

    private static <N extends Number> Codec<N> number(Function<Number, N> cast) {
        // Every number is written through createNumeric, whereas DataFixerUpper's BYTE, INT and
        // LONG call createByte, createInt and createLong.
        Codec<Number> numbers = of(DynamicOps::createNumeric, DynamicOps::getNumberValue);
        return numbers.xmap(cast, n -> n);
    }

    default <S> Codec<S> comapFlatMap(Function<? super A, ? extends DataResult<? extends S>> to,
                                      Function<? super S, ? extends A> from) {
        Codec<A> self = this;
        return new Codec<>() {
            @Override
            public <T> DataResult<T> encodeStart(DynamicOps<T> ops, S input) {
                return self.encodeStart(ops, from.apply(input));
            }

            @Override
            @SuppressWarnings("unchecked")
            public <T> DataResult<S> parse(DynamicOps<T> ops, T input) {
                return self.parse(ops, input).flatMap(a -> (DataResult<S>) to.apply(a));
            }
        };
    }

    default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        return comapFlatMap(a -> DataResult.success(to.apply(a)), from);
    }

    default MapCodec<Optional<A>> optionalFieldOf(String name) {
        Codec<A> self = this;
        return new MapCodec<>() {
            @Override
            public <T> DataResult<Void> encode(Optional<A> input, DynamicOps<T> ops, Map<String, T> out) {
                if (input.isEmpty()) return DataResult.success(null);
                return self.encodeStart(ops, input.get()).map(t -> {
                    out.put(name, t);
                    return null;
                });
            }

            @Override
            public <T> DataResult<Optional<A>> decode(DynamicOps<T> ops, Map<String, T> in) {
                T t = in.get(name);
                if (t == null) return DataResult.success(Optional.empty());
                return self.parse(ops, t).map(Optional::of);
            }
        };
    }

    default MapCodec<A> optionalFieldOf(String name, A defaultValue) {
        MapCodec<Optional<A>> opt = optionalFieldOf(name);
        return new MapCodec<>() {
            @Override
            public <T> DataResult<Void> encode(A input, DynamicOps<T> ops, Map<String, T> out) {
                return opt.encode(Objects.equals(input, defaultValue) ? Optional.empty() : Optional.of(input), ops, out);
            }

            @Override
            public <T> DataResult<A> decode(DynamicOps<T> ops, Map<String, T> in) {
                return opt.decode(ops, in).map(o -> o.orElse(defaultValue));
            }
        };
    }
}
