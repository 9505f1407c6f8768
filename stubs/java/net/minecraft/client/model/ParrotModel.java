// Stand-in for Minecraft's ParrotModel: a root holding body, tail, wings, head and legs.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.animal.Parrot;

public class ParrotModel extends EntityModel<Parrot> {
    private final ModelPart head;

    public ParrotModel(ModelPart root) {
        super(root);
        this.head = root.getChild("head");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.getRoot();
        root.addOrReplaceChild("body", PartPose.offsetAndRotation(0.0F, 16.5F, -3.0F, 0.4937F, 0.0F, 0.0F));
        root.addOrReplaceChild("tail", PartPose.offsetAndRotation(0.0F, 21.07F, 1.16F, 1.015F, 0.0F, 0.0F));
        root.addOrReplaceChild("left_wing", PartPose.offsetAndRotation(1.5F, 16.94F, -2.76F, -0.6981F, -Mth.PI, 0.0F));
        root.addOrReplaceChild("right_wing", PartPose.offsetAndRotation(-1.5F, 16.94F, -2.76F, -0.6981F, -Mth.PI, 0.0F));
        root.addOrReplaceChild("head", PartPose.offset(0.0F, 15.69F, -2.76F))
                .addOrReplaceChild("head2", CubeListBuilder.create().addBox(-1.0F, -0.5F, -2.0F, 2.0F, 1.0F, 4.0F),
                        PartPose.offset(0.0F, -2.0F, -1.0F));
        root.addOrReplaceChild("left_leg", PartPose.offsetAndRotation(1.0F, 22.0F, -1.05F, -0.0299F, 0.0F, 0.0F));
        root.addOrReplaceChild("right_leg", PartPose.offsetAndRotation(-1.0F, 22.0F, -1.05F, -0.0299F, 0.0F, 0.0F));
        return LayerDefinition.create(mesh, 32, 32);
    }

    public ModelPart root() {
        return bakedRoot();
    }

    @Override
    public void setupAnim(Parrot entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw,
            float headPitch) {
        // Only turns the head; Minecraft's parrot also poses wings, tail and legs by its state,
        // such as flying or sitting.
        resetPoses();
        look(head, netHeadYaw, headPitch);
    }
}
