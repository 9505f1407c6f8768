// Stand-in for Mixed Litter's CowRemodel: a cow model of its own shape, with a separate calf body (body_baby) under the body.
package dev.tazer.mixed_litter.client.models;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.List;

import net.minecraft.client.model.CowModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.animal.Cow;

public class CowRemodel extends CowModel<Cow> {
    public static final ModelLayerLocation LAYER =
            new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("mixed_litter", "cow"), "main");

    public CowRemodel(ModelPart root) {
        super(root);
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.getRoot();
        root.addOrReplaceChild("head",
                CubeListBuilder.create().texOffs(0, 0).addBox(-4.0F, -4.0F, -5.0F, 8.0F, 8.0F, 6.0F),
                PartPose.offset(0.0F, 3.0F, -11.7F));
        PartDefinition body = root.addOrReplaceChild("body", CubeListBuilder.create(), PartPose.ZERO);
        body.addOrReplaceChild("body_adult",
                CubeListBuilder.create().texOffs(18, 4).addBox(-6.0F, -10.0F, -7.0F, 12.0F, 18.0F, 10.0F),
                PartPose.offsetAndRotation(0.0F, 5.0F, 2.0F, Mth.HALF_PI, 0.0F, 0.0F));
        PartDefinition baby = body.addOrReplaceChild("body_baby",
                CubeListBuilder.create().texOffs(0, 32).addBox(-3.0F, -3.0F, -5.0F, 6.0F, 6.0F, 10.0F),
                PartPose.offset(0.0F, 15.0F, 0.0F));
        baby.addOrReplaceChild("head_baby",
                CubeListBuilder.create().texOffs(32, 32).addBox(-2.5F, -3.0F, -4.0F, 5.0F, 5.0F, 4.0F),
                PartPose.offset(0.0F, -3.0F, -5.0F));
        CubeListBuilder babyLeg = CubeListBuilder.create().texOffs(0, 48).addBox(-1.0F, 0.0F, -1.0F, 2.0F, 6.0F, 2.0F);
        baby.addOrReplaceChild("right_front_leg_baby", babyLeg, PartPose.offset(-2.0F, 3.0F, -3.5F));
        baby.addOrReplaceChild("left_front_leg_baby", babyLeg, PartPose.offset(2.0F, 3.0F, -3.5F));
        baby.addOrReplaceChild("right_hind_leg_baby", babyLeg, PartPose.offset(-2.0F, 3.0F, 3.5F));
        baby.addOrReplaceChild("left_hind_leg_baby", babyLeg, PartPose.offset(2.0F, 3.0F, 3.5F));
        CubeListBuilder leg = CubeListBuilder.create().texOffs(0, 16).addBox(-2.0F, 0.0F, -2.0F, 4.0F, 12.0F, 4.0F);
        root.addOrReplaceChild("right_hind_leg", leg, PartPose.offset(-4.0F, 12.0F, 9.5F));
        root.addOrReplaceChild("left_hind_leg", leg, PartPose.offset(4.0F, 12.0F, 9.5F));
        root.addOrReplaceChild("right_front_leg", leg, PartPose.offset(-4.0F, 12.0F, -9.5F));
        root.addOrReplaceChild("left_front_leg", leg, PartPose.offset(4.0F, 12.0F, -9.5F));
        return LayerDefinition.create(mesh, 64, 64);
    }

    @Override
    public void setupAnim(Cow entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw,
            float headPitch) {
        super.setupAnim(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
        Remodels.showAge(entity.isBaby(), body, List.of("body_baby"), List.of("body_adult"),
                List.of(head, rightHindLeg, leftHindLeg, rightFrontLeg, leftFrontLeg));
    }

    @Override
    public void renderToBuffer(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay,
            int color) {
        Remodels.renderAll(this, poseStack, buffer, packedLight, packedOverlay, color);
    }
}
