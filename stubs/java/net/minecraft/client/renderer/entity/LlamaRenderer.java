// Stand-in for Minecraft's LlamaRenderer: draws the llama with its vanilla model.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.LlamaModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.animal.horse.Llama;

public class LlamaRenderer extends MobRenderer<Llama, LlamaModel<Llama>> {
    private static final ResourceLocation TEXTURE =
            ResourceLocation.withDefaultNamespace("textures/entity/llama/creamy.png");

    public LlamaRenderer(EntityRendererProvider.Context context) {
        super(context, new LlamaModel<>(context.bakeLayer(ModelLayers.LLAMA)), 0.7F);
    }

    @Override
    public ResourceLocation getTextureLocation(Llama entity) {
        return TEXTURE;
    }
}
