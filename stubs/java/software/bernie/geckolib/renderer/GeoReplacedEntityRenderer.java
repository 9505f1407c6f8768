// Stand-in for GeckoLib's GeoReplacedEntityRenderer: renders a vanilla entity type through a GeckoLib model and animatable.
package software.bernie.geckolib.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.model.data.EntityModelData;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

public class GeoReplacedEntityRenderer<E extends LivingEntity, T extends GeoAnimatable> extends EntityRenderer<E>
        implements GeoRenderer<T> {
    protected final GeoModel<T> model;
    protected final List<GeoRenderLayer<T>> renderLayers = new ArrayList<>();
    protected final T animatable;
    @Nullable
    protected E currentEntity;

    public GeoReplacedEntityRenderer(EntityRendererProvider.Context context, GeoModel<T> model, T animatable) {
        super(context);
        this.model = model;
        this.animatable = animatable;
    }

    public T getAnimatable() {
        return animatable;
    }

    @Nullable
    public E getCurrentEntity() {
        return currentEntity;
    }

    @Override
    public ResourceLocation getTextureLocation(E entity) {
        return model.getTextureResource(animatable, this);
    }

    public GeoReplacedEntityRenderer<E, T> addRenderLayer(GeoRenderLayer<T> renderLayer) {
        this.renderLayers.add(renderLayer);
        return this;
    }

    @Override
    public void render(E entity, float entityYaw, float partialTick, PoseStack poseStack,
            MultiBufferSource bufferSource, int packedLight) {
        this.currentEntity = entity;
        BakedGeoModel baked = model.getBakedModel(model.getModelResource(animatable));
        RenderType renderType = RenderType.entityCutoutNoCull(getTextureLocation(entity));
        VertexConsumer buffer = bufferSource.getBuffer(renderType);
        int packedOverlay = LivingEntityRenderer.getOverlayCoords(entity, 0.0F);
        poseStack.pushPose();
        preRender(poseStack, animatable, baked, bufferSource, buffer, false, partialTick, packedLight, packedOverlay, -1);
        actuallyRender(poseStack, baked, renderType, bufferSource, buffer, false, partialTick, packedLight,
                packedOverlay, -1);
        for (GeoRenderLayer<T> layer : renderLayers) {
            layer.render(poseStack, animatable, baked, renderType, bufferSource, buffer, partialTick, packedLight,
                    packedOverlay);
        }
        poseStack.popPose();
    }

    @Override
    public void reRender(BakedGeoModel baked, PoseStack poseStack, MultiBufferSource bufferSource, T animatable,
            RenderType renderType, VertexConsumer buffer, float partialTick, int packedLight, int packedOverlay,
            int colour) {
        poseStack.pushPose();
        preRender(poseStack, animatable, baked, bufferSource, buffer, true, partialTick, packedLight, packedOverlay,
                colour);
        actuallyRender(poseStack, baked, renderType, bufferSource, buffer, true, partialTick, packedLight,
                packedOverlay, colour);
        poseStack.popPose();
    }

    /**
     * This is empty here. GeckoLib's preRender records the render translations and applies the
     * renderer's width and height scale.
     */
    public void preRender(PoseStack poseStack, T animatable, BakedGeoModel model,
            @Nullable MultiBufferSource bufferSource, @Nullable VertexConsumer buffer, boolean isReRender,
            float partialTick, int packedLight, int packedOverlay, int colour) {
    }

    protected void actuallyRender(PoseStack poseStack, BakedGeoModel baked, RenderType renderType,
            MultiBufferSource bufferSource, VertexConsumer buffer, boolean isReRender, float partialTick,
            int packedLight, int packedOverlay, int colour) {
        poseStack.pushPose();
        E entity = this.currentEntity;
        float bodyRot = Mth.rotLerp(partialTick, entity.yBodyRotO, entity.yBodyRot);
        float headRot = Mth.rotLerp(partialTick, entity.yHeadRotO, entity.yHeadRot);
        // Only the body yaw is applied. GeckoLib's rotation step also tips the model over while
        // dying, lays it down while sleeping, and turns it for spin attacks and upside-down names.
        poseStack.mulPose(Axis.YP.rotationDegrees(180.0F - bodyRot));
        if (!isReRender) {
            float limbSwingAmount = entity.isPassenger() || !entity.isAlive() ? 0.0F
                    : LivingEntityRenderer.limbSwingAmount(entity, partialTick);
            AnimationState<T> animationState = new AnimationState<>(limbSwingAmount, partialTick,
                    !(limbSwingAmount > -0.15F && limbSwingAmount < 0.15F));
            animationState.setData(DataTickets.ENTITY, entity);
            // These head angles skip GeckoLib's clamping for a ridden vehicle, and the model data
            // leaves out the sitting and child flags it carries.
            animationState.setData(DataTickets.ENTITY_MODEL_DATA, new EntityModelData(
                    -Mth.wrapDegrees(headRot - bodyRot), -Mth.lerp(partialTick, entity.xRotO, entity.getXRot())));
            this.model.handleAnimations(animatable, entity.getId(), animationState);
        }
        poseStack.translate(0.0F, 0.01F, 0.0F);
        for (GeoBone bone : baked.topLevelBones()) {
            renderRecursively(poseStack, bone, renderType, bufferSource, buffer, isReRender, partialTick, packedLight,
                    packedOverlay, colour);
        }
        poseStack.popPose();
    }

    protected void renderRecursively(PoseStack poseStack, GeoBone bone, RenderType renderType,
            MultiBufferSource bufferSource, VertexConsumer buffer, boolean isReRender, float partialTick,
            int packedLight, int packedOverlay, int colour) {
        poseStack.pushPose();
        // No bone matrices are recorded. GeckoLib stores model, local and world space matrices on
        // bones that track them.
        poseStack.translate(bone.getPivotX() / 16.0F, (bone.getPosY() + bone.getPivotY()) / 16.0F,
                bone.getPivotZ() / 16.0F);
        poseStack.mulPose(Axis.ZP.rotation(bone.getRotZ()));
        poseStack.mulPose(Axis.YP.rotation(bone.getRotY()));
        poseStack.mulPose(Axis.XP.rotation(bone.getRotX()));
        poseStack.scale(bone.getScaleX(), bone.getScaleY(), bone.getScaleZ());
        poseStack.translate(-bone.getPivotX() / 16.0F, -bone.getPivotY() / 16.0F, -bone.getPivotZ() / 16.0F);
        if (!bone.isHidden()) {
            for (ModelPart.Cube cube : bone.getCubes()) {
                cube.compile(poseStack.last(), buffer, packedLight, packedOverlay, colour);
            }
        }
        // The buffer is not fetched again after the bone layers run. GeckoLib asks the buffer
        // source again when a layer has left the current buffer finished.
        if (!isReRender) {
            for (GeoRenderLayer<T> layer : renderLayers) {
                layer.renderForBone(poseStack, animatable, bone, renderType, bufferSource, buffer, partialTick,
                        packedLight, packedOverlay);
            }
        }
        if (!bone.isHidingChildren()) {
            for (GeoBone child : bone.getChildBones()) {
                renderRecursively(poseStack, child, renderType, bufferSource, buffer, isReRender, partialTick,
                        packedLight, packedOverlay, colour);
            }
        }
        poseStack.popPose();
    }
}
