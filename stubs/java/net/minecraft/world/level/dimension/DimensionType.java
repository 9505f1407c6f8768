// Stand-in for Minecraft's DimensionType: properties of a dimension (fixed time or a day cycle).
package net.minecraft.world.level.dimension;

import java.util.OptionalLong;

public record DimensionType(OptionalLong fixedTime) {
    public static final DimensionType OVERWORLD = new DimensionType(OptionalLong.empty());

    public boolean hasFixedTime() {
        return this.fixedTime.isPresent();
    }
}
