// Stand-in for Minecraft's Biome: the climate of a place (temperature, rain or snow).
package net.minecraft.world.level.biome;

import net.minecraft.core.BlockPos;

public class Biome {
    public static final Biome PLAINS = new Biome(0.8F, true);

    private final float baseTemperature;
    private final boolean hasPrecipitation;

    public Biome(float baseTemperature, boolean hasPrecipitation) {
        this.baseTemperature = baseTemperature;
        this.hasPrecipitation = hasPrecipitation;
    }

    public float getBaseTemperature() {
        return this.baseTemperature;
    }

    public boolean hasPrecipitation() {
        return this.hasPrecipitation;
    }

    /**
     * Cools only by height here; Minecraft also adds a noise term above y 80.
     */
    public float getTemperature(BlockPos pos) {
        float t = this.baseTemperature;
        if (pos.getY() > 80) {
            t -= (pos.getY() - 80) * 0.00125F;
        }
        return t;
    }

    public boolean coldEnoughToSnow(BlockPos pos) {
        return this.getTemperature(pos) < 0.15F;
    }
}
