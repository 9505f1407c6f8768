// Stand-in for Minecraft's WolfRenderer: draws the wolf (wild, tame or angry texture of its variant) with its vanilla model.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.WolfModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.entity.animal.WolfVariant;

public class WolfRenderer extends MobRenderer<Wolf, WolfModel<Wolf>> {
    public WolfRenderer(EntityRendererProvider.Context context) {
        super(context, new WolfModel<>(context.bakeLayer(ModelLayers.WOLF)), 0.5F);
    }

    private static final ResourceLocation WILD = ResourceLocation.withDefaultNamespace("textures/entity/wolf/wolf.png");
    private static final ResourceLocation TAME = ResourceLocation.withDefaultNamespace("textures/entity/wolf/wolf_tame.png");
    private static final ResourceLocation ANGRY = ResourceLocation.withDefaultNamespace("textures/entity/wolf/wolf_angry.png");

    @Override
    public ResourceLocation getTextureLocation(Wolf entity) {
        WolfVariant variant = entity.getVariant() == null ? null : entity.getVariant().value();
        if (entity.isTame()) {
            return variant == null ? TAME : variant.tameTexture();
        }
        if (entity.isAngry()) {
            return variant == null ? ANGRY : variant.angryTexture();
        }
        return variant == null ? WILD : variant.wildTexture();
    }
}
