// Stand-in for Minecraft's PolarBearModel: the bear quadruped.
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
                .addBox(-3.5F, -3.0F, -3.0F, 7.0F, 7.0F, 7.0F)
                .addBox(-2.5F, 1.0F, -6.0F, 5.0F, 3.0F, 3.0F), PartPose.offset(0.0F, 10.0F, -16.0F));
        root.addOrReplaceChild("body", PartPose.offsetAndRotation(-2.0F, 9.0F, 12.0F, Mth.HALF_PI, 0.0F, 0.0F));
        legPair(root, "hind", 4.5F, 14.0F, 6.0F);
        legPair(root, "front", 3.5F, 14.0F, -8.0F);
        return LayerDefinition.create(mesh, 128, 64);
    }

    @Override
    public void setupAnim(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw,
            float headPitch) {
        // Adds nothing to the quadruped pose; Minecraft's polar bear also rears up on its hind
        // legs while standing.
        super.setupAnim(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
    }
}
