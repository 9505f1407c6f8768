// Stand-in for Minecraft's NBT Tag: the common type of the named binary tag values.
package net.minecraft.nbt;

import java.io.Serializable;

public interface Tag extends Serializable {
}
