// Stand-in for JOML's Quaternionf as PoseStack and Axis use it: a rotation quaternion.
package com.mojang.math;

public record Quaternionf(float x, float y, float z, float w) {
    public static Quaternionf axisAngle(float ax, float ay, float az, float angle) {
        float s = (float) Math.sin(angle * 0.5);
        return new Quaternionf(ax * s, ay * s, az * s, (float) Math.cos(angle * 0.5));
    }
}
