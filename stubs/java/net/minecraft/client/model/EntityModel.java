// Stand-in for Minecraft's EntityModel: a part tree posed from an entity each frame (setupAnim) before it is drawn.
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;

public abstract class EntityModel<T extends Entity> {
    public boolean young = true;
    private final ModelPart bakedRoot;

    protected EntityModel(ModelPart root) {
        this.bakedRoot = root;
    }

    public abstract void setupAnim(T entity, float limbSwing, float limbSwingAmount, float ageInTicks,
            float netHeadYaw, float headPitch);

    /**
     * Always gives entityCutoutNoCull here; Minecraft's model takes a render-type function at
     * construction, which defaults to that one.
     */
    public RenderType renderType(ResourceLocation location) {
        return RenderType.entityCutoutNoCull(location);
    }

    public void renderToBuffer(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay,
            int color) {
        bakedRoot.render(poseStack, buffer, packedLight, packedOverlay, color);
    }

    public ModelPart bakedRoot() {
        return bakedRoot;
    }

    protected void resetPoses() {
        bakedRoot.getAllParts().forEach(ModelPart::resetPose);
    }

    /** The usual head look: pitch and yaw in degrees turned into the part's rotation. */
    protected static void look(ModelPart head, float netHeadYaw, float headPitch) {
        head.xRot = headPitch * Mth.DEG_TO_RAD;
        head.yRot = netHeadYaw * Mth.DEG_TO_RAD;
    }

    /** The right and left leg of a pair ("hind", "front"...), mirrored about x = 0. */
    protected static void legPair(PartDefinition parent, String pair, float x, float y, float z) {
        parent.addOrReplaceChild("right_" + pair + "_leg", PartPose.offset(-x, y, z));
        parent.addOrReplaceChild("left_" + pair + "_leg", PartPose.offset(x, y, z));
    }
}
