// Stand-in for Minecraft's AxolotlRenderer: draws the axolotl with its vanilla model.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.AxolotlModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.animal.axolotl.Axolotl;

public class AxolotlRenderer extends MobRenderer<Axolotl, AxolotlModel<Axolotl>> {
    private static final ResourceLocation TEXTURE =
            ResourceLocation.withDefaultNamespace("textures/entity/axolotl/axolotl_lucy.png");

    public AxolotlRenderer(EntityRendererProvider.Context context) {
        super(context, new AxolotlModel<>(context.bakeLayer(ModelLayers.AXOLOTL)), 0.5F);
    }

    @Override
    public ResourceLocation getTextureLocation(Axolotl entity) {
        return TEXTURE;
    }
}
