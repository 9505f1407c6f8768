// Stand-in for Minecraft's CatModel: the ocelot body with the cat's sitting and lying poses.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.animal.Cat;

public class CatModel<T extends Cat> extends OcelotModel<T> {
    public CatModel(ModelPart root) {
        super(root);
    }

    @Override
    public void setupAnim(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw,
            float headPitch) {
        super.setupAnim(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
        if (entity.isInSittingPose()) {
            this.body.xRot = Mth.PI / 4.0F;
            this.body.y -= 4.0F;
            this.body.z += 5.0F;
            this.head.y -= 3.3F;
            this.head.z += 1.0F;
            this.tail1.y += 8.0F;
            this.tail1.z -= 2.0F;
            this.tail2.y += 2.0F;
            this.tail2.z -= 0.8F;
            this.tail1.xRot = 1.7278761F;
            this.tail2.xRot = 2.670354F;
            this.leftFrontLeg.xRot = -0.15707964F;
            this.leftFrontLeg.y = 16.1F;
            this.leftFrontLeg.z = -7.0F;
            this.rightFrontLeg.xRot = -0.15707964F;
            this.rightFrontLeg.y = 16.1F;
            this.rightFrontLeg.z = -7.0F;
            this.leftHindLeg.xRot = -Mth.HALF_PI;
            this.leftHindLeg.y = 21.0F;
            this.leftHindLeg.z = 1.0F;
            this.rightHindLeg.xRot = -Mth.HALF_PI;
            this.rightHindLeg.y = 21.0F;
            this.rightHindLeg.z = 1.0F;
        }
        if (entity.isLying()) {
            this.head.zRot = Mth.lerp(1.0F, this.head.zRot, -1.2707963F);
            this.head.yRot = Mth.lerp(1.0F, this.head.yRot, 1.2707963F);
            this.leftFrontLeg.xRot = -1.2707963F;
            this.rightFrontLeg.xRot = -0.47079635F;
            this.rightFrontLeg.zRot = -0.2F;
            this.rightFrontLeg.x = -0.2F;
            this.leftHindLeg.xRot = -0.4F;
            this.rightHindLeg.xRot = 0.5F;
            this.rightHindLeg.zRot = -0.5F;
            this.rightHindLeg.x = -0.3F;
            this.rightHindLeg.z = 20.0F;
            this.tail1.xRot = Mth.lerp(1.0F, this.tail1.xRot, 0.8F);
            this.tail2.xRot = Mth.lerp(1.0F, this.tail2.xRot, -0.4F);
        }
    }
}
