// Stand-in for Minecraft's PoseStack: a stack of pose (position) and normal matrices.
package com.mojang.blaze3d.vertex;

import com.mojang.math.Matrix3f;
import com.mojang.math.Matrix4f;
import com.mojang.math.Quaternionf;

import java.util.ArrayDeque;
import java.util.Deque;

public class PoseStack {
    private final Deque<Pose> poses = new ArrayDeque<>();

    public PoseStack() {
        poses.addLast(new Pose(new Matrix4f(), new Matrix3f()));
    }

    public void translate(double x, double y, double z) {
        translate((float) x, (float) y, (float) z);
    }

    public void translate(float x, float y, float z) {
        last().pose.translate(x, y, z);
    }

    public void scale(float x, float y, float z) {
        Pose pose = last();
        pose.pose.scale(x, y, z);
        if (x == y && y == z) {
            if (x < 0.0F) {
                pose.normal.scale(-1.0F, -1.0F, -1.0F);
            }
        } else {
            float ix = 1.0F / x;
            float iy = 1.0F / y;
            float iz = 1.0F / z;
            float cube = (float) Math.cbrt(ix * iy * iz);
            pose.normal.scale(cube * ix, cube * iy, cube * iz);
        }
    }

    public void mulPose(Quaternionf rotation) {
        Pose pose = last();
        pose.pose.rotate(rotation);
        pose.normal.rotate(rotation);
    }

    public void rotateAround(Quaternionf rotation, float x, float y, float z) {
        translate(x, y, z);
        mulPose(rotation);
        translate(-x, -y, -z);
    }

    public void mulPose(Matrix4f matrix) {
        last().pose.mul(matrix);
    }

    public void pushPose() {
        poses.addLast(last().copy());
    }

    public void popPose() {
        if (poses.size() <= 1) {
            throw new IllegalStateException("Pose stack underflow");
        }
        poses.removeLast();
    }

    public Pose last() {
        return poses.getLast();
    }

    public boolean clear() {
        return poses.size() == 1;
    }

    public void setIdentity() {
        Pose pose = last();
        pose.pose.identity();
        pose.normal.identity();
    }

    public int depth() {
        return poses.size();
    }

    public static final class Pose {
        final Matrix4f pose;
        final Matrix3f normal;

        Pose(Matrix4f pose, Matrix3f normal) {
            this.pose = pose;
            this.normal = normal;
        }

        public Matrix4f pose() {
            return pose;
        }

        public Matrix3f normal() {
            return normal;
        }

        public Pose copy() {
            return new Pose(new Matrix4f(pose), new Matrix3f(normal));
        }
    }
}
