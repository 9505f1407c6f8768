// Stand-in for Minecraft's LlamaModel: long-necked head, body, four legs and the two chests.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.animal.horse.AbstractChestedHorse;

public class LlamaModel<T extends AbstractChestedHorse> extends EntityModel<T> {
    private final ModelPart head;
    private final ModelPart body;
    private final ModelPart rightHindLeg;
    private final ModelPart leftHindLeg;
    private final ModelPart rightFrontLeg;
    private final ModelPart leftFrontLeg;
    private final ModelPart rightChest;
    private final ModelPart leftChest;

    public LlamaModel(ModelPart root) {
        super(root);
        this.head = root.getChild("head");
        this.body = root.getChild("body");
        this.rightChest = root.getChild("right_chest");
        this.leftChest = root.getChild("left_chest");
        this.rightHindLeg = root.getChild("right_hind_leg");
        this.leftHindLeg = root.getChild("left_hind_leg");
        this.rightFrontLeg = root.getChild("right_front_leg");
        this.leftFrontLeg = root.getChild("left_front_leg");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.getRoot();
        root.addOrReplaceChild("head", CubeListBuilder.create()
                .addBox(-2.0F, -14.0F, -10.0F, 4.0F, 4.0F, 9.0F)
                .addBox(-4.0F, -16.0F, -6.0F, 8.0F, 18.0F, 6.0F), PartPose.offset(0.0F, 7.0F, -6.0F));
        root.addOrReplaceChild("body", PartPose.offsetAndRotation(0.0F, 5.0F, 2.0F, Mth.HALF_PI, 0.0F, 0.0F));
        root.addOrReplaceChild("right_chest", PartPose.offsetAndRotation(-8.5F, 3.0F, 3.0F, 0.0F, Mth.HALF_PI, 0.0F));
        root.addOrReplaceChild("left_chest", PartPose.offsetAndRotation(5.5F, 3.0F, 3.0F, 0.0F, Mth.HALF_PI, 0.0F));
        legPair(root, "hind", 3.5F, 10.0F, 6.0F);
        legPair(root, "front", 3.5F, 10.0F, -5.0F);
        return LayerDefinition.create(mesh, 128, 64);
    }

    @Override
    public void setupAnim(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw,
            float headPitch) {
        // Unlike Minecraft's llama, the legs don't swing and the two chests are never hidden when
        // the llama carries none.
        resetPoses();
        look(head, netHeadYaw, headPitch);
    }
}
