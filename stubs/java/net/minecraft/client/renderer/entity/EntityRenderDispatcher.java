// Stand-in for Minecraft's EntityRenderDispatcher: finds each entity's renderer and draws it at its place.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.Map;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

public class EntityRenderDispatcher {
    private Map<EntityType<?>, EntityRenderer<?>> renderers = Map.of();

    public void createRenderers(EntityRendererProvider.Context context) {
        this.renderers = EntityRenderers.createEntityRenderers(context);
    }

    public Map<EntityType<?>, EntityRenderer<?>> renderers() {
        return renderers;
    }

    @SuppressWarnings("unchecked")
    public <T extends Entity> EntityRenderer<? super T> getRenderer(T entity) {
        return (EntityRenderer<? super T>) renderers.get(entity.getType());
    }

    public <E extends Entity> void render(E entity, double x, double y, double z, float rotationYaw,
            float partialTick, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        // Draws only the model here; Minecraft's dispatcher also adds the render offset, shadow
        // and burning flames.
        EntityRenderer<? super E> renderer = getRenderer(entity);
        if (renderer != null) {
            poseStack.pushPose();
            poseStack.translate(x, y, z);
            renderer.render(entity, rotationYaw, partialTick, poseStack, buffer, packedLight);
            poseStack.popPose();
        }
    }
}
