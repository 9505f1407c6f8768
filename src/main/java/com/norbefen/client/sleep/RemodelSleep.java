/*
 * Sets sleeping poses for cow, pig, sheep, chicken and rabbit models as the lying progress rises.
 * Adult cows, pigs and sheep get a SleepRig that is built once per model instance, cached, and
 * then driven on each call with the progress, side, variant and age from LyingPose. Babies and
 * chickens are posed directly by offsetting y positions and blending rotations. Baby parts are
 * looked up by child name, so missing ones are skipped. Rabbits are handed to RabbitPress.
 */
package com.norbefen.client.sleep;

import com.norbefen.mixin.ChickenModelAccessor;
import com.norbefen.mixin.QuadrupedModelAccessor;
import com.norbefen.mixin.RabbitModelAccessor;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.client.model.ChickenModel;
import net.minecraft.client.model.QuadrupedModel;
import net.minecraft.client.model.RabbitModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.animal.Chicken;
import net.minecraft.world.entity.animal.Rabbit;

import org.jetbrains.annotations.Nullable;

/** Distinct sleep postures for Remodel's custom body shapes. */
public final class RemodelSleep {

    /**
     * Keyed by model instance with weak keys, so a rig is built on first use and dropped once its
     * model is no longer referenced; the parts and numbers captured at that point are never
     * rebuilt.
     */
    private static final Map<Object, SleepRig> RIGS = new WeakHashMap<>();

    private RemodelSleep() {}

    /**
     * Packs a box as origin x, y, z followed by width, height and depth.
     */
    private static float[] box(float x, float y, float z, float width, float height, float depth) {
        return new float[] {x, y, z, width, height, depth};
    }

    public static void cow(QuadrupedModel<?> model, Animal animal) {
        float progress = LyingPose.progress(animal);
        if (animal.isBaby()) {
            ModelPart body = model.body;
            // Babies skip the rig: the root drops 11 units at full progress and the legs under
            // body_baby are tucked.
            baby(body, child(body, "body_baby"), 11.0F, progress,
                    "right_front_leg_baby", "left_front_leg_baby",
                    "right_hind_leg_baby", "left_hind_leg_baby");
            return;
        }

        QuadrupedModelAccessor acc = (QuadrupedModelAccessor) model;
        float[] legBox = box(-2.0F, 0.0F, -2.0F, 4.0F, 12.0F, 4.0F);
        // The rig is built only on the first call for this model, and later calls reuse it.
        SleepRig rig = RIGS.computeIfAbsent(model, ignored -> new SleepRig()
                .body(model.body, 0.0F, false, false)
                .head(model.head, 3.0F, -11.7F, false, 0.0F, false, 2.0F)
                .legs(acc.norbefen$rightFrontLeg(), acc.norbefen$leftFrontLeg(), 12.0F, -9.5F, false,
                      acc.norbefen$rightHindLeg(), acc.norbefen$leftHindLeg(), 12.0F, 9.5F, false)
                .drop(10.5F)
                .legBoxes(legBox, legBox, legBox, legBox));
        // Side, variant and age are read fresh on each call, while the rig's shape stays fixed.
        rig.apply(progress, LyingPose.side(animal), LyingPose.variant(animal), LyingPose.age(animal));
    }

    public static void pig(QuadrupedModel<?> model, Animal animal) {
        float progress = LyingPose.progress(animal);
        if (animal.isBaby()) {
            ModelPart body = model.body;
            // Baby pig legs are looked up under head_baby, and the root drops only 2 units at full
            // progress.
            baby(body, child(body, "head_baby"), 2.0F, progress,
                    "right_front_leg_baby", "left_front_leg_baby",
                    "right_hind_leg_baby", "left_hind_leg_baby");
            return;
        }

        QuadrupedModelAccessor acc = (QuadrupedModelAccessor) model;
        // Front and hind legs differ in height, so each pair gets its own box.
        float[] frontLeg = box(-1.5F, -2.0F, -1.5F, 3.0F, 5.0F, 3.0F);
        float[] hindLeg = box(-1.5F, 0.0F, -1.5F, 3.0F, 3.0F, 3.0F);
        SleepRig rig = RIGS.computeIfAbsent(model, ignored -> new SleepRig()
                .body(model.head, 16.0F, false, false)
                .legs(acc.norbefen$rightFrontLeg(), acc.norbefen$leftFrontLeg(), 21.0F, -4.5F, false,
                      acc.norbefen$rightHindLeg(), acc.norbefen$leftHindLeg(), 21.0F, 6.5F, false)
                .drop(2.5F)
                .legBoxes(frontLeg, frontLeg, hindLeg, hindLeg));
        rig.apply(progress, LyingPose.side(animal), LyingPose.variant(animal), LyingPose.age(animal));
    }

    public static void sheep(QuadrupedModel<?> model, Animal animal) {
        float progress = LyingPose.progress(animal);
        if (animal.isBaby()) {
            ModelPart body = model.body;
            // Set absolutely, so the baby body sits at 24 when awake and at 31 at full progress.
            body.y = 24.0F + 7.0F * progress;
            tuck(child(body, "body_baby"), progress,
                    "right_front_leg_baby", "left_front_leg_baby",
                    "right_hind_leg_baby", "left_hind_leg_baby");
            return;
        }

        QuadrupedModelAccessor acc = (QuadrupedModelAccessor) model;
        float[] frontLeg = box(-1.5F, 0.0F, -1.5F, 3.0F, 8.0F, 3.0F);
        float[] hindLeg = box(-1.5F, -2.0F, -1.5F, 3.0F, 10.0F, 3.0F);
        SleepRig rig = RIGS.computeIfAbsent(model, ignored -> new SleepRig()
                .body(model.body, 24.0F, false, false)
                .head(model.head, 11.0F, -8.0F, true, 0.0F, false, 1.0F)
                .legs(acc.norbefen$rightFrontLeg(), acc.norbefen$leftFrontLeg(), 16.0F, -5.5F, false,
                      acc.norbefen$rightHindLeg(), acc.norbefen$leftHindLeg(), 16.0F, 5.5F, false)
                .drop(7.0F)
                .legBoxes(frontLeg, frontLeg, hindLeg, hindLeg));
        rig.apply(progress, LyingPose.side(animal), LyingPose.variant(animal), LyingPose.age(animal));
    }

