// Stand-in for DataFixerUpper's DynamicOps: how values of a serialized format (here NBT) are built and read.
package com.mojang.serialization;

import java.util.Map;
import java.util.stream.IntStream;

public interface DynamicOps<T> {
    T createNumeric(Number n);

    default T createByte(byte v) {
        return createNumeric(v);
    }

    default T createInt(int v) {
        return createNumeric(v);
    }

    default T createLong(long v) {
        return createNumeric(v);
    }

    default T createBoolean(boolean v) {
        return createByte((byte) (v ? 1 : 0));
    }

    T createString(String v);

    T createIntList(IntStream values);

    T createMap(Map<String, T> entries);

    DataResult<Number> getNumberValue(T input);

    default DataResult<Boolean> getBooleanValue(T input) {
        return getNumberValue(input).map(n -> n.byteValue() != 0);
    }

    DataResult<String> getStringValue(T input);

    DataResult<IntStream> getIntStream(T input);

    DataResult<Map<String, T>> getMapEntries(T input);
}
