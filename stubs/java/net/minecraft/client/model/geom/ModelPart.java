// Stand-in for Minecraft's ModelPart: one posed part of an entity model, with its cubes and named children.
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Matrix3f;
import com.mojang.math.Matrix4f;
import com.mojang.math.Quaternionf;
import com.mojang.math.Vector3f;

import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.stream.Stream;

public class ModelPart {
    public float x;
    public float y;
    public float z;
    public float xRot;
    public float yRot;
    public float zRot;
    public float xScale = 1.0F;
    public float yScale = 1.0F;
    public float zScale = 1.0F;
    public boolean visible = true;
    public boolean skipDraw;
    private final List<Cube> cubes;
    private final Map<String, ModelPart> children;
    private PartPose initialPose = PartPose.ZERO;

    public ModelPart(List<Cube> cubes, Map<String, ModelPart> children) {
        this.cubes = cubes;
        this.children = children;
    }

    public PartPose storePose() {
        return PartPose.offsetAndRotation(x, y, z, xRot, yRot, zRot);
    }

    public PartPose getInitialPose() {
        return initialPose;
    }

    public void setInitialPose(PartPose pose) {
        this.initialPose = pose;
    }

    public void resetPose() {
        loadPose(initialPose);
    }

    public void loadPose(PartPose pose) {
        this.x = pose.x;
        this.y = pose.y;
        this.z = pose.z;
        this.xRot = pose.xRot;
        this.yRot = pose.yRot;
        this.zRot = pose.zRot;
        this.xScale = 1.0F;
        this.yScale = 1.0F;
        this.zScale = 1.0F;
    }

    public void copyFrom(ModelPart other) {
        this.xScale = other.xScale;
        this.yScale = other.yScale;
        this.zScale = other.zScale;
        this.xRot = other.xRot;
        this.yRot = other.yRot;
        this.zRot = other.zRot;
        this.x = other.x;
        this.y = other.y;
        this.z = other.z;
    }

    public boolean hasChild(String name) {
        return children.containsKey(name);
    }

    public ModelPart getChild(String name) {
        ModelPart part = children.get(name);
        if (part == null) {
            throw new NoSuchElementException("Can't find part " + name);
        }
        return part;
    }

