// Stand-in for Minecraft's HorseRenderer: draws the horse with its vanilla model.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.HorseModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.animal.horse.Horse;

public class HorseRenderer extends MobRenderer<Horse, HorseModel<Horse>> {
    private static final ResourceLocation TEXTURE =
            ResourceLocation.withDefaultNamespace("textures/entity/horse/horse_white.png");

    public HorseRenderer(EntityRendererProvider.Context context) {
        super(context, new HorseModel<>(context.bakeLayer(ModelLayers.HORSE)), 0.75F);
    }

    @Override
    public ResourceLocation getTextureLocation(Horse entity) {
        return TEXTURE;
    }
}
