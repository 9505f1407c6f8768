// Stand-in for JOML's Matrix4f as PoseStack uses it: a 4x4 affine transform acting on column vectors.
package com.mojang.math;

import java.util.Arrays;

public final class Matrix4f {
    private final float[] m = new float[16];

    public Matrix4f() {
        identity();
    }

    public Matrix4f(Matrix4f other) {
        System.arraycopy(other.m, 0, m, 0, 16);
    }

    public Matrix4f identity() {
        Arrays.fill(m, 0.0F);
        m[0] = m[5] = m[10] = m[15] = 1.0F;
        return this;
    }

    public float get(int row, int col) {
        return m[row * 4 + col];
    }

    public Matrix4f set(Matrix4f other) {
        System.arraycopy(other.m, 0, m, 0, 16);
        return this;
    }

    public Matrix4f mul(Matrix4f other) {
        float[] r = new float[16];
        for (int i = 0; i < 4; i++) {
            for (int j = 0; j < 4; j++) {
                float s = 0.0F;
                for (int k = 0; k < 4; k++) {
                    s += m[i * 4 + k] * other.m[k * 4 + j];
                }
                r[i * 4 + j] = s;
            }
        }
        System.arraycopy(r, 0, m, 0, 16);
        return this;
    }

    public Matrix4f translate(float x, float y, float z) {
        Matrix4f t = new Matrix4f();
        t.m[3] = x;
        t.m[7] = y;
        t.m[11] = z;
        return mul(t);
    }

    public Matrix4f scale(float x, float y, float z) {
        Matrix4f s = new Matrix4f();
        s.m[0] = x;
        s.m[5] = y;
        s.m[10] = z;
        return mul(s);
    }

    public Matrix4f rotate(Quaternionf q) {
        float[] r = q.toRotationMatrix();
        Matrix4f rot = new Matrix4f();
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 3; j++) {
                rot.m[i * 4 + j] = r[i * 3 + j];
            }
        }
        return mul(rot);
    }

    public Vector3f transformPosition(float x, float y, float z) {
        return new Vector3f(
                m[0] * x + m[1] * y + m[2] * z + m[3],
                m[4] * x + m[5] * y + m[6] * z + m[7],
                m[8] * x + m[9] * y + m[10] * z + m[11]);
    }

    public Vector3f getTranslation() {
        return new Vector3f(m[3], m[7], m[11]);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Matrix4f other && Arrays.equals(m, other.m);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(m);
    }

    @Override
    public String toString() {
        return "Matrix4f" + Arrays.toString(m);
    }
}
