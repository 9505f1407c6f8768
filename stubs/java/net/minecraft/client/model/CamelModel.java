// Stand-in for Minecraft's CamelModel: a root holding the body (with the head) and four legs.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.world.entity.animal.camel.Camel;

public class CamelModel<T extends Camel> extends EntityModel<T> {
    private final ModelPart head;

    public CamelModel(ModelPart root) {
        super(root);
        this.head = root.getChild("body").getChild("head");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.getRoot();
        root.addOrReplaceChild("body", PartPose.offset(0.0F, 4.0F, 9.5F))
                .addOrReplaceChild("head", CubeListBuilder.create()
                        .addBox(-3.5F, -7.0F, -15.0F, 7.0F, 8.0F, 19.0F)
                        .addBox(-2.5F, -21.0F, -21.0F, 5.0F, 5.0F, 6.0F), PartPose.offset(0.0F, -3.0F, -19.5F));
        legPair(root, "hind", 4.9F, 1.0F, 9.5F);
        legPair(root, "front", 4.9F, 1.0F, -10.5F);
        return LayerDefinition.create(mesh, 128, 128);
    }

    /**
     * Only resets the poses and turns the head, while vanilla's camel model plays keyframe
     * animations for walking, sitting, dashing and idling.
     */
    @Override
    public void setupAnim(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw,
            float headPitch) {
        resetPoses();
        look(head, netHeadYaw, headPitch);
    }

    public ModelPart root() {
        return bakedRoot();
    }
}
