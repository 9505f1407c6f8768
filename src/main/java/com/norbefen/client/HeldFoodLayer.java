/*
 * Draws the animal's main-hand item at its mouth. For vanilla models it applies each part returned
 * by headChain in turn, so the pose ends in the head's frame. It then shifts by x, y, z in model
 * pixels, turns 90 degrees about X and scales. For models flagged by PackCompat.customModel, the
 * pose comes straight from PackCompat.mouth, and only the rotation and scale are added. Each
 * drawing path pushes and later pops the pose stack, so the parent renderer's transform is left as
 * it was.
 */
package com.norbefen.client;

import com.norbefen.client.compat.PackCompat;
import com.norbefen.mixin.AgeableListModelAccessor;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import java.util.function.Function;

import net.minecraft.client.model.AgeableListModel;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

/**
 * Renders the main-hand item at the animal's mouth. Vanilla models walk a
 * chain of head model parts and then apply a mouth offset; packs with custom
 * models supply the mouth pose directly.
 */
public class HeldFoodLayer<T extends LivingEntity, M extends EntityModel<T>> extends RenderLayer<T, M> {
    private final ItemInHandRenderer itemRenderer;
    /**
     * Returning null, or an array with a null element, makes render draw nothing.
     */
    private final Function<M, ModelPart[]> headChain;
    /**
     * x, y and z are in model pixels and are divided by 16 after the chain has been applied.
     */
    private final float x;
    private final float y;
    private final float z;
    private final float scale;
    /**
     * Set only through bodyChain(); it picks which baby transform render undoes.
     */
    private boolean bodyChain;

    public HeldFoodLayer(
            RenderLayerParent<T, M> parent,
            ItemInHandRenderer itemRenderer,
            Function<M, ModelPart[]> headChain,
            float x,
            float y,
            float z,
            float scale) {
        super(parent);
        this.itemRenderer = itemRenderer;
        this.headChain = headChain;
        this.x = x;
        this.y = y;
        this.z = z;
        this.scale = scale;
    }

    /**
     * For babies, counters the baby body transform instead of the baby head
     * transform — for chains that start at the body part.
     */
    public HeldFoodLayer<T, M> bodyChain() {
        this.bodyChain = true;

        // Returns this, so the call can follow construction or a registry lookup.
        return this;
    }

    @Override
    public void render(
            PoseStack poseStack,
            MultiBufferSource buffer,
            int packedLight,
            T entity,
            float limbSwing,
            float limbSwingAmount,
            float partialTick,
            float ageInTicks,
            float netHeadYaw,
            float headPitch) {
        ItemStack stack = entity.getMainHandItem();
        // An empty hand or an invisible entity draws nothing.
        if (stack.isEmpty() || entity.isInvisible()) {
            return;
        }

        if (PackCompat.customModel(entity.getType())) {
            PoseStack.Pose mouth = PackCompat.mouth(entity);
            // Custom-model babies and a missing mouth pose are both skipped.
            if (mouth == null || entity.isBaby()) {
                return;
            }
            poseStack.pushPose();
            // Pose and normal matrices are both multiplied in place by the mouth pose, so lighting
            // normals turn with the geometry.
            poseStack.last().pose().mul(mouth.pose());
            poseStack.last().normal().mul(mouth.normal());
            // Same rotation and scale as the vanilla path below, so both paths orient the item
            // alike.
            poseStack.mulPose(Axis.XP.rotationDegrees(90.0F));
            poseStack.scale(this.scale, this.scale, this.scale);
            this.itemRenderer.renderItem(
                    entity, stack, ItemDisplayContext.GROUND, false, poseStack, buffer, packedLight);
            poseStack.popPose();
            return;
        }

        M model = getParentModel();
        // Only AgeableListModel exposes the baby offsets used below, so other babies are skipped.
        if (entity.isBaby() && !(model instanceof AgeableListModel)) {
            return;
        }

        ModelPart[] chain = this.headChain.apply(model);
        if (chain == null) {
            return;
        }

        poseStack.pushPose();
        if (entity.isBaby()) {
            // AgeableListModel applies its baby transform while drawing the
            // model, which a layer never sees, so apply it here
            AgeableListModelAccessor baby = (AgeableListModelAccessor) model;
            if (this.bodyChain) {
                // Example: babyBodyScale 2.0 gives f = 0.5, and bodyYOffset 24 then moves down 1.5
                // blocks.
                float f = 1.0F / baby.norbefen$babyBodyScale();
                poseStack.scale(f, f, f);
                poseStack.translate(0.0F, baby.norbefen$bodyYOffset() / 16.0F, 0.0F);
            } else {
                if (baby.norbefen$scaleHead()) {
                    // Example: babyHeadScale 2.0 gives f = 0.75.
                    float f = 1.5F / baby.norbefen$babyHeadScale();
                    poseStack.scale(f, f, f);
                }
                // Head offsets are in pixels. Example: a Y offset of 16 moves one block.
                poseStack.translate(
                        0.0F,
                        baby.norbefen$babyYHeadOffset() / 16.0F,
                        baby.norbefen$babyZHeadOffset() / 16.0F);
            }
        }
        // Parts are applied in array order, each in the frame left by the one before.
        for (ModelPart part : chain) {
            if (part == null) {
                // a missing part: skip the item rather than draw it at the
                // model root
                poseStack.popPose();
                return;
            }
            part.translateAndRotate(poseStack);
        }
        // Example for the wolf offsets (1.0, 3.3, -5.0): the shift is 0.0625, 0.20625, -0.3125
        // blocks.
        poseStack.translate(this.x / 16.0F, this.y / 16.0F, this.z / 16.0F);
        poseStack.mulPose(Axis.XP.rotationDegrees(90.0F));
        poseStack.scale(this.scale, this.scale, this.scale);
        // The item is drawn in GROUND display context, and false marks it as not left-handed.
        this.itemRenderer.renderItem(
                entity, stack, ItemDisplayContext.GROUND, false, poseStack, buffer, packedLight);
        poseStack.popPose();
    }

}
