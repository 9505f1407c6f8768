// Stand-in helper of Mixed Litter's remodels: the baby legs each remodel keeps under its baby body.
package dev.tazer.mixed_litter.client.models;

import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.PartDefinition;

final class Remodels {
    private Remodels() {
    }

    static void babyLegs(PartDefinition babyBody, float x, float y, float frontZ, float hindZ) {
        babyBody.addOrReplaceChild("right_front_leg_baby", PartPose.offset(-x, y, frontZ));
        babyBody.addOrReplaceChild("left_front_leg_baby", PartPose.offset(x, y, frontZ));
        babyBody.addOrReplaceChild("right_hind_leg_baby", PartPose.offset(-x, y, hindZ));
        babyBody.addOrReplaceChild("left_hind_leg_baby", PartPose.offset(x, y, hindZ));
    }
}
