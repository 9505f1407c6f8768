// Stand-in for Minecraft's MushroomCowRenderer: draws the mooshroom with its vanilla model.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.CowModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.animal.MushroomCow;

public class MushroomCowRenderer extends MobRenderer<MushroomCow, CowModel<MushroomCow>> {
    private static final ResourceLocation TEXTURE =
            ResourceLocation.withDefaultNamespace("textures/entity/cow/red_mooshroom.png");

    public MushroomCowRenderer(EntityRendererProvider.Context context) {
        super(context, new CowModel<>(context.bakeLayer(ModelLayers.MOOSHROOM)), 0.7F);
    }

    @Override
    public ResourceLocation getTextureLocation(MushroomCow entity) {
        return TEXTURE;
    }
}
