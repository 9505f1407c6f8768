// Stand-in for Minecraft's NbtOps: the codec operations that build and read NBT tags.
package net.minecraft.nbt;

import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.IntStream;

public final class NbtOps implements DynamicOps<Tag> {
    public static final NbtOps INSTANCE = new NbtOps();

    private NbtOps() {
    }

    @Override
    public Tag createNumeric(Number n) {
        return DoubleTag.valueOf(n.doubleValue());
    }

    @Override
    public Tag createByte(byte v) {
        return ByteTag.valueOf(v);
    }

    @Override
    public Tag createInt(int v) {
        return IntTag.valueOf(v);
    }

    @Override
    public Tag createLong(long v) {
        return LongTag.valueOf(v);
    }

    @Override
    public Tag createBoolean(boolean v) {
        return ByteTag.valueOf(v);
    }

    @Override
    public Tag createString(String v) {
        return StringTag.valueOf(v);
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

    @Override
    public DataResult<Number> getNumberValue(Tag input) {
        return input instanceof NumericTag n ? DataResult.success(n.getAsNumber())
                : DataResult.error(() -> "Not a number: " + input);
    }

    @Override
    public DataResult<String> getStringValue(Tag input) {
        return input instanceof StringTag s ? DataResult.success(s.getAsString())
                : DataResult.error(() -> "Not a string: " + input);
    }

    @Override
    public DataResult<IntStream> getIntStream(Tag input) {
        if (input instanceof IntArrayTag a) return DataResult.success(IntStream.of(a.getAsArray()));
        if (input instanceof ListTag l && l.stream().allMatch(t -> t instanceof NumericTag)) {
            return DataResult.success(l.stream().mapToInt(t -> ((NumericTag) t).getAsInt()));
        }
        return DataResult.error(() -> "Not an int array: " + input);
    }

    @Override
    public DataResult<Map<String, Tag>> getMapEntries(Tag input) {
        if (!(input instanceof CompoundTag c)) return DataResult.error(() -> "Not a map: " + input);
        Map<String, Tag> m = new LinkedHashMap<>();
        for (String k : c.getAllKeys()) m.put(k, c.get(k));
        return DataResult.success(m);
    }

    @Override
    public String toString() {
        return "NBT";
    }
}
