// Stand-in for Minecraft's Axis: the signed axes the mod and the stand-ins turn about, each making rotations about itself.
package com.mojang.math;

@FunctionalInterface
public interface Axis {
    Axis XP = angle -> Quaternionf.axisAngle(1.0F, 0.0F, 0.0F, angle);
    Axis YP = angle -> Quaternionf.axisAngle(0.0F, 1.0F, 0.0F, angle);
    Axis ZP = angle -> Quaternionf.axisAngle(0.0F, 0.0F, 1.0F, angle);

    Quaternionf rotation(float radians);

    default Quaternionf rotationDegrees(float degrees) {
        return rotation((float) Math.toRadians(degrees));
    }
}
