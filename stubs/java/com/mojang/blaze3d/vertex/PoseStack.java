// Stand-in for Minecraft's PoseStack: a stack of poses, each a position matrix and a normal matrix (its upper 3x3).
package com.mojang.blaze3d.vertex;

import com.mojang.math.Matrix4f;
import com.mojang.math.Quaternionf;

import java.util.ArrayDeque;
import java.util.Deque;

public class PoseStack {
    private final Deque<Pose> poses = new ArrayDeque<>();

    public PoseStack() {
        poses.addLast(new Pose(new Matrix4f(), new Matrix4f()));
    }

    public void translate(double x, double y, double z) {
        last().pose.translate((float) x, (float) y, (float) z);
    }

    public void scale(float x, float y, float z) {
        last().pose.scale(x, y, z);
        // Unlike Minecraft, the normal matrix takes reciprocals even for uniform scales and is
        // never renormalised.
        last().normal.scale(1.0F / x, 1.0F / y, 1.0F / z);
    }

    public void mulPose(Quaternionf rotation) {
        last().pose.rotate(rotation);
        last().normal.rotate(rotation);
    }

    public void pushPose() {
        poses.addLast(last().copy());
    }

    public void popPose() {
        poses.removeLast();
    }

    public Pose last() {
        return poses.getLast();
    }

    public record Pose(Matrix4f pose, Matrix4f normal) {
        public Pose copy() {
            return new Pose(new Matrix4f(pose), new Matrix4f(normal));
        }
    }
}
