/*
 * Poses sleeping wolves lying down after vanilla's wolf animation by driving a SleepRig built from
 * the model's shadowed parts. The rig is created on the first animated frame and reused for the
 * life of this model instance, with the upper body and tail registered as extra parts. Each frame
 * it receives the wolf's LyingPose progress, side, variant and age; a resource-pack override skips
 * all of this.
 */
package com.norbefen.mixin;

import com.norbefen.client.compat.PackCompat;
import com.norbefen.client.sleep.LyingPose;
import com.norbefen.client.sleep.SleepRig;

import net.minecraft.client.model.WolfModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.animal.Wolf;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Lying pose for sleeping wolves, built once per model from its body, head, leg,
 * upper-body and tail parts.
 */
@Mixin(WolfModel.class)
public abstract class WolfModelSleepMixin {

    @Shadow @Final private ModelPart head;

    @Shadow @Final private ModelPart body;

    @Shadow @Final private ModelPart upperBody;

    @Shadow @Final private ModelPart rightHindLeg;

    @Shadow @Final private ModelPart leftHindLeg;

    @Shadow @Final private ModelPart rightFrontLeg;

    @Shadow @Final private ModelPart leftFrontLeg;

    /**
     * The tail is handed to the rig twice: once as an extra part and once for its own tail
     * setting.
     */
    @Shadow @Final private ModelPart tail;

    @Unique
    private SleepRig norbefen$rig;

    /**
     * Runs at TAIL, after vanilla has set the sit and walk pose, so the rig acts on parts vanilla
     * has already posed.
     */
    @Inject(
            method = "setupAnim(Lnet/minecraft/world/entity/animal/Wolf;FFFFF)V",
            at = @At("TAIL")
    )
    private void norbefen$lieDown(Wolf wolf, float limbSwing, float limbSwingAmount,
                                          float ageInTicks, float netHeadYaw, float headPitch,
                                          CallbackInfo ci) {
        // Defer to a resource-pack model override when one is declared for wolves.
        if (PackCompat.customModel(wolf.getType())) return;
        if (norbefen$rig == null) {
            norbefen$rig = new SleepRig()
                    .body(body, 14.0F, true, true)
                    .head(head, 13.5F, -7.0F, false, 0.0F, false, 0.5F)
                    .legs(rightFrontLeg, leftFrontLeg, 16.0F, -4.0F, true,
                            rightHindLeg, leftHindLeg, 16.0F, 7.0F, true)
                    .extra(upperBody, 14.0F, true)
                    .extra(tail, 12.0F, true)
                    .tail(tail, 1.45F, true)
                    .drop(6.0F)
                    .legBoxes(new float[]{0, 0, -1, 2, 8, 2},
                            new float[]{0, 0, -1, 2, 8, 2},
                            new float[]{0, 0, -1, 2, 8, 2},
                            new float[]{0, 0, -1, 2, 8, 2});
        }
        // Sitting wolves keep vanilla's sit pose.
        float p = wolf.isInSittingPose() ? 0.0F : LyingPose.progress(wolf);
        // A sitting wolf still supplies side, variant and age, but with progress 0.
        norbefen$rig.apply(p, LyingPose.side(wolf), LyingPose.variant(wolf),
                LyingPose.age(wolf));
    }
}
