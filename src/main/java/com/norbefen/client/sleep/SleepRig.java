package com.norbefen.client.sleep;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.util.Mth;

import org.jetbrains.annotations.Nullable;

/**
 * Sleep pose for one animal, blended between standing (p = 0) and lying (p = 1).
 * Managed parts blend from their current position; the others blend from the
 * standing y given at setup.
 */
public final class SleepRig {

    /**
     * injected marks parts whose position the model already sets each frame; those blend from that
     * value, others from standingY.
     */
    private record Part(ModelPart part, float standingY, float sleepingZ, boolean injected) {}

    // leg indices
    private static final int RF = 0, LF = 1, RH = 2, LH = 3;

    private Part body;
    private boolean bodyRollManaged;
    @Nullable private Part head;
    private float headPitch;
    private boolean longNeck;
    private float chinDrop;

    private final Part[] legs = new Part[4];
    private final List<Part> extras = new ArrayList<>();

    @Nullable private ModelPart tail;
    private boolean tailYawManaged;
    private float tailLieX = Float.NaN;
    private float curlYaw = Float.NaN;

    private final float[][] legBoxes = new float[4][];
    private float drop;

    public SleepRig body(ModelPart part, float standingY, boolean injected, boolean rollManaged) {
        this.body = new Part(part, standingY, Float.NaN, injected);
        this.bodyRollManaged = rollManaged;
        return this;
    }

    /** {@code sleepingZ} is where the skull rests; NaN leaves z untouched. */
    public SleepRig head(ModelPart part, float standingY, float sleepingZ, boolean injected, float lyingPitch, boolean longNeck, float chinDrop) {
        this.head = new Part(part, standingY, sleepingZ, injected);
        this.headPitch = lyingPitch;
        this.longNeck = longNeck;
        this.chinDrop = chinDrop;
        return this;
    }

    public SleepRig legs(ModelPart rf, ModelPart lf, float frontY, float frontZ, boolean frontInjected,
                         ModelPart rh, ModelPart lh, float hindY, float hindZ, boolean hindInjected) {
        legs[RF] = new Part(rf, frontY, frontZ, frontInjected);
        legs[LF] = new Part(lf, frontY, frontZ, frontInjected);
        legs[RH] = new Part(rh, hindY, hindZ, hindInjected);
        legs[LH] = new Part(lh, hindY, hindZ, hindInjected);
        return this;
    }

    public SleepRig extra(ModelPart part, float standingY, boolean injected) {
        this.extras.add(new Part(part, standingY, Float.NaN, injected));
        return this;
    }

    /** {@code lieX} NaN leaves the tail's x alone (it keeps animating). */
    public SleepRig tail(ModelPart part, float lieX, boolean injected) {
        this.tail = part;
        this.tailLieX = lieX;
        this.tailYawManaged = injected;
        return this;
    }

    /** Head turn while curled, toward the flank. */
    public SleepRig curlYaw(float yaw) {
        this.curlYaw = yaw;
        return this;
    }

    /** Vertical offset added to the body, extras and head when lying. */
    public SleepRig drop(float drop) {
        this.drop = drop;
        return this;
    }

    /** Leg boxes as {@code {originX, originY, originZ, sizeX, sizeY, sizeZ}}, for pitching onto the ground. */
    public SleepRig legBoxes(float[] rf, float[] lf, float[] rh, float[] lh) {
        this.legBoxes[RF] = rf;
        this.legBoxes[LF] = lf;
        this.legBoxes[RH] = rh;
        this.legBoxes[LH] = lh;
        return this;
    }

    /**
     * Lowest point (model space, +y = down, so the largest y) of a part's box
     * after rotating by x, then y, then z about the part's pivot. Used to rest a
     * pitched leg on the ground instead of leaving it clipping through the floor.
     */
    private static float lowest(float[] b, float xRot, float yRot, float zRot) {
        float cx = Mth.cos(xRot), sx = Mth.sin(xRot);
        float cy = Mth.cos(yRot), sy = Mth.sin(yRot);
        float cz = Mth.cos(zRot), sz = Mth.sin(zRot);
        float max = -Float.MAX_VALUE;
        for (int i = 0; i < 8; i++) {
            // The three low bits of i pick which corner of the box on each axis, covering all 8
            // corners.
            float x = b[0] + ((i & 1) != 0 ? b[3] : 0f);
            float y = b[1] + ((i & 2) != 0 ? b[4] : 0f);
            float zz = b[2] + ((i & 4) != 0 ? b[5] : 0f);
            // rotate x (acts on y, z)
            float y1 = y * cx - zz * sx;
            float z1 = y * sx + zz * cx;
            // rotate y (acts on x, z)
            float x2 = x * cy + z1 * sy;
            // rotate z (acts on x, y)
            float y3 = x2 * sz + y1 * cz;
            max = Math.max(max, y3);
        }
        return max;
    }

