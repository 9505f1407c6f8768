// Stand-in for Minecraft's IntArrayTag: an NBT array of int values.
package net.minecraft.nbt;

/**
 * Records compare the array by reference, unlike the game's IntArrayTag, which compares contents.
 */
public record IntArrayTag(int[] value) implements Tag {
}
