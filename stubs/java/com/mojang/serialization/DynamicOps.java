// Stand-in for DataFixerUpper's DynamicOps: how values of a serialized format (here NBT) are built and read.
package com.mojang.serialization;

import java.util.Map;
import java.util.stream.IntStream;

public interface DynamicOps<T> {
    T createNumeric(Number n);

    T createString(String v);

    T createIntList(IntStream values);

    /**
     * Maps are keyed by String here, where DataFixerUpper's DynamicOps keys them by T.
     */
    T createMap(Map<String, T> entries);

    DataResult<Number> getNumberValue(T input);

    DataResult<String> getStringValue(T input);

    DataResult<IntStream> getIntStream(T input);

    DataResult<Map<String, T>> getMapEntries(T input);
}
