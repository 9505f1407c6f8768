// Stand-in for Minecraft's StringTag: an NBT string value.
package net.minecraft.nbt;

public record StringTag(String value) implements Tag {
}
