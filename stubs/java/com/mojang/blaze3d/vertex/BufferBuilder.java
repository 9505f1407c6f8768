// Stand-in for Minecraft's BufferBuilder: keeps the vertices written to it (no GPU here).
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BufferBuilder implements VertexConsumer {
    public static final class Vertex {
        public float x;
        public float y;
        public float z;
        public int color = -1;
        public float u;
        public float v;
        public int overlay;
        public int light;
        public float normalX;
        public float normalY;
        public float normalZ;
    }

    private final List<Vertex> vertices = new ArrayList<>();

    private Vertex current() {
        if (vertices.isEmpty()) {
            throw new IllegalStateException("Not building a vertex");
        }
        return vertices.get(vertices.size() - 1);
    }

    @Override
    public VertexConsumer addVertex(float x, float y, float z) {
        Vertex v = new Vertex();
        v.x = x;
        v.y = y;
        v.z = z;
        vertices.add(v);
        return this;
    }

    @Override
    public VertexConsumer setColor(int red, int green, int blue, int alpha) {
        current().color = (alpha & 0xFF) << 24 | (red & 0xFF) << 16 | (green & 0xFF) << 8 | (blue & 0xFF);
        return this;
    }

    @Override
    public VertexConsumer setUv(float u, float v) {
        Vertex c = current();
        c.u = u;
        c.v = v;
        return this;
    }

    @Override
    public VertexConsumer setUv1(int u, int v) {
        current().overlay = (v & 0xFFFF) << 16 | (u & 0xFFFF);
        return this;
    }

    @Override
    public VertexConsumer setUv2(int u, int v) {
        current().light = (v & 0xFFFF) << 16 | (u & 0xFFFF);
        return this;
    }

    @Override
    public VertexConsumer setNormal(float x, float y, float z) {
        Vertex c = current();
        c.normalX = x;
        c.normalY = y;
        c.normalZ = z;
        return this;
    }

    public List<Vertex> vertices() {
        return Collections.unmodifiableList(vertices);
    }

    public int vertexCount() {
        return vertices.size();
    }

    public void clear() {
        vertices.clear();
    }
}
