// Stand-in for Mixed Litter's SheepRemodel: a sheep model rooted at the ground, with a lamb body (body_baby) under the body.
package dev.tazer.mixed_litter.client.models;

import net.minecraft.client.model.SheepModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.world.entity.animal.Sheep;

public class SheepRemodel extends SheepModel<Sheep> {
    public SheepRemodel(ModelPart root) {
        super(root);
    }

    /**
     * The parts here carry no cubes, so this layer draws nothing, unlike the mod's real layer,
     * which defines boxes for them.
     */
    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.getRoot();
        root.addOrReplaceChild("head", PartPose.offset(0.0F, 11.0F, -8.0F));
        PartDefinition body = root.addOrReplaceChild("body", PartPose.offset(0.0F, 24.0F, 0.0F));
        Remodels.babyLegs(body.addOrReplaceChild("body_baby", PartPose.offset(0.0F, -9.0F, 0.0F)), 1.5F, 2.0F, -3.0F,
                3.0F);
        legPair(root, "hind", 3.0F, 16.0F, 5.5F);
        legPair(root, "front", 3.0F, 16.0F, -5.5F);
        return LayerDefinition.create(mesh, 64, 64);
    }

    @Override
    public void setupAnim(Sheep entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw,
            float headPitch) {
        super.setupAnim(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
    }
}
