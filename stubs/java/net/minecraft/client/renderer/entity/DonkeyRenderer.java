// Stand-in for Minecraft's DonkeyRenderer: draws the donkey with its vanilla model.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.HorseModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.animal.horse.Donkey;

public class DonkeyRenderer extends MobRenderer<Donkey, HorseModel<Donkey>> {
    private static final ResourceLocation TEXTURE =
            ResourceLocation.withDefaultNamespace("textures/entity/horse/donkey.png");

    public DonkeyRenderer(EntityRendererProvider.Context context) {
        super(context, new HorseModel<>(context.bakeLayer(ModelLayers.DONKEY)), 0.75F);
    }

    @Override
    public ResourceLocation getTextureLocation(Donkey entity) {
        return TEXTURE;
    }
}
