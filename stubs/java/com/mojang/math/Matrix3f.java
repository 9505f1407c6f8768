// Stand-in for JOML's Matrix3f as PoseStack uses it: the normal matrix of a pose.
package com.mojang.math;

import java.util.Arrays;

public final class Matrix3f {
    private final float[] m = new float[9];

    public Matrix3f() {
        identity();
    }

    public Matrix3f(Matrix3f other) {
        System.arraycopy(other.m, 0, m, 0, 9);
    }

    public Matrix3f identity() {
        Arrays.fill(m, 0.0F);
        m[0] = m[4] = m[8] = 1.0F;
        return this;
    }

    public float get(int row, int col) {
        return m[row * 3 + col];
    }

    public Matrix3f mul(Matrix3f other) {
        float[] r = new float[9];
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 3; j++) {
                float s = 0.0F;
                for (int k = 0; k < 3; k++) {
                    s += m[i * 3 + k] * other.m[k * 3 + j];
                }
                r[i * 3 + j] = s;
            }
        }
        System.arraycopy(r, 0, m, 0, 9);
        return this;
    }

    public Matrix3f scale(float x, float y, float z) {
        Matrix3f s = new Matrix3f();
        s.m[0] = x;
        s.m[4] = y;
        s.m[8] = z;
        return mul(s);
    }

    public Matrix3f rotate(Quaternionf q) {
        Matrix3f r = new Matrix3f();
        System.arraycopy(q.toRotationMatrix(), 0, r.m, 0, 9);
        return mul(r);
    }

    public Vector3f transform(float x, float y, float z) {
        return new Vector3f(
                m[0] * x + m[1] * y + m[2] * z,
                m[3] * x + m[4] * y + m[5] * z,
                m[6] * x + m[7] * y + m[8] * z);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Matrix3f other && Arrays.equals(m, other.m);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(m);
    }
}
