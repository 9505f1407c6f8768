// Stand-in for Minecraft's Attribute: a numeric property of living entities with a default value, clamped to a range.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.util.Mth;

/**
 * Unlike the game, where only RangedAttribute clamps, this base class clamps every value, and NaN
 * becomes the minimum.
 */
public class Attribute {
    private final double defaultValue;
    private final double minValue;
    private final double maxValue;

    Attribute(double defaultValue, double min, double max) {
        this.defaultValue = defaultValue;
        this.minValue = min;
        this.maxValue = max;
    }

    public double getDefaultValue() {
        return this.defaultValue;
    }

    public double sanitizeValue(double value) {
        return Double.isNaN(value) ? this.minValue : Mth.clamp(value, this.minValue, this.maxValue);
    }
}
