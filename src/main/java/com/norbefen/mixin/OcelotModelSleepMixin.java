/*
 * Hooks the end of OcelotModel.setupAnim, which serves both ocelots and cats. The hook exits for
 * custom pack models and for non-Animal entities. Otherwise it builds a SleepRig once from the
 * shadowed head, body, legs and two tail segments, then applies it each frame. Progress comes from
 * LyingPose, except for a cat already in vanilla's sitting or lying pose, which gets 0; side,
 * variant and age are always read from LyingPose.
 */
package com.norbefen.mixin;

import com.norbefen.client.compat.PackCompat;
import com.norbefen.client.sleep.LyingPose;
import com.norbefen.client.sleep.SleepRig;

import net.minecraft.client.model.OcelotModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.animal.Cat;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Lies ocelots and cats down through OcelotModel.setupAnim; a cat already in its
 * vanilla sitting or lying pose is left to that pose.
 */
@Mixin(OcelotModel.class)
public abstract class OcelotModelSleepMixin {
    @Shadow @Final public ModelPart head;
    @Shadow @Final protected ModelPart body;
    @Shadow @Final protected ModelPart leftHindLeg;
    @Shadow @Final protected ModelPart rightHindLeg;
    @Shadow @Final protected ModelPart leftFrontLeg;
    @Shadow @Final protected ModelPart rightFrontLeg;
    @Shadow @Final protected ModelPart tail1;
    @Shadow @Final protected ModelPart tail2;

    @Unique private SleepRig norbefen$rig;

    @Inject(method = "setupAnim(Lnet/minecraft/world/entity/Entity;FFFFF)V", at = @At("TAIL"))
    private void norbefen$lieDown(Entity entity, float limbSwing, float limbSwingAmount,
                                          float ageInTicks, float netHeadYaw, float headPitch,
                                          CallbackInfo ci) {
        // The custom-model check runs before the Animal check, so any entity type with a pack
        // model exits here whether or not it is an Animal.
        if (PackCompat.customModel(entity.getType())) return;
        // Only animals are rigged.
        if (!(entity instanceof Animal animal)) return;
        // Reached only by an Animal, because the pattern match above returns for anything else.
        if (norbefen$rig == null) {
            norbefen$rig = new SleepRig()
                    .body(body, 12f, true, false)
                    .head(head, 15f, -9f, true, 0.0f, false, 1.5f)
                    .legs(rightFrontLeg, leftFrontLeg, 14.1f, -5f, true,
                            rightHindLeg, leftHindLeg, 18f, 5f, true)
                    // Tail settles alongside the body.
                    .extra(tail1, 15f, true)
                    .extra(tail2, 20f, true)
                    .drop(3f)
                    .legBoxes(new float[]{-1f, 0f, 0f, 2f, 10f, 2f},
                            new float[]{-1f, 0f, 0f, 2f, 10f, 2f},
                            new float[]{-1f, 0f, 1f, 2f, 6f, 2f},
                            new float[]{-1f, 0f, 1f, 2f, 6f, 2f});
        }
        // A cat sitting or lying in its own vanilla pose is not driven.
        boolean vanillaPose = animal instanceof Cat cat && (cat.isInSittingPose() || cat.isLying());
        // isLying is the method CatLyingMixin forces true when PackCompat picks the vanilla sleep
        // pose, so in that case p is 0 and the vanilla lying pose is not overlaid by the rig.
        float p = vanillaPose ? 0f : LyingPose.progress(animal);
        norbefen$rig.apply(p, LyingPose.side(animal), LyingPose.variant(animal), LyingPose.age(animal));
    }
}
