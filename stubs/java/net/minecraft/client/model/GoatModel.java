// Stand-in for Minecraft's GoatModel: the goat quadruped whose head holds the horns and the nose.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.world.entity.animal.goat.Goat;

/**
 * Body and legs get no cubes here, so only the head boxes draw, unlike Minecraft's goat mesh,
 * which gives the body and every leg boxes.
 */
public class GoatModel<T extends Goat> extends QuadrupedModel<T> {
    public GoatModel(ModelPart root) {
        super(root, true, 19.0F, 1.0F, 2.5F, 2.0F, 24);
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.getRoot();
        PartDefinition head = root.addOrReplaceChild("head", CubeListBuilder.create()
                .addBox(-6.0F, -11.0F, -10.0F, 3.0F, 2.0F, 1.0F)
                .addBox(2.0F, -11.0F, -10.0F, 3.0F, 2.0F, 1.0F)
                .addBox(-0.5F, -3.0F, -14.0F, 0.0F, 7.0F, 5.0F), PartPose.offset(1.0F, 14.0F, 0.0F));
        head.addOrReplaceChild("nose", PartPose.offsetAndRotation(0.0F, -8.0F, -8.0F, 0.9599F, 0.0F, 0.0F));
        root.addOrReplaceChild("body", PartPose.offset(0.0F, 24.0F, 0.0F));
        root.addOrReplaceChild("left_hind_leg", PartPose.offset(1.0F, 14.0F, 4.0F));
        root.addOrReplaceChild("right_hind_leg", PartPose.offset(-3.0F, 14.0F, 4.0F));
        root.addOrReplaceChild("left_front_leg", PartPose.offset(1.0F, 14.0F, -6.0F));
        root.addOrReplaceChild("right_front_leg", PartPose.offset(-3.0F, 14.0F, -6.0F));
        return LayerDefinition.create(mesh, 64, 64);
    }
}
