// Stand-in for Mixed Litter's ChickenRemodel: a chicken model whose body holds an adult body (body_adult) and a chick (body_baby).
package dev.tazer.mixed_litter.client.models;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.List;

import net.minecraft.client.model.ChickenModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.animal.Chicken;

public class ChickenRemodel extends ChickenModel<Chicken> {
    public static final ModelLayerLocation LAYER =
            new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("mixed_litter", "chicken"), "main");

    private final ModelPart root;

    public ChickenRemodel(ModelPart root) {
        super(root);
        this.root = root;
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.getRoot();
        root.addOrReplaceChild("head", CubeListBuilder.create()
                .texOffs(0, 0).addBox(-2.0F, -6.0F, -2.0F, 4.0F, 6.0F, 3.0F)
                .texOffs(14, 0).addBox(-2.0F, -4.0F, -4.0F, 4.0F, 2.0F, 2.0F)
                .texOffs(14, 4).addBox(-1.0F, -2.0F, -3.0F, 2.0F, 2.0F, 2.0F),
                PartPose.offset(0.0F, 18.0F, -4.0F));
        root.addOrReplaceChild("beak", CubeListBuilder.create(), PartPose.offset(0.0F, 18.0F, -4.0F));
        root.addOrReplaceChild(RED_THING, CubeListBuilder.create(), PartPose.offset(0.0F, 18.0F, -4.0F));
        PartDefinition body = root.addOrReplaceChild("body", CubeListBuilder.create(), PartPose.ZERO);
        body.addOrReplaceChild("body_adult",
                CubeListBuilder.create().texOffs(0, 9).addBox(-3.0F, -4.0F, -3.0F, 6.0F, 8.0F, 6.0F),
                PartPose.offsetAndRotation(0.0F, 18.0F, 0.0F, Mth.HALF_PI, 0.0F, 0.0F));
        PartDefinition baby = body.addOrReplaceChild("body_baby",
                CubeListBuilder.create().texOffs(0, 32).addBox(-2.0F, -4.0F, -2.0F, 4.0F, 4.0F, 4.0F),
                PartPose.offset(0.0F, 21.0F, 0.0F));
        CubeListBuilder babyLeg = CubeListBuilder.create().texOffs(0, 40).addBox(-0.5F, 0.0F, -0.5F, 1.0F, 3.0F, 1.0F);
        baby.addOrReplaceChild("right_leg_baby", babyLeg, PartPose.offset(-1.0F, 0.0F, 0.0F));
        baby.addOrReplaceChild("left_leg_baby", babyLeg, PartPose.offset(1.0F, 0.0F, 0.0F));
        CubeListBuilder leg = CubeListBuilder.create().texOffs(26, 0).addBox(-1.0F, 0.0F, -3.0F, 3.0F, 3.0F, 3.0F);
        root.addOrReplaceChild("right_leg", leg, PartPose.offset(-2.0F, 21.0F, 1.0F));
        root.addOrReplaceChild("left_leg", leg, PartPose.offset(1.0F, 21.0F, 1.0F));
        root.addOrReplaceChild("right_wing",
                CubeListBuilder.create().texOffs(24, 13).addBox(0.0F, 0.0F, -3.0F, 1.0F, 4.0F, 6.0F),
                PartPose.offset(-4.0F, 16.0F, 0.0F));
        root.addOrReplaceChild("left_wing",
                CubeListBuilder.create().texOffs(24, 13).addBox(-1.0F, 0.0F, -3.0F, 1.0F, 4.0F, 6.0F),
                PartPose.offset(4.0F, 16.0F, 0.0F));
        return LayerDefinition.create(mesh, 64, 64);
    }

    @Override
    public void setupAnim(Chicken entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw,
            float headPitch) {
        super.setupAnim(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
        boolean baby = entity.isBaby();
        Remodels.showAge(baby, body, List.of("body_baby"), List.of("body_adult"), List.of(head,
                root.getChild("right_leg"), root.getChild("left_leg"), root.getChild("right_wing"),
                root.getChild("left_wing")));
    }

    @Override
    public void renderToBuffer(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay,
            int color) {
        Remodels.renderAll(this, poseStack, buffer, packedLight, packedOverlay, color);
    }
}
