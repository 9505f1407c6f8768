// Stand-in for Minecraft's CubeListBuilder: collects the boxes of one model part (no texture mapping here).
package net.minecraft.client.model.geom.builders;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.model.geom.ModelPart;

/**
 * Ignores texture offsets, mirroring and CubeDeformation growth, which Minecraft applies to the
 * boxes it adds.
 */
public final class CubeListBuilder {
    private final List<ModelPart.Cube> cubes = new ArrayList<>();

    public static CubeListBuilder create() {
        return new CubeListBuilder();
    }

    public CubeListBuilder texOffs(int u, int v) {
        return this;
    }

    public CubeListBuilder mirror() {
        return this;
    }

    public CubeListBuilder mirror(boolean mirror) {
        return this;
    }

    public CubeListBuilder addBox(float x, float y, float z, float width, float height, float depth) {
        cubes.add(new ModelPart.Cube(x, y, z, x + width, y + height, z + depth));
        return this;
    }

    public CubeListBuilder addBox(float x, float y, float z, float width, float height, float depth,
            CubeDeformation grow) {
        return addBox(x, y, z, width, height, depth);
    }

    List<ModelPart.Cube> getCubes() {
        return List.copyOf(cubes);
    }
}
