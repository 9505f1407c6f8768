// Stand-in for GeckoLib's GeoReplacedEntityRenderer: renders a vanilla entity type through a GeckoLib model and animatable.
package software.bernie.geckolib.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.model.data.EntityModelData;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

public class GeoReplacedEntityRenderer<E extends Entity, T extends GeoAnimatable> extends EntityRenderer<E>
        implements GeoRenderer<T> {
    protected final GeoModel<T> model;
    protected final List<GeoRenderLayer<T>> renderLayers = new ArrayList<>();
    protected final T animatable;
    @Nullable
    protected E currentEntity;
    protected float scaleWidth = 1.0F;
    protected float scaleHeight = 1.0F;

    public GeoReplacedEntityRenderer(EntityRendererProvider.Context context, GeoModel<T> model, T animatable) {
        super(context);
        this.model = model;
        this.animatable = animatable;
    }

    @Override
    public GeoModel<T> getGeoModel() {
        return model;
    }

    @Override
    public T getAnimatable() {
        return animatable;
    }

    @Nullable
    public E getCurrentEntity() {
        return currentEntity;
    }

    @Override
    public long getInstanceId(T animatable) {
        return currentEntity == null ? 0L : currentEntity.getId();
    }

    @Override
    public ResourceLocation getTextureLocation(E entity) {
        return GeoRenderer.super.getTextureLocation(this.animatable);
    }

    @Override
    public List<GeoRenderLayer<T>> getRenderLayers() {
        return renderLayers;
    }

    public GeoReplacedEntityRenderer<E, T> addRenderLayer(GeoRenderLayer<T> renderLayer) {
        this.renderLayers.add(renderLayer);
        return this;
    }

    @Override
    public int getPackedOverlay(T animatable, float u, float partialTick) {
        if (currentEntity instanceof LivingEntity living) {
            return LivingEntityRenderer.getOverlayCoords(living, u);
        }
        return OverlayTexture.NO_OVERLAY;
    }

    @Override
    public void render(E entity, float entityYaw, float partialTick, PoseStack poseStack,
            MultiBufferSource bufferSource, int packedLight) {
        this.currentEntity = entity;
        defaultRender(poseStack, this.animatable, bufferSource, null, null, entityYaw, partialTick, packedLight);
    }

    @Override
    public void preRender(PoseStack poseStack, T animatable, BakedGeoModel model,
            @Nullable MultiBufferSource bufferSource, @Nullable VertexConsumer buffer, boolean isReRender,
            float partialTick, int packedLight, int packedOverlay, int colour) {
        poseStack.scale(scaleWidth, scaleHeight, scaleWidth);
    }

    @Override
    public void actuallyRender(PoseStack poseStack, T animatable, BakedGeoModel model, @Nullable RenderType renderType,
            MultiBufferSource bufferSource, @Nullable VertexConsumer buffer, boolean isReRender, float partialTick,
            int packedLight, int packedOverlay, int colour) {
        poseStack.pushPose();
        E entity = this.currentEntity;
        LivingEntity living = entity instanceof LivingEntity le ? le : null;
        float bodyRot = living == null ? entity.getYRot() : Mth.rotLerp(partialTick, living.yBodyRotO, living.yBodyRot);
        float headRot = living == null ? bodyRot : Mth.rotLerp(partialTick, living.yHeadRotO, living.yHeadRot);
        float netHeadYaw = Mth.wrapDegrees(headRot - bodyRot);
        float headPitch = Mth.lerp(partialTick, entity.xRotO, entity.getXRot());
        poseStack.mulPose(Axis.YP.rotationDegrees(180.0F - bodyRot));
        if (!isReRender) {
            float limbSwingAmount = 0.0F;
            float limbSwing = 0.0F;
            if (living != null && !entity.isPassenger() && entity.isAlive()) {
                limbSwingAmount = LivingEntityRenderer.limbSwingAmount(living, partialTick);
                limbSwing = LivingEntityRenderer.limbSwing(living, partialTick);
                if (living.isBaby()) {
                    limbSwing *= 3.0F;
                }
            }
            long instanceId = getInstanceId(animatable);
            AnimationState<T> animationState = new AnimationState<>(animatable, limbSwing, limbSwingAmount,
                    partialTick, !(limbSwingAmount > -0.15F && limbSwingAmount < 0.15F));
            animationState.setData(DataTickets.TICK, animatable.getTick(entity));
            animationState.setData(DataTickets.ENTITY, entity);
            animationState.setData(DataTickets.ENTITY_MODEL_DATA, new EntityModelData(entity.isPassenger(),
                    living != null && living.isBaby(), -netHeadYaw, -headPitch));
            this.model.handleAnimations(animatable, instanceId, animationState);
        }
        poseStack.translate(0.0F, 0.01F, 0.0F);
        GeoRenderer.super.actuallyRender(poseStack, animatable, model, renderType, bufferSource, buffer, isReRender,
                partialTick, packedLight, packedOverlay, colour);
        poseStack.popPose();
    }

    @Override
    protected float getShadowRadius(E entity) {
        return super.getShadowRadius(entity);
    }
}