    public void setPos(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void setRotation(float xRot, float yRot, float zRot) {
        this.xRot = xRot;
        this.yRot = yRot;
        this.zRot = zRot;
    }

    public void offsetPos(Vector3f offset) {
        this.x += offset.x;
        this.y += offset.y;
        this.z += offset.z;
    }

    public void offsetRotation(Vector3f offset) {
        this.xRot += offset.x;
        this.yRot += offset.y;
        this.zRot += offset.z;
    }

    public void render(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay) {
        render(poseStack, buffer, packedLight, packedOverlay, -1);
    }

    public void render(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, int color) {
        if (!visible || (cubes.isEmpty() && children.isEmpty())) {
            return;
        }
        poseStack.pushPose();
        translateAndRotate(poseStack);
        if (!skipDraw) {
            compile(poseStack.last(), buffer, packedLight, packedOverlay, color);
        }
        for (ModelPart child : children.values()) {
            child.render(poseStack, buffer, packedLight, packedOverlay, color);
        }
        poseStack.popPose();
    }

    public void translateAndRotate(PoseStack poseStack) {
        poseStack.translate(x / 16.0F, y / 16.0F, z / 16.0F);
        if (xRot != 0.0F || yRot != 0.0F || zRot != 0.0F) {
            poseStack.mulPose(new Quaternionf().rotationZYX(zRot, yRot, xRot));
        }
        if (xScale != 1.0F || yScale != 1.0F || zScale != 1.0F) {
            poseStack.scale(xScale, yScale, zScale);
        }
    }

    private void compile(PoseStack.Pose pose, VertexConsumer buffer, int packedLight, int packedOverlay, int color) {
        for (Cube cube : cubes) {
            cube.compile(pose, buffer, packedLight, packedOverlay, color);
        }
    }

    public boolean isEmpty() {
        return cubes.isEmpty();
    }

    public Stream<ModelPart> getAllParts() {
        return Stream.concat(Stream.of(this), children.values().stream().flatMap(ModelPart::getAllParts));
    }

    public static final class Cube {
        public final Polygon[] polygons;
        public final float minX;
        public final float minY;
        public final float minZ;
        public final float maxX;
        public final float maxY;
        public final float maxZ;

        public Cube(int texU, int texV, float x, float y, float z, float width, float height, float depth,
                float growX, float growY, float growZ, boolean mirror, float texWidth, float texHeight) {
            this.minX = x;
            this.minY = y;
            this.minZ = z;
            this.maxX = x + width;
            this.maxY = y + height;
            this.maxZ = z + depth;
            float x0 = x - growX;
            float y0 = y - growY;
            float z0 = z - growZ;
            float x1 = maxX + growX;
            float y1 = maxY + growY;
            float z1 = maxZ + growZ;
            if (mirror) {
                float t = x1;
                x1 = x0;
                x0 = t;
            }
            Vertex a = new Vertex(x0, y0, z0, 0, 0);
            Vertex b = new Vertex(x1, y0, z0, 0, 8);
            Vertex c = new Vertex(x1, y1, z0, 8, 8);
            Vertex d = new Vertex(x0, y1, z0, 8, 0);
            Vertex e = new Vertex(x0, y0, z1, 0, 0);
            Vertex f = new Vertex(x1, y0, z1, 0, 8);
            Vertex g = new Vertex(x1, y1, z1, 8, 8);
            Vertex h = new Vertex(x0, y1, z1, 8, 0);
            float u0 = texU;
            float u1 = texU + depth;
            float u2 = texU + depth + width;
            float u3 = texU + depth + width + width;
            float u4 = texU + depth + width + depth;
            float u5 = texU + depth + width + depth + width;
            float v0 = texV;
            float v1 = texV + depth;
            float v2 = texV + depth + height;
            this.polygons = new Polygon[] {
                new Polygon(new Vertex[] {f, e, a, b}, u1, v0, u2, v1, texWidth, texHeight, mirror, 0, -1, 0),
                new Polygon(new Vertex[] {c, d, h, g}, u2, v1, u3, v0, texWidth, texHeight, mirror, 0, 1, 0),
                new Polygon(new Vertex[] {a, e, h, d}, u0, v1, u1, v2, texWidth, texHeight, mirror, -1, 0, 0),
                new Polygon(new Vertex[] {b, a, d, c}, u1, v1, u2, v2, texWidth, texHeight, mirror, 0, 0, -1),
                new Polygon(new Vertex[] {f, b, c, g}, u2, v1, u4, v2, texWidth, texHeight, mirror, 1, 0, 0),
                new Polygon(new Vertex[] {e, f, g, h}, u4, v1, u5, v2, texWidth, texHeight, mirror, 0, 0, 1)
            };
        }

        public void compile(PoseStack.Pose pose, VertexConsumer buffer, int packedLight, int packedOverlay, int color) {
            Matrix4f matrix = pose.pose();
            Matrix3f normalMatrix = pose.normal();
            for (Polygon polygon : polygons) {
                Vector3f n = normalMatrix.transform(polygon.normalX, polygon.normalY, polygon.normalZ).normalize();
                for (Vertex v : polygon.vertices) {
                    Vector3f p = matrix.transformPosition(v.x / 16.0F, v.y / 16.0F, v.z / 16.0F);
                    buffer.addVertex(p.x, p.y, p.z, color, v.u, v.v, packedOverlay, packedLight, n.x, n.y, n.z);
                }
            }
        }
    }

    public static final class Vertex {
        public final float x;
        public final float y;
        public final float z;
        public final float u;
        public final float v;

        public Vertex(float x, float y, float z, float u, float v) {
            this.x = x;
            this.y = y;
            this.z = z;
            this.u = u;
            this.v = v;
        }

        public Vertex remap(float u, float v) {
            return new Vertex(x, y, z, u, v);
        }
    }

    public static final class Polygon {
        public final Vertex[] vertices;
        public final float normalX;
        public final float normalY;
        public final float normalZ;

        public Polygon(Vertex[] corners, float u1, float v1, float u2, float v2, float texWidth, float texHeight,
                boolean mirror, float normalX, float normalY, float normalZ) {
            this.vertices = corners;
            corners[0] = corners[0].remap(u2 / texWidth, v1 / texHeight);
            corners[1] = corners[1].remap(u1 / texWidth, v1 / texHeight);
            corners[2] = corners[2].remap(u1 / texWidth, v2 / texHeight);
            corners[3] = corners[3].remap(u2 / texWidth, v2 / texHeight);
            if (mirror) {
                for (int i = 0; i < corners.length / 2; i++) {
                    Vertex t = corners[i];
                    corners[i] = corners[corners.length - 1 - i];
                    corners[corners.length - 1 - i] = t;
                }
            }
            this.normalX = mirror ? -normalX : normalX;
            this.normalY = normalY;
            this.normalZ = normalZ;
        }
    }
}
