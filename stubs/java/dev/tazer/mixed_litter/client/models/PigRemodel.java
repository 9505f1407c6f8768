// Stand-in for Mixed Litter's PigRemodel: a pig model whose head part carries the adult body, with a piglet (head_baby) under the body.
package dev.tazer.mixed_litter.client.models;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.List;

import net.minecraft.client.model.PigModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.animal.Pig;

public class PigRemodel extends PigModel<Pig> {
    public static final ModelLayerLocation LAYER =
            new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("mixed_litter", "pig"), "main");

    public PigRemodel(ModelPart root) {
        super(root);
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.getRoot();
        root.addOrReplaceChild("head", CubeListBuilder.create()
                .texOffs(28, 8).addBox(-5.0F, -5.0F, -8.0F, 10.0F, 8.0F, 16.0F)
                .texOffs(0, 0).addBox(-4.0F, -6.0F, -14.0F, 8.0F, 8.0F, 6.0F)
                .texOffs(16, 16).addBox(-2.0F, -2.0F, -15.0F, 4.0F, 3.0F, 1.0F),
                PartPose.offset(0.0F, 16.0F, 0.0F));
        PartDefinition body = root.addOrReplaceChild("body", CubeListBuilder.create(), PartPose.ZERO);
        PartDefinition baby = body.addOrReplaceChild("head_baby", CubeListBuilder.create()
                .texOffs(0, 32).addBox(-3.0F, -3.0F, -5.0F, 6.0F, 5.0F, 10.0F)
                .texOffs(32, 32).addBox(-2.5F, -4.0F, -9.0F, 5.0F, 5.0F, 4.0F),
                PartPose.offset(0.0F, 19.0F, 0.0F));
        CubeListBuilder babyLeg = CubeListBuilder.create().texOffs(0, 48).addBox(-1.0F, 0.0F, -1.0F, 2.0F, 3.0F, 2.0F);
        baby.addOrReplaceChild("right_front_leg_baby", babyLeg, PartPose.offset(-1.5F, 2.0F, -3.0F));
        baby.addOrReplaceChild("left_front_leg_baby", babyLeg, PartPose.offset(1.5F, 2.0F, -3.0F));
        baby.addOrReplaceChild("right_hind_leg_baby", babyLeg, PartPose.offset(-1.5F, 2.0F, 3.5F));
        baby.addOrReplaceChild("left_hind_leg_baby", babyLeg, PartPose.offset(1.5F, 2.0F, 3.5F));
        CubeListBuilder front = CubeListBuilder.create().texOffs(0, 16).addBox(-1.5F, -2.0F, -1.5F, 3.0F, 5.0F, 3.0F);
        CubeListBuilder hind = CubeListBuilder.create().texOffs(0, 16).addBox(-1.5F, 0.0F, -1.5F, 3.0F, 3.0F, 3.0F);
        root.addOrReplaceChild("right_hind_leg", hind, PartPose.offset(-3.0F, 21.0F, 6.5F));
        root.addOrReplaceChild("left_hind_leg", hind, PartPose.offset(3.0F, 21.0F, 6.5F));
        root.addOrReplaceChild("right_front_leg", front, PartPose.offset(-3.0F, 21.0F, -4.5F));
        root.addOrReplaceChild("left_front_leg", front, PartPose.offset(3.0F, 21.0F, -4.5F));
        return LayerDefinition.create(mesh, 64, 64);
    }

    @Override
    public void setupAnim(Pig entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw,
            float headPitch) {
        super.setupAnim(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
        head.xRot = 0.0F;
        head.yRot = 0.0F;
        Remodels.showAge(entity.isBaby(), body, List.of("head_baby"), List.of(),
                List.of(head, rightHindLeg, leftHindLeg, rightFrontLeg, leftFrontLeg));
    }

    @Override
    public void renderToBuffer(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay,
            int color) {
        Remodels.renderAll(this, poseStack, buffer, packedLight, packedOverlay, color);
    }
}
