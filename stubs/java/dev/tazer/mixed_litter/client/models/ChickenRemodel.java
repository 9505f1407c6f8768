// Stand-in for Mixed Litter's ChickenRemodel: a chicken model whose body holds an adult body (body_adult) and a chick (body_baby).
package dev.tazer.mixed_litter.client.models;

import net.minecraft.client.model.ChickenModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.animal.Chicken;

public class ChickenRemodel extends ChickenModel<Chicken> {
    public ChickenRemodel(ModelPart root) {
        super(root);
    }

    /**
     * The parts here carry no cubes, so this layer draws nothing, unlike the mod's real layer,
     * which defines boxes for them.
     */
    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.getRoot();
        root.addOrReplaceChild("head", PartPose.offset(0.0F, 18.0F, -4.0F));
        PartDefinition body = root.addOrReplaceChild("body", PartPose.ZERO);
        body.addOrReplaceChild("body_adult", PartPose.offsetAndRotation(0.0F, 18.0F, 0.0F, Mth.HALF_PI, 0.0F, 0.0F));
        PartDefinition baby = body.addOrReplaceChild("body_baby", PartPose.offset(0.0F, 21.0F, 0.0F));
        baby.addOrReplaceChild("right_leg_baby", PartPose.offset(-1.0F, 0.0F, 0.0F));
        baby.addOrReplaceChild("left_leg_baby", PartPose.offset(1.0F, 0.0F, 0.0F));
        root.addOrReplaceChild("right_leg", PartPose.offset(-2.0F, 21.0F, 1.0F));
        root.addOrReplaceChild("left_leg", PartPose.offset(1.0F, 21.0F, 1.0F));
        root.addOrReplaceChild("right_wing", PartPose.offset(-4.0F, 16.0F, 0.0F));
        root.addOrReplaceChild("left_wing", PartPose.offset(4.0F, 16.0F, 0.0F));
        return LayerDefinition.create(mesh, 64, 64);
    }

    @Override
    public void setupAnim(Chicken entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw,
            float headPitch) {
        super.setupAnim(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
    }
}
