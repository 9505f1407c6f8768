// Stand-in for Minecraft's NbtOps: the codec operations that build and read NBT tags.
package net.minecraft.nbt;

import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.IntStream;

public final class NbtOps implements DynamicOps<Tag> {
    public static final NbtOps INSTANCE = new NbtOps();

    @Override
    public Tag createNumeric(Number n) {
        // The boxed type of n is kept here, while Minecraft's NbtOps turns any Number into a
        // double tag.
        return new NumericTag(n);
    }

    @Override
    public Tag createString(String v) {
        return new StringTag(v);
    }

    @Override
    public Tag createIntList(IntStream values) {
        return new IntArrayTag(values.toArray());
    }

    @Override
    public Tag createMap(Map<String, Tag> entries) {
        CompoundTag tag = new CompoundTag();
        entries.forEach(tag::put);
        return tag;
    }

    private static <R> DataResult<R> result(R value, Tag input, String expected) {
        return value != null ? DataResult.success(value) : DataResult.error(() -> "Not " + expected + ": " + input);
    }

    @Override
    public DataResult<Number> getNumberValue(Tag input) {
        return result(input instanceof NumericTag n ? n.value() : null, input, "a number");
    }

    @Override
    public DataResult<String> getStringValue(Tag input) {
        return result(input instanceof StringTag s ? s.value() : null, input, "a string");
    }

    @Override
    public DataResult<IntStream> getIntStream(Tag input) {
        // Only an int array is read here, while Minecraft's NbtOps also reads a list of numbers as
        // an int stream.
        return result(input instanceof IntArrayTag a ? IntStream.of(a.value()) : null, input, "an int array");
    }

    @Override
    public DataResult<Map<String, Tag>> getMapEntries(Tag input) {
        Map<String, Tag> m = null;
        if (input instanceof CompoundTag c) {
            m = new LinkedHashMap<>();
            for (String k : c.getAllKeys()) m.put(k, c.get(k));
        }
        return result(m, input, "a map");
    }
}
