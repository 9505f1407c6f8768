// Stand-in for JOML's Vector3f as the client stand-ins use it: a float 3-vector.
package com.mojang.math;

public final class Vector3f {
    /**
     * Final here; JOML's fields are mutable.
     */
    public final float x;
    public final float y;
    public final float z;

    public Vector3f(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    @Override
    public String toString() {
        return "(" + x + ", " + y + ", " + z + ")";
    }
}
