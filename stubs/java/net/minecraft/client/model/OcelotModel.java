// Stand-in for Minecraft's OcelotModel: the feline body shared by ocelots and cats.
package net.minecraft.client.model;

import java.util.List;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;

public class OcelotModel<T extends Entity> extends AgeableListModel<T> {
    protected final ModelPart leftHindLeg;
    protected final ModelPart rightHindLeg;
    protected final ModelPart leftFrontLeg;
    protected final ModelPart rightFrontLeg;
    protected final ModelPart tail1;
    protected final ModelPart tail2;
    public final ModelPart head;
    protected final ModelPart body;

    public OcelotModel(ModelPart root) {
        super(root, true, 10.0F, 4.0F);
        this.head = root.getChild("head");
        this.body = root.getChild("body");
        this.tail1 = root.getChild("tail1");
        this.tail2 = root.getChild("tail2");
        this.leftHindLeg = root.getChild("left_hind_leg");
        this.rightHindLeg = root.getChild("right_hind_leg");
        this.leftFrontLeg = root.getChild("left_front_leg");
        this.rightFrontLeg = root.getChild("right_front_leg");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.getRoot();
        root.addOrReplaceChild("head", CubeListBuilder.create()
                .addBox(-2.5F, -2.0F, -3.0F, 5.0F, 4.0F, 5.0F)
                .addBox(-1.5F, -0.02F, -4.0F, 3.0F, 2.0F, 2.0F), PartPose.offset(0.0F, 15.0F, -9.0F));
        root.addOrReplaceChild("body", PartPose.offsetAndRotation(0.0F, 12.0F, -10.0F, Mth.HALF_PI, 0.0F, 0.0F));
        root.addOrReplaceChild("tail1", PartPose.offsetAndRotation(0.0F, 15.0F, 8.0F, 0.9F, 0.0F, 0.0F));
        root.addOrReplaceChild("tail2", PartPose.offset(0.0F, 20.0F, 14.0F));
        legPair(root, "hind", 1.1F, 18.0F, 5.0F);
        legPair(root, "front", 1.2F, 14.1F, -5.0F);
        return LayerDefinition.create(mesh, 64, 32);
    }

    @Override
    protected Iterable<ModelPart> headParts() {
        return List.of(head);
    }

    @Override
    protected Iterable<ModelPart> bodyParts() {
        return List.of(body, leftHindLeg, rightHindLeg, leftFrontLeg, rightFrontLeg, tail1, tail2);
    }

    @Override
    public void setupAnim(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw,
            float headPitch) {
        // Only resets the pose and turns the head; Minecraft's ocelot also swings its legs and
        // curls its tail, and poses for sitting, sneaking and sprinting.
        resetPoses();
        look(head, netHeadYaw, headPitch);
    }
}
