// Stand-in for Minecraft's AxolotlModel: body holding head, four legs and tail.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.world.entity.animal.axolotl.Axolotl;

public class AxolotlModel<T extends Axolotl> extends EntityModel<T> {
    private final ModelPart body;
    private final ModelPart head;

    public AxolotlModel(ModelPart root) {
        super(root);
        this.body = root.getChild("body");
        this.head = this.body.getChild("head");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition body = mesh.getRoot().addOrReplaceChild("body", PartPose.offset(0.0F, 20.0F, 5.0F));
        body.addOrReplaceChild("head", CubeListBuilder.create().addBox(-4.0F, -3.0F, -5.0F, 8.0F, 5.0F, 5.0F),
                PartPose.offset(0.0F, 0.0F, -9.0F));
        legPair(body, "hind", 3.5F, 1.0F, -1.0F);
        legPair(body, "front", 3.5F, 1.0F, -8.0F);
        body.addOrReplaceChild("tail", PartPose.offset(0.0F, 0.0F, 1.0F));
        return LayerDefinition.create(mesh, 64, 64);
    }

    /**
     * Only resets the poses and turns the head; vanilla also animates body, legs and tail for
     * swimming, crawling, lying still and playing dead.
     */
    @Override
    public void setupAnim(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw,
            float headPitch) {
        resetPoses();
        look(head, netHeadYaw, headPitch);
    }
}