    /**
     * @param p    0 standing .. 1 lying
     * @param side -1 if it lies on its left, 1 on its right
     */
    public void apply(float p, float side, LyingPose.Variant variant, float ageInTicks) {
        // Body settles down; extras follow it instead of floating at the
        // standing height.
        place(body, p, body.standingY() + drop, Float.NaN);
        for (Part extra : extras) {
            place(extra, p, extra.standingY() + drop, Float.NaN);
        }

        // Legs pitch about their own pivot and are placed so their lowest
        // point rests on the ground.
        float[] legXRot = new float[4], legYRot = new float[4], legZRot = new float[4];
        boolean rightNear = side > 0f;
        switch (variant) {
            case SIDE -> {
                // Front legs stretch forward; the hind legs differ by side and
                // roll over with the body.
                legXRot[RF] = 1.5f;
                legXRot[LF] = 1.45f;
                legXRot[RH] = rightNear ? 0.2f : 0.8f;
                legXRot[LH] = rightNear ? 0.8f : 0.2f;
                legZRot[RH] = legZRot[LH] = side * 1.5f;
            }
            case STRETCH -> {
                legXRot[RF] = -1.45f;
                legXRot[LF] = -1.4f;
                legXRot[RH] = 1.45f;
                legXRot[LH] = 1.4f;
            }
            case CURL -> {
                legXRot[RF] = 1.5f;
                legXRot[LF] = 1.5f;
                legXRot[RH] = -1.45f;
                legXRot[LH] = -1.45f;
                legYRot[LH] = -0.3f;
                legYRot[RH] = 0.3f;
            }
        }
        for (int i = 0; i < 4; i++) {
            Part leg = legs[i];
            ModelPart part = leg.part();
            // Model y grows downward and the ground sits at y 24, so this pivot height puts the
            // leg's lowest corner on it.
            float grounded = 24f - lowest(legBoxes[i], legXRot[i], legYRot[i], legZRot[i]);
            if (leg.injected()) {
                // Managed legs blend from wherever the model put them this frame.
                if (p > 0f) {
                    part.y = Mth.lerp(p, part.y, grounded);
                    part.z = Mth.lerp(p, part.z, leg.sleepingZ());
                }
            } else {
                part.y = Mth.lerp(p, leg.standingY(), grounded);
                // Unmanaged legs jump straight to the sleeping z rather than blending.
                part.z = leg.sleepingZ();
            }
            if (p > 0f) part.xRot = Mth.lerp(p, part.xRot, legXRot[i]);
            // Yaw and roll are set outright, so any yaw or roll the model gave the leg is
            // replaced.
            part.yRot = legYRot[i] * p;
            part.zRot = legZRot[i] * p;
        }

        // Only the curled pose rolls the body slightly.
        float bodyRoll = variant == LyingPose.Variant.CURL ? side * 0.12f : 0f;
        if (bodyRollManaged) {
            if (p > 0f) body.part().zRot = Mth.lerp(p, body.part().zRot, bodyRoll);
        } else {
            body.part().zRot = bodyRoll * p;
        }

        // A slow sine of about 0.03 radians lets the head rise and sink with breathing.
        float breath = Mth.sin(ageInTicks * 0.05f) * 0.03f;

        float headX;
        float headY;
        float chin = 0f;
        switch (variant) {
            case SIDE -> {
                headX = headPitch + (longNeck ? 0.5f : 0.3f);
                headY = -side * 0.28f;
            }
            case STRETCH -> {
                // Long necks pitch the head further down.
                headX = headPitch + (longNeck ? 0.75f : 0.2f);
                headY = 0f;
                // Lower the head by the chin drop.
                chin = chinDrop;
            }
            default -> {
                headX = headPitch + 0.35f;
                // An explicit curlYaw overrides the default turn toward the flank.
                float yaw = !Float.isNaN(curlYaw) ? curlYaw : (longNeck ? 1.1f : 1.2f);
                headY = side * yaw;
            }
        }
        // Head drops with the body, plus the chin drop only in the stretch pose; a rig without a
        // head leaves it alone.
        if (head != null) {
            place(head, p, head.standingY() + drop + chin, head.sleepingZ());
            if (p > 0f) head.part().xRot = Mth.lerp(p, head.part().xRot, headX + breath);
            if (p > 0f) head.part().yRot = Mth.lerp(p, head.part().yRot, headY);
        }

        if (tail != null) {
            float tailY = switch (variant) {
                case SIDE -> side * 0.3f;
                case STRETCH -> 0f;
                case CURL -> side * 1.1f;
            };
            if (tailYawManaged) {
                if (p > 0f) tail.yRot = Mth.lerp(p, tail.yRot, tailY);
            } else {
                tail.yRot = tailY * p;
            }
            // A NaN lie pitch leaves the tail's pitch to the model's own animation.
            if (p > 0f && !Float.isNaN(tailLieX)) {
                tail.xRot = Mth.lerp(p, tail.xRot, tailLieX);
            }
        }
    }

    private static void place(Part part, float p, float sleepingY, float sleepingZ) {
        ModelPart m = part.part();
        if (part.injected()) {
            if (p > 0f) {
                // Blends from the value the model set this frame, so the parts keep animating
                // while partly lying.
                m.y = Mth.lerp(p, m.y, sleepingY);
                if (!Float.isNaN(sleepingZ)) m.z = Mth.lerp(p, m.z, sleepingZ);
            }
        } else {
            // Unmanaged parts are rebuilt from standingY each call, so repeated calls do not
            // compound.
            m.y = Mth.lerp(p, part.standingY(), sleepingY);
            if (!Float.isNaN(sleepingZ)) m.z = sleepingZ;
        }
    }
}
