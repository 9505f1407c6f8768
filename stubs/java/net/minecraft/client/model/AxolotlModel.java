// Stand-in for Minecraft's AxolotlModel: body holding head (with gills), four legs and tail.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.animal.axolotl.Axolotl;

public class AxolotlModel<T extends Axolotl> extends AgeableHierarchicalModel<T> {
    private final ModelPart root;
    private final ModelPart tail;
    private final ModelPart leftHindLeg;
    private final ModelPart rightHindLeg;
    private final ModelPart leftFrontLeg;
    private final ModelPart rightFrontLeg;
    private final ModelPart body;
    private final ModelPart head;
    private final ModelPart topGills;
    private final ModelPart leftGills;
    private final ModelPart rightGills;

    public AxolotlModel(ModelPart root) {
        super(0.5F, 25.0F);
        setBakedRoot(root);
        this.root = root;
        this.body = root.getChild("body");
        this.head = this.body.getChild("head");
        this.rightHindLeg = this.body.getChild("right_hind_leg");
        this.leftHindLeg = this.body.getChild("left_hind_leg");
        this.rightFrontLeg = this.body.getChild("right_front_leg");
        this.leftFrontLeg = this.body.getChild("left_front_leg");
        this.tail = this.body.getChild("tail");
        this.topGills = this.head.getChild("top_gills");
        this.leftGills = this.head.getChild("left_gills");
        this.rightGills = this.head.getChild("right_gills");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.getRoot();
        PartDefinition body = root.addOrReplaceChild("body", CubeListBuilder.create()
                .texOffs(0, 11).addBox(-4.0F, -2.0F, -9.0F, 8.0F, 4.0F, 10.0F)
                .texOffs(2, 17).addBox(0.0F, -3.0F, -8.0F, 0.0F, 5.0F, 9.0F),
                PartPose.offset(0.0F, 20.0F, 5.0F));
        CubeDeformation grow = new CubeDeformation(0.001F);
        PartDefinition head = body.addOrReplaceChild("head",
                CubeListBuilder.create().texOffs(0, 1).addBox(-4.0F, -3.0F, -5.0F, 8.0F, 5.0F, 5.0F, grow),
                PartPose.offset(0.0F, 0.0F, -9.0F));
        head.addOrReplaceChild("top_gills",
                CubeListBuilder.create().texOffs(3, 37).addBox(-4.0F, -3.0F, 0.0F, 8.0F, 3.0F, 0.0F, grow),
                PartPose.offset(0.0F, -3.0F, -1.0F));
        head.addOrReplaceChild("left_gills",
                CubeListBuilder.create().texOffs(0, 40).addBox(-3.0F, -5.0F, 0.0F, 3.0F, 7.0F, 0.0F, grow),
                PartPose.offset(-4.0F, 0.0F, -1.0F));
        head.addOrReplaceChild("right_gills",
                CubeListBuilder.create().texOffs(11, 40).addBox(0.0F, -5.0F, 0.0F, 3.0F, 7.0F, 0.0F, grow),
                PartPose.offset(4.0F, 0.0F, -1.0F));
        CubeListBuilder left = CubeListBuilder.create().texOffs(2, 13).addBox(-1.0F, 0.0F, 0.0F, 3.0F, 5.0F, 0.0F, grow);
        CubeListBuilder right = CubeListBuilder.create().texOffs(2, 13).addBox(-2.0F, 0.0F, 0.0F, 3.0F, 5.0F, 0.0F, grow);
        body.addOrReplaceChild("right_hind_leg", right, PartPose.offset(-3.5F, 1.0F, -1.0F));
        body.addOrReplaceChild("left_hind_leg", left, PartPose.offset(3.5F, 1.0F, -1.0F));
        body.addOrReplaceChild("right_front_leg", right, PartPose.offset(-3.5F, 1.0F, -8.0F));
        body.addOrReplaceChild("left_front_leg", left, PartPose.offset(3.5F, 1.0F, -8.0F));
        body.addOrReplaceChild("tail",
                CubeListBuilder.create().texOffs(2, 19).addBox(0.0F, -3.0F, 0.0F, 0.0F, 5.0F, 12.0F),
                PartPose.offset(0.0F, 0.0F, 1.0F));
        return LayerDefinition.create(mesh, 64, 64);
    }

    @Override
    public ModelPart root() {
        return root;
    }

    @Override
    public void setupAnim(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw,
            float headPitch) {
        resetPoses();
        this.head.xRot = headPitch * Mth.DEG_TO_RAD;
        this.head.yRot = netHeadYaw * Mth.DEG_TO_RAD;
        float swing = Mth.cos(limbSwing * 0.6662F) * limbSwingAmount;
        this.rightHindLeg.xRot = swing;
        this.leftHindLeg.xRot = -swing;
        this.rightFrontLeg.xRot = -swing;
        this.leftFrontLeg.xRot = swing;
        this.tail.yRot = Mth.cos(ageInTicks * 0.3F) * 0.1F * (1.0F + limbSwingAmount);
        float gill = Mth.cos(ageInTicks * 0.09F) * 0.05F;
        this.topGills.xRot = gill;
        this.leftGills.yRot = -gill;
        this.rightGills.yRot = gill;
    }
}