    public static void chicken(ChickenModel<?> model, Chicken chicken) {
        float progress = LyingPose.progress(chicken);
        // Chickens use no rig; every part is placed directly on each call.
        ChickenModelAccessor acc = (ChickenModelAccessor) model;
        ModelPart body = model.body;

        if (chicken.isBaby()) {
            // The baby chicken body drops 3.5 units at full progress, and any baby legs found
            // straighten toward zero pitch.
            body.y = 3.5F * progress;
            ModelPart bodyBaby = child(body, "body_baby");
            for (String legName : new String[] {"right_leg_baby", "left_leg_baby"}) {
                ModelPart leg = child(bodyBaby, legName);
                if (leg != null && progress > 0.0F) leg.xRot = Mth.lerp(progress, leg.xRot, 0.0F);
            }
            return;
        }

        float down = 2.5F * progress;
        body.y = down;
        // Odd variant ordinals, such as 1 or 3, get the fluffed-up pose.
        boolean puffy = LyingPose.variant(chicken).ordinal() % 2 == 1;
        ModelPart bodyAdult = child(body, "body_adult");
        if (bodyAdult != null) {
            // At full progress a puffy body scales to 1.1 across and 1.06 tall; other variants
            // keep a scale of 1.
            float plump = puffy ? 0.1F : 0.0F;
            bodyAdult.xScale = 1.0F + plump * progress;
            bodyAdult.yScale = 1.0F + (puffy ? 0.06F : 0.0F) * progress;
            bodyAdult.zScale = 1.0F + plump * progress;
        }
        // The head sits at 18 when awake and at 21 at full progress, which is the 2.5 body drop
        // plus 0.5 more.
        model.head.y = 18.0F + down + 0.5F * progress;
        // Wings and legs keep their base heights shifted by the same drop, so they move with the
        // body.
        acc.norbefen$rightWing().y = 16.0F + down;
        acc.norbefen$leftWing().y = 16.0F + down;
        acc.norbefen$rightLeg().y = 21.0F + down;
        acc.norbefen$leftLeg().y = 21.0F + down;

        // Rotations are blended only while lying; otherwise the normal animation is left
        // untouched.
        if (progress <= 0.0F) return;
        float breath = Mth.sin(LyingPose.age(chicken) * 0.08F) * 0.03F;
        model.head.xRot = Mth.lerp(progress, model.head.xRot, (puffy ? 0.45F : 0.25F) + breath);
        model.head.yRot = Mth.lerp(progress, model.head.yRot, 0.0F);
        // The wings spread in mirrored directions only for the puffy variant.
        float wingRest = puffy ? 0.18F : 0.0F;
        acc.norbefen$rightWing().zRot = Mth.lerp(progress, acc.norbefen$rightWing().zRot, wingRest);
        acc.norbefen$leftWing().zRot = Mth.lerp(progress, acc.norbefen$leftWing().zRot, -wingRest);
        acc.norbefen$rightLeg().xRot = Mth.lerp(progress, acc.norbefen$rightLeg().xRot, 0.0F);
        acc.norbefen$leftLeg().xRot = Mth.lerp(progress, acc.norbefen$leftLeg().xRot, 0.0F);
    }

    public static void rabbit(RabbitModel<?> model, Rabbit rabbit) {
        RabbitModelAccessor acc = (RabbitModelAccessor) model;
        RabbitPress.apply(rabbit,
                acc.norbefen$leftRearFoot(), acc.norbefen$rightRearFoot(),
                acc.norbefen$leftHaunch(), acc.norbefen$rightHaunch(),
                acc.norbefen$body(), acc.norbefen$leftFrontLeg(),
                acc.norbefen$rightFrontLeg(), acc.norbefen$head(),
                acc.norbefen$rightEar(), acc.norbefen$leftEar(),
                acc.norbefen$tail(), acc.norbefen$nose());
    }

    /**
     * Sets the root's y absolutely to drop times progress, then tucks the named legs under
     * childBody.
     */
    private static void baby(ModelPart root, @Nullable ModelPart childBody, float drop, float progress, String... legs) {
        root.y = drop * progress;
        tuck(childBody, progress, legs);
    }

    private static void tuck(@Nullable ModelPart root, float progress, String... legs) {
        // A missing baby body or zero lying progress leaves the legs as animated.
        if (root == null || progress <= 0.0F) return;
        for (int i = 0; i < legs.length; i++) {
            ModelPart leg = child(root, legs[i]);
            // The first two names, which every caller passes as the front legs, fold forward to
            // 1.5 radians and the rest fold back to -1.45; legs that are not found are skipped.
            if (leg != null) leg.xRot = Mth.lerp(progress, leg.xRot, i < 2 ? 1.5F : -1.45F);
        }
    }

    @Nullable
    private static ModelPart child(@Nullable ModelPart parent, String name) {
        // Returns null when the parent is null or lacks the named child, so callers can skip
        // absent parts.
        return parent != null && parent.hasChild(name) ? parent.getChild(name) : null;
    }
}
