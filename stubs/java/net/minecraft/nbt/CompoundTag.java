// Stand-in for Minecraft's CompoundTag: an NBT map of named values.
package net.minecraft.nbt;

import net.minecraft.core.UUIDUtil;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class CompoundTag implements Tag {
    /**
     * This map keeps insertion order, while Minecraft's CompoundTag uses a HashMap, whose key
     * order is undefined.
     */
    private final Map<String, Tag> tags = new LinkedHashMap<>();

    public Set<String> getAllKeys() {
        return tags.keySet();
    }

    public boolean isEmpty() {
        return tags.isEmpty();
    }

    public Tag put(String key, Tag value) {
        return tags.put(key, value);
    }

    public void putByte(String key, byte v) {
        put(key, new NumericTag(v));
    }

    public void putInt(String key, int v) {
        put(key, new NumericTag(v));
    }

    public void putLong(String key, long v) {
        put(key, new NumericTag(v));
    }

    public void putFloat(String key, float v) {
        put(key, new NumericTag(v));
    }

    public void putDouble(String key, double v) {
        put(key, new NumericTag(v));
    }

    public void putString(String key, String v) {
        put(key, new StringTag(v));
    }

    public void putBoolean(String key, boolean v) {
        putByte(key, (byte) (v ? 1 : 0));
    }

    public void putIntArray(String key, int[] v) {
        put(key, new IntArrayTag(v));
    }

    public void putLongArray(String key, long[] v) {
        put(key, new LongArrayTag(v));
    }

    public void putUUID(String key, UUID id) {
        putIntArray(key, UUIDUtil.uuidToIntArray(id));
    }

    public boolean hasUUID(String key) {
        return tags.get(key) instanceof IntArrayTag a && a.value().length == 4;
    }

    public UUID getUUID(String key) {
        return UUIDUtil.uuidFromIntArray(getIntArray(key));
    }

    public Tag get(String key) {
        return tags.get(key);
    }

    public boolean contains(String key) {
        return tags.containsKey(key);
    }

    private Number number(String key) {
        return tags.get(key) instanceof NumericTag n ? n.value() : 0;
    }

    public byte getByte(String key) {
        return number(key).byteValue();
    }

    public int getInt(String key) {
        return number(key).intValue();
    }

    public long getLong(String key) {
        return number(key).longValue();
    }

    public float getFloat(String key) {
        return number(key).floatValue();
    }

    public double getDouble(String key) {
        return number(key).doubleValue();
    }

    public String getString(String key) {
        return tags.get(key) instanceof StringTag s ? s.value() : "";
    }

    public boolean getBoolean(String key) {
        return getByte(key) != 0;
    }

    public int[] getIntArray(String key) {
        return tags.get(key) instanceof IntArrayTag a ? a.value() : new int[0];
    }

    public long[] getLongArray(String key) {
        return tags.get(key) instanceof LongArrayTag a ? a.value() : new long[0];
    }

    public CompoundTag getCompound(String key) {
        return tags.get(key) instanceof CompoundTag c ? c : new CompoundTag();
    }

    public void remove(String key) {
        tags.remove(key);
    }

    @Override
    public String toString() {
        // This gives Java's map form, such as {a=NumericTag[value=1]}, not Minecraft's SNBT text
        // {a:1}.
        return tags.toString();
    }
}
