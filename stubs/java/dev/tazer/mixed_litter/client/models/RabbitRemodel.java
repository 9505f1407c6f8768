// Stand-in for Mixed Litter's RabbitRemodel: a rabbit model with the vanilla rabbit's parts.
package dev.tazer.mixed_litter.client.models;

import net.minecraft.client.model.RabbitModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.animal.Rabbit;

public class RabbitRemodel extends RabbitModel<Rabbit> {
    public static final ModelLayerLocation LAYER =
            new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("mixed_litter", "rabbit"), "main");

    public RabbitRemodel(ModelPart root) {
        super(root);
    }

    public static LayerDefinition createBodyLayer() {
        return RabbitModel.createBodyLayer();
    }

    @Override
    public void setupAnim(Rabbit entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw,
            float headPitch) {
        super.setupAnim(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
    }
}
