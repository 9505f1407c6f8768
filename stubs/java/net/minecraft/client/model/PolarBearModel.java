// Stand-in for Minecraft's PolarBearModel: the bear quadruped, rearing up while standing.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.animal.PolarBear;

public class PolarBearModel<T extends PolarBear> extends QuadrupedModel<T> {
    public PolarBearModel(ModelPart root) {
        super(root, true, 16.0F, 4.0F, 2.25F, 2.0F, 24);
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.getRoot();
        root.addOrReplaceChild("head", CubeListBuilder.create()
                .texOffs(0, 0).addBox(-3.5F, -3.0F, -3.0F, 7.0F, 7.0F, 7.0F)
                .texOffs(0, 44).addBox(-2.5F, 1.0F, -6.0F, 5.0F, 3.0F, 3.0F)
                .texOffs(26, 0).addBox(-4.5F, -4.0F, -1.0F, 2.0F, 2.0F, 1.0F)
                .texOffs(26, 0).mirror().addBox(2.5F, -4.0F, -1.0F, 2.0F, 2.0F, 1.0F),
                PartPose.offset(0.0F, 10.0F, -16.0F));
        root.addOrReplaceChild("body", CubeListBuilder.create()
                .texOffs(0, 19).addBox(-5.0F, -13.0F, -7.0F, 14.0F, 14.0F, 11.0F)
                .texOffs(39, 0).addBox(-4.0F, -25.0F, -7.0F, 12.0F, 12.0F, 10.0F),
                PartPose.offsetAndRotation(-2.0F, 9.0F, 12.0F, Mth.HALF_PI, 0.0F, 0.0F));
        CubeListBuilder hind = CubeListBuilder.create().texOffs(50, 22).addBox(-2.0F, 0.0F, -2.0F, 4.0F, 10.0F, 8.0F);
        root.addOrReplaceChild("right_hind_leg", hind, PartPose.offset(-4.5F, 14.0F, 6.0F));
        root.addOrReplaceChild("left_hind_leg", hind, PartPose.offset(4.5F, 14.0F, 6.0F));
        CubeListBuilder front = CubeListBuilder.create().texOffs(50, 40).addBox(-2.0F, 0.0F, -2.0F, 4.0F, 10.0F, 6.0F);
        root.addOrReplaceChild("right_front_leg", front, PartPose.offset(-3.5F, 14.0F, -8.0F));
        root.addOrReplaceChild("left_front_leg", front, PartPose.offset(3.5F, 14.0F, -8.0F));
        return LayerDefinition.create(mesh, 128, 64);
    }

    @Override
    public void setupAnim(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw,
            float headPitch) {
        super.setupAnim(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
        float partialTick = ageInTicks - entity.tickCount;
        float stand = entity.getStandingAnimationScale(partialTick);
        stand *= stand;
        if (stand > 0.0F) {
            this.body.xRot -= stand * Mth.PI * 0.35F;
            this.body.y += stand * 2.0F;
            this.rightFrontLeg.y -= stand * 20.0F;
            this.rightFrontLeg.z += stand * 4.0F;
            this.rightFrontLeg.xRot -= stand * Mth.PI * 0.45F;
            this.leftFrontLeg.y = this.rightFrontLeg.y;
            this.leftFrontLeg.z = this.rightFrontLeg.z;
            this.leftFrontLeg.xRot -= stand * Mth.PI * 0.45F;
            this.head.y -= stand * 24.0F;
            this.head.z += stand * 13.0F;
            this.head.xRot += stand * Mth.PI * 0.15F;
        }
    }
}
