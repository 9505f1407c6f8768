// Stand-in for Minecraft's EntityRenderDispatcher: finds each entity's renderer and draws it at its place.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.Map;

import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

import org.jetbrains.annotations.Nullable;

public class EntityRenderDispatcher {
    private final ItemInHandRenderer itemInHandRenderer;
    private final EntityModelSet entityModels;
    private Map<EntityType<?>, EntityRenderer<?>> renderers = Map.of();

    public EntityRenderDispatcher(ItemInHandRenderer itemInHandRenderer, EntityModelSet entityModels) {
        this.itemInHandRenderer = itemInHandRenderer;
        this.entityModels = entityModels;
    }

    public Map<EntityType<?>, EntityRenderer<?>> createRenderers(ResourceManager resourceManager) {
        EntityRendererProvider.Context context = createContext(resourceManager);
        this.renderers = EntityRenderers.createEntityRenderers(context);
        return this.renderers;
    }

    public EntityRendererProvider.Context createContext(ResourceManager resourceManager) {
        return new EntityRendererProvider.Context(this, itemInHandRenderer, resourceManager, entityModels);
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public <T extends Entity> EntityRenderer<? super T> getRenderer(T entity) {
        return (EntityRenderer<? super T>) renderers.get(entity.getType());
    }

    public Map<EntityType<?>, EntityRenderer<?>> getRenderers() {
        return renderers;
    }

    public ItemInHandRenderer getItemInHandRenderer() {
        return itemInHandRenderer;
    }

    public <E extends Entity> void render(E entity, double x, double y, double z, float rotationYaw,
            float partialTick, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        EntityRenderer<? super E> renderer = getRenderer(entity);
        if (renderer == null) {
            return;
        }
        poseStack.pushPose();
        poseStack.translate(x, y, z);
        renderer.render(entity, rotationYaw, partialTick, poseStack, buffer, packedLight);
        poseStack.popPose();
    }

    public <E extends Entity> float shadowRadius(E entity) {
        EntityRenderer<? super E> renderer = getRenderer(entity);
        return renderer == null ? 0.0F : renderer.getShadowRadius(entity);
    }
}
