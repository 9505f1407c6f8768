/*
 * Hooks the end of PolarBearModel.setupAnim to lay the bear down with a SleepRig built on the
 * first frame and then reused. The bear's parts are inherited from QuadrupedModel: the body and
 * head are read as fields of the model cast to QuadrupedModel, and the four legs come through
 * QuadrupedModelAccessor. Each frame the rig gets progress, side, variant and age from LyingPose,
 * unless a pack supplies its own bear model.
 */
package com.norbefen.mixin;

import com.norbefen.client.compat.PackCompat;
import com.norbefen.client.sleep.LyingPose;
import com.norbefen.client.sleep.SleepRig;

import net.minecraft.client.model.PolarBearModel;
import net.minecraft.client.model.QuadrupedModel;
import net.minecraft.world.entity.animal.PolarBear;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Lies the polar bear down. Hangs off PolarBearModel.setupAnim and uses
 * QuadrupedModel's accessors to rig the four legs.
 */
@Mixin(PolarBearModel.class)
public abstract class PolarBearModelSleepMixin {
    @Unique private SleepRig norbefen$rig;

    @Inject(method = "setupAnim(Lnet/minecraft/world/entity/animal/PolarBear;FFFFF)V", at = @At("TAIL"))
    private void norbefen$lieDown(PolarBear bear, float limbSwing, float limbSwingAmount,
                                          float ageInTicks, float netHeadYaw, float headPitch,
                                          CallbackInfo ci) {
        if (PackCompat.customModel(bear.getType())) return;
        if (norbefen$rig == null) {
            // Both casts refer to this same model. The accessor cast works because
            // QuadrupedModelAccessor is mixed into QuadrupedModel, which PolarBearModel extends.
            // The cast through Object is needed because this class is not declared as a model.
            QuadrupedModelAccessor m = (QuadrupedModelAccessor) this;
            QuadrupedModel<?> q = (QuadrupedModel<?>) (Object) this;
            norbefen$rig = new SleepRig()
                    .body(q.body, 9f, true, false)
                    .head(q.head, 10f, -16f, true, 0.0f, false, 2.0f)
                    .legs(m.norbefen$rightFrontLeg(), m.norbefen$leftFrontLeg(), 14f, -8f, true,
                            m.norbefen$rightHindLeg(), m.norbefen$leftHindLeg(), 14f, 6f, false)
                    .drop(6f)
                    .legBoxes(new float[]{-2f, 0f, -2f, 4f, 10f, 6f},
                            new float[]{-2f, 0f, -2f, 4f, 10f, 6f},
                            new float[]{-2f, 0f, -2f, 4f, 10f, 8f},
                            new float[]{-2f, 0f, -2f, 4f, 10f, 8f});
        }
        // Unlike the llama hook, there is no AnimalTypes gate here, so every polar bear uses its
        // LyingPose progress.
        float p = LyingPose.progress(bear);
        norbefen$rig.apply(p, LyingPose.side(bear), LyingPose.variant(bear), LyingPose.age(bear));
    }
}
