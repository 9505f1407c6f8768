// Stand-in for Mixed Litter's RabbitRemodel: a rabbit model with the vanilla rabbit's parts.
package dev.tazer.mixed_litter.client.models;

import net.minecraft.client.model.RabbitModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.animal.Rabbit;

public class RabbitRemodel extends RabbitModel<Rabbit> {
    public RabbitRemodel(ModelPart root) {
        super(root);
    }

    @Override
    public void setupAnim(Rabbit entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw,
            float headPitch) {
        super.setupAnim(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
    }
}
