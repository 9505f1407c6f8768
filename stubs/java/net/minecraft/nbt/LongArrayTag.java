// Stand-in for Minecraft's LongArrayTag: an NBT array of long values.
package net.minecraft.nbt;

/**
 * Records compare the array by reference, unlike the game's LongArrayTag, which compares contents.
 */
public record LongArrayTag(long[] value) implements Tag {
}
