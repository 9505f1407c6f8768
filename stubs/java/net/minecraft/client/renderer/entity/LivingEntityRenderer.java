// Stand-in for Minecraft's LivingEntityRenderer: poses the model from the entity (setupAnim), draws it, then its layers.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;

import org.jetbrains.annotations.Nullable;

import traben.entity_model_features.EMFAnimationApi;

public abstract class LivingEntityRenderer<T extends LivingEntity, M extends EntityModel<T>> extends EntityRenderer<T>
        implements RenderLayerParent<T, M> {
    protected M model;
    public final List<RenderLayer<T, M>> layers = new ArrayList<>();

    public LivingEntityRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
        super(context);
        this.model = model;
        this.shadowRadius = shadowRadius;
    }

    public final boolean addLayer(RenderLayer<T, M> layer) {
        return this.layers.add(layer);
    }

    @Override
    public M getModel() {
        return model;
    }

    @Override
    public void render(T entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource buffer,
            int packedLight) {
        poseStack.pushPose();
        this.model.young = entity.isBaby();
        float bodyRot = Mth.rotLerp(partialTick, entity.yBodyRotO, entity.yBodyRot);
        float headRot = Mth.rotLerp(partialTick, entity.yHeadRotO, entity.yHeadRot);
        float netHeadYaw = Mth.wrapDegrees(headRot - bodyRot);
        float headPitch = Mth.lerp(partialTick, entity.xRotO, entity.getXRot());
        float scale = entity.getScale();
        poseStack.scale(scale, scale, scale);
        poseStack.mulPose(Axis.YP.rotationDegrees(180.0F - bodyRot));
        poseStack.scale(-1.0F, -1.0F, 1.0F);
        poseStack.translate(0.0F, -1.501F, 0.0F);
        float ageInTicks = entity.tickCount + partialTick;
        float limbSwingAmount = 0.0F;
        float limbSwing = 0.0F;
        if (!entity.isPassenger() && entity.isAlive()) {
            limbSwingAmount = limbSwingAmount(entity, partialTick);
            limbSwing = limbSwing(entity, partialTick) * (entity.isBaby() ? 3.0F : 1.0F);
        }
        this.model.setupAnim(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
        if (EMFAnimationApi.animates(entity)) {
            EMFAnimationApi.runAnimationHooks(entity, this.model.bakedRoot(), false);
        }
        RenderType renderType = getRenderType(entity, !entity.isInvisible(), false, false);
        if (renderType != null) {
            this.model.renderToBuffer(poseStack, buffer.getBuffer(renderType), packedLight,
                    getOverlayCoords(entity, 0.0F), -1);
        }
        // Layers run here for spectators too, which Minecraft skips.
        for (RenderLayer<T, M> layer : this.layers) {
            layer.render(poseStack, buffer, packedLight, entity, limbSwing, limbSwingAmount, partialTick, ageInTicks,
                    netHeadYaw, headPitch);
        }
        poseStack.popPose();
    }

    @Nullable
    protected RenderType getRenderType(T entity, boolean bodyVisible, boolean translucent, boolean glowing) {
        ResourceLocation texture = this.getTextureLocation(entity);
        return bodyVisible ? this.model.renderType(texture) : null;
    }

    public static int getOverlayCoords(LivingEntity entity, float whiteOverlayProgress) {
        return OverlayTexture.pack(whiteOverlayProgress, entity.hurtTime > 0 || entity.deathTime > 0);
    }

    /**
     * partialTick is ignored: the amount is the last tick's horizontal travel times 4, capped at 1
     * (0.1 blocks gives 0.4), while Minecraft reads the entity's walk animation state.
     */
    public static float limbSwingAmount(LivingEntity entity, float partialTick) {
        double dx = entity.getX() - entity.xo;
        double dz = entity.getZ() - entity.zo;
        return Math.min(1.0F, (float) Math.sqrt(dx * dx + dz * dz) * 4.0F);
    }

    public static float limbSwing(LivingEntity entity, float partialTick) {
        return (entity.tickCount + partialTick) * limbSwingAmount(entity, partialTick);
    }
}
