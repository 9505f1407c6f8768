/*
 * Hooks the end of LlamaModel.setupAnim to lay the llama down with a SleepRig built once from the
 * shadowed head, body, four legs and both chest parts. Each frame the rig receives progress, side,
 * variant and age from LyingPose. A llama that AnimalTypes does not support is given progress 0,
 * while side, variant and age are still read for it. If a pack supplies its own llama model, the
 * whole hook is skipped.
 */
package com.norbefen.mixin;

import com.norbefen.client.compat.PackCompat;
import com.norbefen.client.sleep.LyingPose;
import com.norbefen.client.sleep.SleepRig;
import com.norbefen.common.AnimalTypes;

import net.minecraft.client.model.LlamaModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.animal.horse.AbstractChestedHorse;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Lies the llama down; unsupported llamas stay standing.
 */
@Mixin(LlamaModel.class)
public abstract class LlamaModelSleepMixin {
    @Shadow @Final private ModelPart head;
    @Shadow @Final private ModelPart body;
    @Shadow @Final private ModelPart rightHindLeg;
    @Shadow @Final private ModelPart leftHindLeg;
    @Shadow @Final private ModelPart rightFrontLeg;
    @Shadow @Final private ModelPart leftFrontLeg;
    @Shadow @Final private ModelPart rightChest;
    @Shadow @Final private ModelPart leftChest;

    /**
     * Created on the first frame and reused afterwards; the per-llama values arrive through apply.
     */
    @Unique private SleepRig norbefen$rig;

    @Inject(method = "setupAnim(Lnet/minecraft/world/entity/animal/horse/AbstractChestedHorse;FFFFF)V",
            at = @At("TAIL"))
    private void norbefen$lieDown(AbstractChestedHorse llama, float limbSwing, float limbSwingAmount,
                                          float ageInTicks, float netHeadYaw, float headPitch,
                                          CallbackInfo ci) {
        // Returns before the rig is built, so a custom pack model never has its parts captured.
        if (PackCompat.customModel(llama.getType())) return;
        if (norbefen$rig == null) {
            norbefen$rig = new SleepRig()
                    .body(body, 5f, false, false)
                    .head(head, 7f, -6f, false, 0.0f, true, 0.0f)
                    .legs(rightFrontLeg, leftFrontLeg, 10f, -5f, false,
                            rightHindLeg, leftHindLeg, 10f, 6f, false)
                    // Chests move along with the body.
                    .extra(rightChest, 3f, false)
                    .extra(leftChest, 3f, false)
                    .drop(10f)
                    .legBoxes(new float[]{-2f, 0f, -2f, 4f, 14f, 4f},
                            new float[]{-2f, 0f, -2f, 4f, 14f, 4f},
                            new float[]{-2f, 0f, -2f, 4f, 14f, 4f},
                            new float[]{-2f, 0f, -2f, 4f, 14f, 4f});
        }
        // Unsupported llamas do not return early; apply still runs for them, but with zero
        // progress.
        float p = AnimalTypes.isSupported(llama) ? LyingPose.progress(llama) : 0f;
        norbefen$rig.apply(p, LyingPose.side(llama), LyingPose.variant(llama), LyingPose.age(llama));
    }
}
