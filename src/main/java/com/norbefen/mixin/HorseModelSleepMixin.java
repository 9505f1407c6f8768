/*
 * Hooks the end of HorseModel.setupAnim, after vanilla has posed the parts for this frame, and
 * overwrites their transforms with a lying pose. A SleepRig is built once from the shadowed parts,
 * then applied every frame with progress, side, variant and age that LyingPose reads from the
 * horse being drawn. A rest blend then lowers the head only while the horse is not lying, and the
 * adult leg transforms are finally copied onto the baby legs.
 */
package com.norbefen.mixin;

import com.norbefen.client.compat.PackCompat;
import com.norbefen.client.sleep.LyingPose;
import com.norbefen.client.sleep.SleepRig;

import net.minecraft.client.model.HorseModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.animal.horse.AbstractHorse;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Lies a HorseModel down: the body drops toward the ground, the head settles
 * forward and the tail lifts.
 */
@Mixin(HorseModel.class)
public abstract class HorseModelSleepMixin {
    @Shadow @Final protected ModelPart body;
    @Shadow @Final public ModelPart headParts;
    @Shadow @Final private ModelPart rightHindLeg;
    @Shadow @Final private ModelPart leftHindLeg;
    @Shadow @Final private ModelPart rightFrontLeg;
    @Shadow @Final private ModelPart leftFrontLeg;
    @Shadow @Final private ModelPart rightHindBabyLeg;
    @Shadow @Final private ModelPart leftHindBabyLeg;
    @Shadow @Final private ModelPart rightFrontBabyLeg;
    @Shadow @Final private ModelPart leftFrontBabyLeg;
    @Shadow @Final private ModelPart tail;

    /**
     * Built lazily and holds no per-horse state; each call hands apply the current horse's values.
     */
    @Unique private SleepRig norbefen$rig;

    @Inject(method = "setupAnim(Lnet/minecraft/world/entity/animal/horse/AbstractHorse;FFFFF)V",
            at = @At("TAIL"))
    private void norbefen$lieDown(AbstractHorse horse, float limbSwing, float limbSwingAmount,
                                          float ageInTicks, float netHeadYaw, float headPitch,
                                          CallbackInfo ci) {
        // A pack that supplies its own horse model opts out before any rig is built, leaving the
        // parts exactly as vanilla posed them.
        if (PackCompat.customModel(horse.getType())) return;
        // The shadowed parts are final, so the references captured in the rig stay valid for the
        // life of this model.
        if (norbefen$rig == null) {
            norbefen$rig = new SleepRig()
                    .body(body, 11f, true, false)
                    .head(headParts, 4f, -12f, true, (float) Math.PI / 6f, true, 0.0f)
                    .legs(rightFrontLeg, leftFrontLeg, 14f, -10f, true,
                            rightHindLeg, leftHindLeg, 14f, 7f, false)
                    .tail(tail, 1.1f, true)
                    .drop(8f)
                    .legBoxes(new float[]{-1f, -1.01f, -1.9f, 4f, 11f, 4f},
                            new float[]{-3f, -1.01f, -1.9f, 4f, 11f, 4f},
                            new float[]{-1f, -1.01f, -1f, 4f, 11f, 4f},
                            new float[]{-3f, -1.01f, -1f, 4f, 11f, 4f});
        }
        float p = LyingPose.progress(horse);
        norbefen$rig.apply(p, LyingPose.side(horse), LyingPose.variant(horse), LyingPose.age(horse));

        // While resting but not lying, ease the head down toward a lowered pose.
        float r = LyingPose.restProgress(horse) * (1f - p);
        // r is the rest blend damped by lying progress: with restProgress 1 and p 0.25, r = 0.75,
        // so each head value moves three quarters of the way toward xRot 1.1, yRot 0, y 4, z -12.
        // At p = 1, r is 0 and only the rig's head pose remains.
        if (r > 0f) {
            headParts.xRot = Mth.lerp(r, headParts.xRot, 1.1f);
            headParts.yRot = Mth.lerp(r, headParts.yRot, 0f);
            headParts.y = Mth.lerp(r, headParts.y, 4f);
            headParts.z = Mth.lerp(r, headParts.z, -12f);
        }

        // Mirror the adult legs to the baby legs so foals stay in step.
        norbefen$copy(rightHindLeg, rightHindBabyLeg);
        norbefen$copy(leftHindLeg, leftHindBabyLeg);
        norbefen$copy(rightFrontLeg, rightFrontBabyLeg);
        norbefen$copy(leftFrontLeg, leftFrontBabyLeg);
    }

    /**
     * Copies y, z and all three rotations but not x, so each baby leg keeps its own sideways
     * offset; it runs last so the baby legs receive the final adult values.
     */
    @Unique
    private static void norbefen$copy(ModelPart from, ModelPart to) {
        to.y = from.y; to.z = from.z;
        to.xRot = from.xRot; to.yRot = from.yRot; to.zRot = from.zRot;
    }
}
