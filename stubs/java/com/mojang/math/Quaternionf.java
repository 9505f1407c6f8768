// Stand-in for JOML's Quaternionf as PoseStack and Axis use it: a rotation quaternion.
package com.mojang.math;

public final class Quaternionf {
    public float x;
    public float y;
    public float z;
    public float w = 1.0F;

    public Quaternionf() {
    }

    public Quaternionf(float x, float y, float z, float w) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.w = w;
    }

    public Quaternionf(Quaternionf other) {
        this(other.x, other.y, other.z, other.w);
    }

    public static Quaternionf axisAngle(float ax, float ay, float az, float angle) {
        float s = (float) Math.sin(angle * 0.5);
        return new Quaternionf(ax * s, ay * s, az * s, (float) Math.cos(angle * 0.5));
    }

    public Quaternionf rotationX(float angle) {
        return set(axisAngle(1.0F, 0.0F, 0.0F, angle));
    }

    public Quaternionf rotationY(float angle) {
        return set(axisAngle(0.0F, 1.0F, 0.0F, angle));
    }

    public Quaternionf rotationZ(float angle) {
        return set(axisAngle(0.0F, 0.0F, 1.0F, angle));
    }

    public Quaternionf rotationZYX(float angleZ, float angleY, float angleX) {
        Quaternionf q = axisAngle(0.0F, 0.0F, 1.0F, angleZ);
        q.mul(axisAngle(0.0F, 1.0F, 0.0F, angleY));
        q.mul(axisAngle(1.0F, 0.0F, 0.0F, angleX));
        return set(q);
    }

    public Quaternionf set(Quaternionf q) {
        this.x = q.x;
        this.y = q.y;
        this.z = q.z;
        this.w = q.w;
        return this;
    }

    public Quaternionf mul(Quaternionf q) {
        float nx = w * q.x + x * q.w + y * q.z - z * q.y;
        float ny = w * q.y - x * q.z + y * q.w + z * q.x;
        float nz = w * q.z + x * q.y - y * q.x + z * q.w;
        float nw = w * q.w - x * q.x - y * q.y - z * q.z;
        this.x = nx;
        this.y = ny;
        this.z = nz;
        this.w = nw;
        return this;
    }

    public float[] toRotationMatrix() {
        float xx = x * x, yy = y * y, zz = z * z;
        float xy = x * y, xz = x * z, yz = y * z;
        float wx = w * x, wy = w * y, wz = w * z;
        return new float[] {
                1 - 2 * (yy + zz), 2 * (xy - wz), 2 * (xz + wy),
                2 * (xy + wz), 1 - 2 * (xx + zz), 2 * (yz - wx),
                2 * (xz - wy), 2 * (yz + wx), 1 - 2 * (xx + yy)};
    }

    @Override
    public String toString() {
        return "Quaternionf(" + x + ", " + y + ", " + z + ", " + w + ")";
    }
}
