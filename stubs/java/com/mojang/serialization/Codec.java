// Stand-in for DataFixerUpper's Codec: a two-way conversion between a value and a serialized form.
package com.mojang.serialization;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Function;
import java.util.stream.IntStream;

public interface Codec<A> {
    <T> DataResult<T> encodeStart(DynamicOps<T> ops, A input);

    <T> DataResult<A> parse(DynamicOps<T> ops, T input);

    Codec<Byte> BYTE = of(DynamicOps::createByte, Codec::readByte, "Byte");
    Codec<Integer> INT = of(DynamicOps::createInt, Codec::readInt, "Int");
    Codec<Long> LONG = of(DynamicOps::createLong, Codec::readLong, "Long");
    Codec<Boolean> BOOL = of(DynamicOps::createBoolean, DynamicOps::getBooleanValue, "Bool");
    Codec<String> STRING = of(DynamicOps::createString, DynamicOps::getStringValue, "String");
    Codec<IntStream> INT_STREAM = of(DynamicOps::createIntList, DynamicOps::getIntStream, "IntStream");

    private static <A> Codec<A> of(Enc<A> enc, Dec<A> dec, String name) {
        return new Codec<>() {
            @Override
            public <T> DataResult<T> encodeStart(DynamicOps<T> ops, A input) {
                return DataResult.success(enc.encode(ops, input));
            }

            @Override
            public <T> DataResult<A> parse(DynamicOps<T> ops, T input) {
                return dec.decode(ops, input);
            }

            @Override
            public String toString() {
                return name;
            }
        };
    }

    private static <T> DataResult<Byte> readByte(DynamicOps<T> ops, T in) {
        return ops.getNumberValue(in).map(Number::byteValue);
    }

    private static <T> DataResult<Integer> readInt(DynamicOps<T> ops, T in) {
        return ops.getNumberValue(in).map(Number::intValue);
    }

    private static <T> DataResult<Long> readLong(DynamicOps<T> ops, T in) {
        return ops.getNumberValue(in).map(Number::longValue);
    }

    interface Enc<A> {
        <T> T encode(DynamicOps<T> ops, A value);
    }

    interface Dec<A> {
        <T> DataResult<A> decode(DynamicOps<T> ops, T input);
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

    static <A> Codec<A> ofMap(MapCodec<A> map) {
        return new Codec<>() {
            @Override
            public <T> DataResult<T> encodeStart(DynamicOps<T> ops, A input) {
                Map<String, T> out = new LinkedHashMap<>();
                return map.encode(input, ops, out).map(v -> ops.createMap(out));
            }

            @Override
            public <T> DataResult<A> parse(DynamicOps<T> ops, T input) {
                return ops.getMapEntries(input).flatMap(m -> map.decode(ops, m));
            }
        };
    }
}
