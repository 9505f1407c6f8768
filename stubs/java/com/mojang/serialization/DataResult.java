// Stand-in for DataFixerUpper's DataResult: the value of an encode/decode step, or its error message.
package com.mojang.serialization;

import java.util.function.Function;
import java.util.function.Supplier;

public final class DataResult<R> {
    private final R value;
    private final Supplier<String> message;

    private DataResult(R value, Supplier<String> message) {
        this.value = value;
        this.message = message;
    }

    public static <R> DataResult<R> success(R value) {
        return new DataResult<>(value, null);
    }

    /**
     * This stub keeps no partial result beside an error message, so map and flatMap carry only the
     * message forward, unlike DataFixerUpper's DataResult.
     */
    public static <R> DataResult<R> error(Supplier<String> message) {
        return new DataResult<>(null, message);
    }

    public boolean isError() {
        return message != null;
    }

    public R getOrThrow() {
        if (isError()) throw new IllegalStateException(message.get());
        return value;
    }

    public <T> DataResult<T> map(Function<? super R, ? extends T> fn) {
        return isError() ? error(message) : success(fn.apply(value));
    }

    public <T> DataResult<T> flatMap(Function<? super R, DataResult<T>> fn) {
        return isError() ? error(message) : fn.apply(value);
    }
}
