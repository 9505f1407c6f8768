/*
 * Poses a rabbit lying down by shifting its parts down from their initial pose and blending their
 * rotations toward fixed resting values, both scaled by the lying progress.
 */
package com.norbefen.client.sleep;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.animal.Rabbit;

/** Lowers a lying rabbit's parts from their initial pose and eases its limbs into a resting posture. */
public final class RabbitPress {

    private static final float DROP = 1.5F;

    private RabbitPress() {}

    public static void apply(
            Rabbit rabbit,
            ModelPart leftRearFoot,
            ModelPart rightRearFoot,
            ModelPart leftHaunch,
            ModelPart rightHaunch,
            ModelPart body,
            ModelPart leftFrontLeg,
            ModelPart rightFrontLeg,
            ModelPart head,
            ModelPart rightEar,
            ModelPart leftEar,
            ModelPart tail,
            ModelPart nose) {
        float progress = LyingPose.progress(rabbit);
        float drop = DROP * progress;
        // Positions are rebuilt from the initial pose on each call, so they never accumulate; at
        // progress 0.5 the body group drops 0.75 and the head group drops 1.25.
        for (ModelPart part : new ModelPart[] {leftRearFoot, rightRearFoot, leftHaunch, rightHaunch,
                body, leftFrontLeg, rightFrontLeg, tail}) {
            part.y = part.getInitialPose().y + drop;
        }
        float headDrop = 2.5F * progress;
        for (ModelPart part : new ModelPart[] {head, nose, rightEar, leftEar}) {
            part.y = part.getInitialPose().y + headDrop;
        }

        body.xRot = Mth.lerp(progress, body.getInitialPose().xRot, 0.0F);
        // With no lying progress the animated rotations are left as they are.
        if (progress <= 0.0F) return;

        // A small head bob of at most 0.03 radians, repeating about every 78.5 age units.
        float breath = Mth.sin(LyingPose.age(rabbit) * 0.08F) * 0.03F;
        // Blends from the rotation already set this frame, so at progress 1 the head reaches 0.15
        // plus the bob.
        head.xRot = Mth.lerp(progress, head.xRot, 0.15F + breath);
        // The nose copies the head's pitch so the two stay aligned.
        nose.xRot = head.xRot;
        rightEar.xRot = Mth.lerp(progress, rightEar.xRot, -1.15F);
        leftEar.xRot = Mth.lerp(progress, leftEar.xRot, -1.15F);
        leftFrontLeg.xRot = Mth.lerp(progress, leftFrontLeg.xRot, 1.35F);
        rightFrontLeg.xRot = Mth.lerp(progress, rightFrontLeg.xRot, 1.35F);
        leftHaunch.xRot = Mth.lerp(progress, leftHaunch.xRot, -0.15F);
        rightHaunch.xRot = Mth.lerp(progress, rightHaunch.xRot, -0.15F);
        leftRearFoot.xRot = Mth.lerp(progress, leftRearFoot.xRot, 0.0F);
        rightRearFoot.xRot = Mth.lerp(progress, rightRearFoot.xRot, 0.0F);
    }
}
