// Stand-in for Minecraft's CompoundTag: an NBT map of named values.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class CompoundTag implements Tag {
    private final Map<String, Tag> tags;

    public CompoundTag() {
        this(new LinkedHashMap<>());
    }

    protected CompoundTag(Map<String, Tag> tags) {
        this.tags = tags;
    }

    public Set<String> getAllKeys() {
        return tags.keySet();
    }

    public int size() {
        return tags.size();
    }

    public boolean isEmpty() {
        return tags.isEmpty();
    }

    public Tag put(String key, Tag value) {
        if (value == null) throw new IllegalArgumentException("Invalid null NBT value with key " + key);
        return tags.put(key, value);
    }

    public void putByte(String key, byte v) {
        tags.put(key, ByteTag.valueOf(v));
    }

    public void putShort(String key, short v) {
        tags.put(key, ShortTag.valueOf(v));
    }

    public void putInt(String key, int v) {
        tags.put(key, IntTag.valueOf(v));
    }

    public void putLong(String key, long v) {
        tags.put(key, LongTag.valueOf(v));
    }

    public void putFloat(String key, float v) {
        tags.put(key, FloatTag.valueOf(v));
    }

    public void putDouble(String key, double v) {
        tags.put(key, DoubleTag.valueOf(v));
    }

    public void putString(String key, String v) {
        tags.put(key, StringTag.valueOf(v));
    }

    public void putBoolean(String key, boolean v) {
        tags.put(key, ByteTag.valueOf(v));
    }

    public void putIntArray(String key, int[] v) {
        tags.put(key, new IntArrayTag(v));
    }

    public void putLongArray(String key, long[] v) {
        tags.put(key, new LongArrayTag(v));
    }

    public void putUUID(String key, UUID id) {
        tags.put(key, NbtUtils.createUUID(id));
    }

    public boolean hasUUID(String key) {
        Tag t = tags.get(key);
        return t instanceof IntArrayTag a && a.size() == 4;
    }

    public UUID getUUID(String key) {
        return NbtUtils.loadUUID(tags.get(key));
    }

    public Tag get(String key) {
        return tags.get(key);
    }

    public byte getTagType(String key) {
        Tag t = tags.get(key);
        return t == null ? TAG_END : t.getId();
    }

    public boolean contains(String key) {
        return tags.containsKey(key);
    }

    public boolean contains(String key, int type) {
        int id = getTagType(key);
        if (id == type) return true;
        return type == TAG_ANY_NUMERIC && id >= TAG_BYTE && id <= TAG_DOUBLE;
    }

    private NumericTag num(String key) {
        return tags.get(key) instanceof NumericTag n ? n : null;
    }

    public byte getByte(String key) {
        NumericTag n = num(key);
        return n == null ? 0 : n.getAsByte();
    }

    public short getShort(String key) {
        NumericTag n = num(key);
        return n == null ? 0 : n.getAsShort();
    }

    public int getInt(String key) {
        NumericTag n = num(key);
        return n == null ? 0 : n.getAsInt();
    }

    public long getLong(String key) {
        NumericTag n = num(key);
        return n == null ? 0L : n.getAsLong();
    }

    public float getFloat(String key) {
        NumericTag n = num(key);
        return n == null ? 0.0F : n.getAsFloat();
    }

    public double getDouble(String key) {
        NumericTag n = num(key);
        return n == null ? 0.0 : n.getAsDouble();
    }

    public String getString(String key) {
        return tags.get(key) instanceof StringTag s ? s.getAsString() : "";
    }

    public boolean getBoolean(String key) {
        return getByte(key) != 0;
    }

    public int[] getIntArray(String key) {
        return tags.get(key) instanceof IntArrayTag a ? a.getAsArray() : new int[0];
    }

    public long[] getLongArray(String key) {
        return tags.get(key) instanceof LongArrayTag a ? a.getAsArray() : new long[0];
    }

    public CompoundTag getCompound(String key) {
        return tags.get(key) instanceof CompoundTag c ? c : new CompoundTag();
    }

    public void remove(String key) {
        tags.remove(key);
    }

    public CompoundTag merge(CompoundTag other) {
        for (Map.Entry<String, Tag> e : other.tags.entrySet()) {
            Tag v = e.getValue();
            if (v instanceof CompoundTag oc && tags.get(e.getKey()) instanceof CompoundTag mine) {
                mine.merge(oc);
            } else {
                tags.put(e.getKey(), v.copy());
            }
        }
        return this;
    }

    @Override
    public byte getId() {
        return TAG_COMPOUND;
    }

    @Override
    public CompoundTag copy() {
        Map<String, Tag> m = new LinkedHashMap<>();
        tags.forEach((k, v) -> m.put(k, v.copy()));
        return new CompoundTag(m);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CompoundTag c && c.tags.equals(tags);
    }

    @Override
    public int hashCode() {
        return tags.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("{");
        for (Map.Entry<String, Tag> e : tags.entrySet()) {
            if (sb.length() > 1) sb.append(',');
            sb.append(e.getKey()).append(':').append(e.getValue());
        }
        return sb.append('}').toString();
    }
}
