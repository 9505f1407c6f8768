// Stand-in for Minecraft's NumericTag: an NBT number (byte, short, int, long, float or double, kept as its boxed value).
package net.minecraft.nbt;

public record NumericTag(Number value) implements Tag {
}
