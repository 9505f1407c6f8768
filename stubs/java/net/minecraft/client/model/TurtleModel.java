// Stand-in for Minecraft's TurtleModel: head, shell body and four flippers.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.animal.Turtle;

/**
 * No flipper strokes and no egg belly part here, unlike Minecraft's turtle model.
 */
public class TurtleModel<T extends Turtle> extends QuadrupedModel<T> {
    public TurtleModel(ModelPart root) {
        super(root, true, 120.0F, 0.0F, 9.0F, 6.0F, 120);
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.getRoot();
        root.addOrReplaceChild("head", CubeListBuilder.create().addBox(-3.0F, -1.0F, -3.0F, 6.0F, 5.0F, 6.0F),
                PartPose.offset(0.0F, 19.0F, -10.0F));
        root.addOrReplaceChild("body", PartPose.offsetAndRotation(0.0F, 11.0F, -10.0F, Mth.HALF_PI, 0.0F, 0.0F));
        legPair(root, "hind", 3.5F, 22.0F, 11.0F);
        legPair(root, "front", 5.0F, 21.0F, -4.0F);
        return LayerDefinition.create(mesh, 128, 64);
    }
}
