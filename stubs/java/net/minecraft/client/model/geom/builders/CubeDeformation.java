// Stand-in for Minecraft's CubeDeformation: how far a cube grows outward on each axis.
package net.minecraft.client.model.geom.builders;

public final class CubeDeformation {
    public static final CubeDeformation NONE = new CubeDeformation(0.0F);

    public final float growX;
    public final float growY;
    public final float growZ;

    public CubeDeformation(float growX, float growY, float growZ) {
        this.growX = growX;
        this.growY = growY;
        this.growZ = growZ;
    }

    public CubeDeformation(float grow) {
        this(grow, grow, grow);
    }

    public CubeDeformation extend(float grow) {
        return new CubeDeformation(growX + grow, growY + grow, growZ + grow);
    }

    public CubeDeformation extend(float x, float y, float z) {
        return new CubeDeformation(growX + x, growY + y, growZ + z);
    }
}
