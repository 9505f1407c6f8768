// Stand-in for JOML's Matrix4f as PoseStack uses it: a 4x4 affine transform acting on column vectors.
package com.mojang.math;

public final class Matrix4f {
    private final float[] m = new float[16];

    public Matrix4f() {
        m[0] = m[5] = m[10] = m[15] = 1.0F;
    }

    public Matrix4f(Matrix4f other) {
        System.arraycopy(other.m, 0, m, 0, 16);
    }

    public Matrix4f mul(Matrix4f other) {
        float[] r = new float[16];
        for (int i = 0; i < 16; i++) {
            for (int k = 0; k < 4; k++) {
                r[i] += m[i / 4 * 4 + k] * other.m[k * 4 + i % 4];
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
        float x = q.x();
        float y = q.y();
        float z = q.z();
        float w = q.w();
        Matrix4f r = new Matrix4f();
        r.m[0] = 1 - 2 * (y * y + z * z);
        r.m[1] = 2 * (x * y - w * z);
        r.m[2] = 2 * (x * z + w * y);
        r.m[4] = 2 * (x * y + w * z);
        r.m[5] = 1 - 2 * (x * x + z * z);
        r.m[6] = 2 * (y * z - w * x);
        r.m[8] = 2 * (x * z - w * y);
        r.m[9] = 2 * (y * z + w * x);
        r.m[10] = 1 - 2 * (x * x + y * y);
        return mul(r);
    }

    /**
     * This returns a new vector, while JOML's transformPosition writes into a destination vector
     * passed in.
     */
    public Vector3f transformPosition(float x, float y, float z) {
        return new Vector3f(
                m[0] * x + m[1] * y + m[2] * z + m[3],
                m[4] * x + m[5] * y + m[6] * z + m[7],
                m[8] * x + m[9] * y + m[10] * z + m[11]);
    }

    /**
     * JOML's getTranslation also takes a destination vector; here a new vector is built from the
     * last column.
     */
    public Vector3f getTranslation() {
        return transformPosition(0.0F, 0.0F, 0.0F);
    }
}
