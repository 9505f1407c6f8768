// Stand-in for Mixed Litter's CowRemodel: a cow model of its own shape, with a separate calf body (body_baby) under the body.
package dev.tazer.mixed_litter.client.models;

import net.minecraft.client.model.CowModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.world.entity.animal.Cow;

public class CowRemodel extends CowModel<Cow> {
    public CowRemodel(ModelPart root) {
        super(root);
    }

    /**
     * The parts here carry no cubes, so this layer draws nothing, unlike the mod's real layer,
     * which defines boxes for them.
     */
    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.getRoot();
        root.addOrReplaceChild("head", PartPose.offset(0.0F, 3.0F, -11.7F));
        PartDefinition baby = root.addOrReplaceChild("body", PartPose.ZERO)
                .addOrReplaceChild("body_baby", PartPose.offset(0.0F, 15.0F, 0.0F));
        Remodels.babyLegs(baby, 2.0F, 3.0F, -3.5F, 3.5F);
        legPair(root, "hind", 4.0F, 12.0F, 9.5F);
        legPair(root, "front", 4.0F, 12.0F, -9.5F);
        return LayerDefinition.create(mesh, 64, 64);
    }

    @Override
    public void setupAnim(Cow entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw,
            float headPitch) {
        super.setupAnim(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
    }
}
