// Stand-in for Minecraft's HorseModel: body with tail, the head group (head, mane, mouth, ears) and adult and foal legs.
package net.minecraft.client.model;

import java.util.List;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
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
        super(true, 16.2F, 1.36F, 2.7272F, 2.0F, 20.0F);
        setBakedRoot(root);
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

    public static MeshDefinition createBodyMesh(CubeDeformation grow) {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.getRoot();
        PartDefinition body = root.addOrReplaceChild("body",
                CubeListBuilder.create().texOffs(0, 32).addBox(-5.0F, -8.0F, -17.0F, 10.0F, 10.0F, 22.0F,
                        new CubeDeformation(0.05F)),
                PartPose.offset(0.0F, 11.0F, 5.0F));
        body.addOrReplaceChild("tail",
                CubeListBuilder.create().texOffs(42, 36).addBox(-1.5F, 0.0F, 0.0F, 3.0F, 14.0F, 4.0F, grow),
                PartPose.offsetAndRotation(0.0F, -5.0F, 2.0F, Mth.PI / 6.0F, 0.0F, 0.0F));
        PartDefinition head = root.addOrReplaceChild("head_parts",
                CubeListBuilder.create().texOffs(0, 35).addBox(-2.05F, -6.0F, -2.0F, 4.0F, 12.0F, 7.0F),
                PartPose.offsetAndRotation(0.0F, 4.0F, -12.0F, Mth.PI / 6.0F, 0.0F, 0.0F));
        head.addOrReplaceChild("head",
                CubeListBuilder.create().texOffs(0, 13).addBox(-3.0F, -11.0F, -2.0F, 6.0F, 5.0F, 7.0F, grow),
                PartPose.ZERO);
        head.addOrReplaceChild("mane",
                CubeListBuilder.create().texOffs(56, 36).addBox(-1.0F, -11.0F, 5.01F, 2.0F, 16.0F, 2.0F, grow),
                PartPose.ZERO);
        head.addOrReplaceChild("upper_mouth",
                CubeListBuilder.create().texOffs(0, 25).addBox(-2.0F, -11.0F, -7.0F, 4.0F, 5.0F, 5.0F, grow),
                PartPose.ZERO);
        head.addOrReplaceChild("left_ear",
                CubeListBuilder.create().texOffs(19, 16).addBox(0.55F, -13.0F, 4.0F, 2.0F, 3.0F, 1.0F,
                        new CubeDeformation(-0.001F)),
                PartPose.ZERO);
        head.addOrReplaceChild("right_ear",
                CubeListBuilder.create().texOffs(19, 16).addBox(-2.55F, -13.0F, 4.0F, 2.0F, 3.0F, 1.0F,
                        new CubeDeformation(-0.001F)),
                PartPose.ZERO);
        CubeListBuilder leftHind = CubeListBuilder.create().texOffs(48, 21).mirror()
                .addBox(-3.0F, -1.01F, -1.0F, 4.0F, 11.0F, 4.0F, grow);
        CubeListBuilder rightHind = CubeListBuilder.create().texOffs(48, 21)
                .addBox(-1.0F, -1.01F, -1.0F, 4.0F, 11.0F, 4.0F, grow);
        CubeListBuilder leftFront = CubeListBuilder.create().texOffs(48, 21).mirror()
                .addBox(-3.0F, -1.01F, -1.9F, 4.0F, 11.0F, 4.0F, grow);
        CubeListBuilder rightFront = CubeListBuilder.create().texOffs(48, 21)
                .addBox(-1.0F, -1.01F, -1.9F, 4.0F, 11.0F, 4.0F, grow);
        root.addOrReplaceChild("left_hind_leg", leftHind, PartPose.offset(4.0F, 14.0F, 7.0F));
        root.addOrReplaceChild("right_hind_leg", rightHind, PartPose.offset(-4.0F, 14.0F, 7.0F));
        root.addOrReplaceChild("left_front_leg", leftFront, PartPose.offset(4.0F, 14.0F, -10.0F));
        root.addOrReplaceChild("right_front_leg", rightFront, PartPose.offset(-4.0F, 14.0F, -10.0F));
        CubeDeformation babyGrow = grow.extend(0.0F, 5.5F, 0.0F);
        root.addOrReplaceChild("left_hind_baby_leg", CubeListBuilder.create().texOffs(48, 21).mirror()
                .addBox(-3.0F, -1.01F, -1.0F, 4.0F, 11.0F, 4.0F, babyGrow), PartPose.offset(4.0F, 14.0F, 7.0F));
        root.addOrReplaceChild("right_hind_baby_leg", CubeListBuilder.create().texOffs(48, 21)
                .addBox(-1.0F, -1.01F, -1.0F, 4.0F, 11.0F, 4.0F, babyGrow), PartPose.offset(-4.0F, 14.0F, 7.0F));
        root.addOrReplaceChild("left_front_baby_leg", CubeListBuilder.create().texOffs(48, 21).mirror()
                .addBox(-3.0F, -1.01F, -1.9F, 4.0F, 11.0F, 4.0F, babyGrow), PartPose.offset(4.0F, 14.0F, -10.0F));
        root.addOrReplaceChild("right_front_baby_leg", CubeListBuilder.create().texOffs(48, 21)
                .addBox(-1.0F, -1.01F, -1.9F, 4.0F, 11.0F, 4.0F, babyGrow), PartPose.offset(-4.0F, 14.0F, -10.0F));
        return mesh;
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
        resetPoses();
        boolean baby = entity.isBaby();
        this.headParts.xRot = Mth.PI / 6.0F + headPitch * Mth.DEG_TO_RAD;
        this.headParts.yRot = netHeadYaw * Mth.DEG_TO_RAD;
        float swing = Mth.cos(limbSwing * 0.6662F) * 0.8F * limbSwingAmount;
        this.rightHindLeg.xRot = swing;
        this.leftHindLeg.xRot = -swing;
        this.rightFrontLeg.xRot = -swing;
        this.leftFrontLeg.xRot = swing;
        this.tail.xRot = Mth.PI / 6.0F + limbSwingAmount * 0.75F;
        this.rightHindLeg.visible = !baby;
        this.leftHindLeg.visible = !baby;
        this.rightFrontLeg.visible = !baby;
        this.leftFrontLeg.visible = !baby;
        this.rightHindBabyLeg.visible = baby;
        this.leftHindBabyLeg.visible = baby;
        this.rightFrontBabyLeg.visible = baby;
        this.leftFrontBabyLeg.visible = baby;
        this.rightHindBabyLeg.xRot = swing;
        this.leftHindBabyLeg.xRot = -swing;
        this.rightFrontBabyLeg.xRot = -swing;
        this.leftFrontBabyLeg.xRot = swing;
    }
}
