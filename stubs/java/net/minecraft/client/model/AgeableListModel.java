// Stand-in for Minecraft's AgeableListModel: head and body part lists, drawn with a smaller body and larger head for babies.
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.Entity;

public abstract class AgeableListModel<E extends Entity> extends EntityModel<E> {
    private final boolean scaleHead;
    private final float babyYHeadOffset;
    private final float babyZHeadOffset;
    private final float babyHeadScale;
    private final float babyBodyScale;
    private final float bodyYOffset;

    protected AgeableListModel(ModelPart root, boolean scaleHead, float babyYHeadOffset, float babyZHeadOffset) {
        this(root, scaleHead, babyYHeadOffset, babyZHeadOffset, 2.0F, 2.0F, 24.0F);
    }

    protected AgeableListModel(ModelPart root, boolean scaleHead, float babyYHeadOffset, float babyZHeadOffset,
            float babyHeadScale, float babyBodyScale, float bodyYOffset) {
        super(root);
        this.scaleHead = scaleHead;
        this.babyYHeadOffset = babyYHeadOffset;
        this.babyZHeadOffset = babyZHeadOffset;
        this.babyHeadScale = babyHeadScale;
        this.babyBodyScale = babyBodyScale;
        this.bodyYOffset = bodyYOffset;
    }

    @Override
    public void renderToBuffer(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay,
            int color) {
        poseStack.pushPose();
        if (this.young) {
            float head = scaleHead ? 1.5F / babyHeadScale : 1.0F;
            poseStack.scale(head, head, head);
            poseStack.translate(0.0F, babyYHeadOffset / 16.0F, babyZHeadOffset / 16.0F);
        }
        for (ModelPart part : headParts()) {
            part.render(poseStack, buffer, packedLight, packedOverlay, color);
        }
        poseStack.popPose();
        poseStack.pushPose();
        if (this.young) {
            float body = 1.0F / babyBodyScale;
            poseStack.scale(body, body, body);
            poseStack.translate(0.0F, bodyYOffset / 16.0F, 0.0F);
        }
        for (ModelPart part : bodyParts()) {
            part.render(poseStack, buffer, packedLight, packedOverlay, color);
        }
        poseStack.popPose();
    }

    protected abstract Iterable<ModelPart> headParts();

    protected abstract Iterable<ModelPart> bodyParts();
}
