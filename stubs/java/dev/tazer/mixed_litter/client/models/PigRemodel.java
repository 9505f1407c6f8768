// Stand-in for Mixed Litter's PigRemodel: a pig model whose head part carries the adult body, with a piglet (head_baby) under the body.
package dev.tazer.mixed_litter.client.models;

import net.minecraft.client.model.PigModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.world.entity.animal.Pig;

public class PigRemodel extends PigModel<Pig> {
    public PigRemodel(ModelPart root) {
        super(root);
    }

    /**
     * The parts here carry no cubes, so this layer draws nothing, unlike the mod's real layer,
     * which defines boxes for them.
     */
    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.getRoot();
        root.addOrReplaceChild("head", PartPose.offset(0.0F, 16.0F, 0.0F));
        PartDefinition baby = root.addOrReplaceChild("body", PartPose.ZERO)
                .addOrReplaceChild("head_baby", PartPose.offset(0.0F, 19.0F, 0.0F));
        Remodels.babyLegs(baby, 1.5F, 2.0F, -3.0F, 3.5F);
        legPair(root, "hind", 3.0F, 21.0F, 6.5F);
        legPair(root, "front", 3.0F, 21.0F, -4.5F);
        return LayerDefinition.create(mesh, 64, 64);
    }

    @Override
    public void setupAnim(Pig entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw,
            float headPitch) {
        super.setupAnim(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
        head.xRot = 0.0F;
        head.yRot = 0.0F;
    }
}
