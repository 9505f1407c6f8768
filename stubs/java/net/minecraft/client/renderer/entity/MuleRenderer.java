// Stand-in for Minecraft's MuleRenderer: draws the mule with its vanilla model.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.HorseModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.animal.horse.Mule;

public class MuleRenderer extends MobRenderer<Mule, HorseModel<Mule>> {
    private static final ResourceLocation TEXTURE =
            ResourceLocation.withDefaultNamespace("textures/entity/horse/mule.png");

    public MuleRenderer(EntityRendererProvider.Context context) {
        super(context, new HorseModel<>(context.bakeLayer(ModelLayers.MULE)), 0.75F);
    }

    @Override
    public ResourceLocation getTextureLocation(Mule entity) {
        return TEXTURE;
    }
}
