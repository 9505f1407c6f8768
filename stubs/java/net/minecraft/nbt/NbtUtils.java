// Stand-in for Minecraft's NbtUtils: UUIDs as NBT values.
package net.minecraft.nbt;

import net.minecraft.core.UUIDUtil;

import java.util.UUID;

public final class NbtUtils {
    private NbtUtils() {
    }

    public static IntArrayTag createUUID(UUID id) {
        return new IntArrayTag(UUIDUtil.uuidToIntArray(id));
    }

    public static UUID loadUUID(Tag tag) {
        if (!(tag instanceof IntArrayTag a) || a.size() != 4) {
            throw new IllegalArgumentException("Expected UUID-Tag to be an int array of 4, got " + tag);
        }
        return UUIDUtil.uuidFromIntArray(a.getAsArray());
    }
}
