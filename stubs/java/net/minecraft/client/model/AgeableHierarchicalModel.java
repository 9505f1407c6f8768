// Stand-in for Minecraft's AgeableHierarchicalModel: a root-part model drawn shrunk for babies.
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.world.entity.Entity;

public abstract class AgeableHierarchicalModel<E extends Entity> extends HierarchicalModel<E> {
    private final float youngScaleFactor;
    private final float bodyYOffset;

    public AgeableHierarchicalModel(float youngScaleFactor, float bodyYOffset) {
        this.youngScaleFactor = youngScaleFactor;
        this.bodyYOffset = bodyYOffset;
    }

    @Override
    public void renderToBuffer(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay,
            int color) {
        if (this.young) {
            poseStack.pushPose();
            poseStack.scale(youngScaleFactor, youngScaleFactor, youngScaleFactor);
            poseStack.translate(0.0F, bodyYOffset / 16.0F, 0.0F);
            root().render(poseStack, buffer, packedLight, packedOverlay, color);
            poseStack.popPose();
        } else {
            root().render(poseStack, buffer, packedLight, packedOverlay, color);
        }
    }
}
