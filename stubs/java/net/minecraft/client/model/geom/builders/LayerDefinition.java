// Stand-in for Minecraft's LayerDefinition: a mesh, baked into a ModelPart tree (the texture size maps nothing here).
package net.minecraft.client.model.geom.builders;

import net.minecraft.client.model.geom.ModelPart;

public record LayerDefinition(MeshDefinition mesh) {
    public static LayerDefinition create(MeshDefinition mesh, int texWidth, int texHeight) {
        // Texture size dropped, unlike Minecraft.
        return new LayerDefinition(mesh);
    }

    public ModelPart bakeRoot() {
        return mesh.getRoot().bake();
    }
}
