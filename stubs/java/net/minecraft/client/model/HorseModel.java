// Stand-in for Minecraft's HorseModel: body with tail, the head group (neck with its head) and adult and foal legs.
package net.minecraft.client.model;

import java.util.List;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.animal.horse.AbstractHorse;

public class HorseModel<T extends AbstractHorse> extends AgeableListModel<T> {
    protected final ModelPart body;
    public final ModelPart headParts;
    private final ModelPart rightHindLeg;
    private final ModelPart leftHindLeg;
    private final ModelPart rightFrontLeg;
    private final ModelPart leftFrontLeg;
    private final ModelPart rightHindBabyLeg;
    private final ModelPart leftHindBabyLeg;
    private final ModelPart rightFrontBabyLeg;
    private final ModelPart leftFrontBabyLeg;
    private final ModelPart tail;

    public HorseModel(ModelPart root) {
        super(root, true, 16.2F, 1.36F, 2.7272F, 2.0F, 20.0F);
        this.body = root.getChild("body");
        this.headParts = root.getChild("head_parts");
        this.rightHindLeg = root.getChild("right_hind_leg");
        this.leftHindLeg = root.getChild("left_hind_leg");
        this.rightFrontLeg = root.getChild("right_front_leg");
        this.leftFrontLeg = root.getChild("left_front_leg");
        this.rightHindBabyLeg = root.getChild("right_hind_baby_leg");
        this.leftHindBabyLeg = root.getChild("left_hind_baby_leg");
        this.rightFrontBabyLeg = root.getChild("right_front_baby_leg");
        this.leftFrontBabyLeg = root.getChild("left_front_baby_leg");
        this.tail = this.body.getChild("tail");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.getRoot();
        root.addOrReplaceChild("body", PartPose.offset(0.0F, 11.0F, 5.0F))
                .addOrReplaceChild("tail", PartPose.offsetAndRotation(0.0F, -5.0F, 2.0F, Mth.PI / 6.0F, 0.0F, 0.0F));
        root.addOrReplaceChild("head_parts", PartPose.offsetAndRotation(0.0F, 4.0F, -12.0F, Mth.PI / 6.0F, 0.0F, 0.0F))
                .addOrReplaceChild("head", CubeListBuilder.create().addBox(-3.0F, -11.0F, -2.0F, 6.0F, 5.0F, 7.0F),
                        PartPose.ZERO);
        for (String pair : new String[] {"hind", "hind_baby"}) {
            legPair(root, pair, 4.0F, 14.0F, 7.0F);
        }
        for (String pair : new String[] {"front", "front_baby"}) {
            legPair(root, pair, 4.0F, 14.0F, -10.0F);
        }
        return LayerDefinition.create(mesh, 64, 64);
    }

    @Override
    protected Iterable<ModelPart> headParts() {
        return List.of(headParts);
    }

    @Override
    protected Iterable<ModelPart> bodyParts() {
        return List.of(body, rightHindLeg, leftHindLeg, rightFrontLeg, leftFrontLeg,
                rightHindBabyLeg, leftHindBabyLeg, rightFrontBabyLeg, leftFrontBabyLeg);
    }

    @Override
    public void setupAnim(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw,
            float headPitch) {
        // Only resets the pose and turns the head; unlike Minecraft's horse, legs and tail never
        // swing, and the adult and foal leg pairs are never shown or hidden by age, so both sets
        // stay visible.
        resetPoses();
        look(headParts, netHeadYaw, headPitch);
        this.headParts.xRot += Mth.PI / 6.0F;
    }
}
