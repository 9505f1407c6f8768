// Stand-in for Minecraft's CamelRenderer: draws the camel with its vanilla model.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.CamelModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.animal.camel.Camel;

public class CamelRenderer extends MobRenderer<Camel, CamelModel<Camel>> {
    private static final ResourceLocation TEXTURE =
            ResourceLocation.withDefaultNamespace("textures/entity/camel/camel.png");

    public CamelRenderer(EntityRendererProvider.Context context) {
        super(context, new CamelModel<>(context.bakeLayer(ModelLayers.CAMEL)), 0.7F);
    }

    @Override
    public ResourceLocation getTextureLocation(Camel entity) {
        return TEXTURE;
    }
}
