// Stand-in for Minecraft's BufferBuilder: keeps the vertices written to it (no GPU here).
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

public class BufferBuilder implements VertexConsumer {
    public record Vertex(float x, float y, float z, int color, float u, float v, int overlay, int light) {
    }

    private final List<Vertex> vertices = new ArrayList<>();

    @Override
    public void addVertex(float x, float y, float z, int color, float u, float v, int packedOverlay, int packedLight,
            float normalX, float normalY, float normalZ) {
        // Normals are dropped here; Minecraft's builder stores them when its vertex format has
        // one.
        vertices.add(new Vertex(x, y, z, color, u, v, packedOverlay, packedLight));
    }

    public List<Vertex> vertices() {
        return vertices;
    }
}
