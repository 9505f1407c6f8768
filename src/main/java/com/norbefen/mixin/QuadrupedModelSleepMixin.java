/*
 * Poses goats and mooshrooms lying down after the vanilla quadruped animation has run, by handing
 * the model's shadowed body, head and leg parts to a SleepRig. The rig is built lazily on the
 * first animated frame of a goat or mooshroom, cached in a per-model field and reused on every
 * later frame, so whichever branch creates it fixes its settings for that model instance. Each
 * frame the rig is driven by the entity's pose progress, side, variant and age from LyingPose.
 * Entities with a resource-pack model override, and any other quadruped, keep vanilla's pose.
 */
package com.norbefen.mixin;

import com.norbefen.client.compat.PackCompat;
import com.norbefen.client.sleep.LyingPose;
import com.norbefen.client.sleep.SleepRig;

import net.minecraft.client.model.QuadrupedModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.animal.MushroomCow;
import net.minecraft.world.entity.animal.goat.Goat;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Lays goats and mooshrooms down when they sleep, using a {@link SleepRig} built
 * once per model from its body, head and leg parts.
 */
@Mixin(QuadrupedModel.class)
public abstract class QuadrupedModelSleepMixin {

    /**
     * Shadowed parts are the same ModelPart instances the vanilla model renders, so the rig moves
     * exactly what is drawn.
     */
    @Shadow @Final public ModelPart head;

    @Shadow @Final public ModelPart body;

    @Shadow @Final protected ModelPart rightHindLeg;

    @Shadow @Final protected ModelPart leftHindLeg;

    @Shadow @Final protected ModelPart rightFrontLeg;

    @Shadow @Final protected ModelPart leftFrontLeg;

    @Unique
    private SleepRig norbefen$rig;

    /**
     * Runs at TAIL, after vanilla's setupAnim has already posed every part, so whatever the rig
     * sets is what gets rendered this frame.
     */
    @Inject(
            method = "setupAnim(Lnet/minecraft/world/entity/Entity;FFFFF)V",
            at = @At("TAIL")
    )
    private void norbefen$lieDown(Entity entity, float limbSwing, float limbSwingAmount,
                                          float ageInTicks, float netHeadYaw, float headPitch,
                                          CallbackInfo ci) {
        // Defer to a resource-pack model override when one is declared for this entity.
        if (PackCompat.customModel(entity.getType())) return;
        if (entity instanceof Goat goat) {
            // Null only until the first goat frame; the goat settings are then kept for this model
            // instance.
            if (norbefen$rig == null) {
                // Goats get their own leg boxes: taller front legs, shorter hind legs.
                float[] front = {0.0F, 0.0F, 0.0F, 3.0F, 10.0F, 3.0F};
                float[] hind  = {0.0F, 4.0F, 0.0F, 3.0F, 6.0F, 3.0F};
                norbefen$rig = new SleepRig()
                        .body(body, 24.0F, false, false)
                        .head(head, 14.0F, 0.0F, false, 0.0F, false, 0.0F)
                        .legs(rightFrontLeg, leftFrontLeg, 14.0F, -6.0F, false,
                                rightHindLeg, leftHindLeg, 14.0F, 4.0F, false)
                        .drop(3.5F)
                        .curlYaw(0.3F)
                        .legBoxes(front, front, hind, hind);
            }
            norbefen$rig.apply(LyingPose.progress(goat), LyingPose.side(goat),
                    LyingPose.variant(goat), LyingPose.age(goat));
            return;
        }
        if (entity instanceof MushroomCow) {
            if (norbefen$rig == null) {
                norbefen$rig = new SleepRig()
                        .body(body, 5.0F, false, false)
                        .head(head, 4.0F, -8.0F, false, 0.0F, false, 3.0F)
                        .legs(rightFrontLeg, leftFrontLeg, 12.0F, -6.0F, false,
                                rightHindLeg, leftHindLeg, 12.0F, 7.0F, false)
                        .drop(10.0F)
                        .legBoxes(new float[]{-2, 0, -2, 4, 12, 4},
                                new float[]{-2, 0, -2, 4, 12, 4},
                                new float[]{-2, 0, -2, 4, 12, 4},
                                new float[]{-2, 0, -2, 4, 12, 4});
            }
            float p = LyingPose.progress((MushroomCow) entity);
            // Same four LyingPose inputs as the goat branch, read from the mooshroom.
            norbefen$rig.apply(p, LyingPose.side((MushroomCow) entity),
                    LyingPose.variant((MushroomCow) entity), LyingPose.age((MushroomCow) entity));
        }
    }
}
