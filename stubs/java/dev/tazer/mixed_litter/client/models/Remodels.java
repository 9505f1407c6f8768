// Stand-in helper of Mixed Litter's remodels: shows the adult or the baby geometry, and draws a remodel at full size.
package dev.tazer.mixed_litter.client.models;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.List;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;

final class Remodels {
    private Remodels() {
    }

    static void showAge(boolean baby, ModelPart body, List<String> babyChildren, List<String> adultChildren,
            List<ModelPart> adultParts) {
        for (String name : babyChildren) {
            if (body.hasChild(name)) {
                body.getChild(name).visible = baby;
            }
        }
        for (String name : adultChildren) {
            if (body.hasChild(name)) {
                body.getChild(name).visible = !baby;
            }
        }
        for (ModelPart part : adultParts) {
            part.visible = !baby;
        }
    }

    static void renderAll(EntityModel<?> model, PoseStack poseStack, VertexConsumer buffer, int packedLight,
            int packedOverlay, int color) {
        ModelPart root = model.bakedRoot();
        if (root != null) {
            root.render(poseStack, buffer, packedLight, packedOverlay, color);
        }
    }
}
