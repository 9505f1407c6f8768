// Stand-in for Minecraft's EntityModelSet: the known layer definitions, baked on request.
package net.minecraft.client.model.geom;

import java.util.Map;

import net.minecraft.client.model.geom.builders.LayerDefinition;

public class EntityModelSet {
    /**
     * Starts empty and is filled only through setRoots, unlike Minecraft, which fills it on
     * resource reload.
     */
    private Map<ModelLayerLocation, LayerDefinition> roots = Map.of();

    public ModelPart bakeLayer(ModelLayerLocation location) {
        LayerDefinition definition = roots.get(location);
        if (definition == null) {
            throw new IllegalArgumentException("No model for layer " + location);
        }
        return definition.bakeRoot();
    }

    public void setRoots(Map<ModelLayerLocation, LayerDefinition> roots) {
        this.roots = Map.copyOf(roots);
    }
}
