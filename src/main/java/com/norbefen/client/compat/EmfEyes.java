/*
 * Runs as an Entity Model Features animation hook that adjusts a supported animal's model after it
 * has been posed, finding parts by name in the animated part tree. It shows the blink lids of
 * sleeping animals and resting axolotls, tips the head or neck down as a lying pose progresses,
 * and rescales heads, horns or manes by gender. Last, it works out a mouth pose from the final
 * transforms and stores it through PackCompat for held items. Parts are found with a bounded
 * depth-first walk over the child maps that ModelPartAccessor exposes.
 */
package com.norbefen.client.compat;

import com.norbefen.NorbeFen;
import com.norbefen.NorbeFenConfig;
import com.norbefen.client.sleep.LyingPose;
import com.norbefen.common.AnimalTypes;
import com.norbefen.data.AnimalData;
import com.norbefen.data.AnimalGender;
import com.norbefen.data.AnimalStats;
import com.norbefen.mixin.ModelPartAccessor;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.animal.Cat;
import net.minecraft.world.entity.animal.MushroomCow;
import net.minecraft.world.entity.animal.Ocelot;
import net.minecraft.world.entity.animal.axolotl.Axolotl;
import net.minecraft.world.entity.animal.horse.AbstractHorse;
import net.minecraft.world.entity.animal.horse.Llama;

import org.jetbrains.annotations.Nullable;

import traben.entity_model_features.EMFAnimationApi;

/** Adjusts eyelids, head, male parts and the mouth anchor after Entity Model Features has animated a CEM model. */
public final class EmfEyes extends EMFAnimationApi.EMFAnimationHook {
    /**
     * Candidate anchors for a held item, most specific first: mouth takes the first name that
     * resolves to a visible part with cubes, so plain "head" is only the fallback.
     */
    private static final String[] MOUTH_PARTS = {"snout", "snout2", "nose2", "head2", "head"};

    private EmfEyes() {}

    /**
     * Any Exception thrown while registering is logged as a warning and not rethrown, so the mod
     * keeps loading without the hook.
     */
    public static void register() {
        try {
            EMFAnimationApi.registerAnimationHook(new EmfEyes());
        } catch (Exception e) {
            NorbeFen.LOGGER.warn("Immersive Animals: cannot hook into Entity Model Features", e);
        }
    }

    @Override
    public void onAnimationEnd(AnimationContext context, boolean vanilla) {
        Object entity;
        try {
            entity = EMFAnimationApi.getCurrentEntity();
        } catch (Exception ignored) {
            return;
        }
        // Non-animals and types that AnimalTypes rejects are left exactly as Entity Model Features
        // posed them.
        if (!(entity instanceof Animal animal) || !AnimalTypes.isSupported(animal)) {
            return;
        }
        Object root = context.animatingModelRoot();
        if (!(root instanceof ModelPart part)) {
            return;
        }
        AnimalData data = AnimalStats.data(animal);
        // Only axolotls also count their resting state; other animals count only sleeping.
        boolean resting = data.isSleeping()
                || (animal instanceof Axolotl && data.isResting());
        if (resting && NorbeFenConfig.closedEyes()) {
            closeLids(part, animal instanceof MushroomCow, 0);
        }
        lowerHead(animal, part);
        // mouth runs after lowerHead and maleParts, so the stored anchor already includes the
        // extra head tilt and scaling.
        maleParts(animal, part);
        // Remember where a held item should sit in the posed model, or forget it when the hand is empty.
        PackCompat.setMouth(
                animal, animal.getMainHandItem().isEmpty() ? null : mouth(part));
    }

    /**
     * Walks the whole subtree, showing every part named ..._right_blink or ..._left_blink at full
     * y and z scale and restoring full z scale on ..._eyelid parts. Recursion stops once depth
     * exceeds 12.
     */
    private static void closeLids(ModelPart part, boolean slidingLid, int depth) {
        if (depth > 12) {
            return;
        }
        for (var entry : children(part).entrySet()) {
            String name = entry.getKey();
            ModelPart child = entry.getValue();
            if (name.endsWith("right_blink") || name.endsWith("left_blink")) {
                child.visible = true;
                child.skipDraw = false;
                child.yScale = 1.0F;
                child.zScale = 1.0F;
                // Only mooshroom lids have their y offset zeroed; other models keep the animated
                // offset.
                if (slidingLid) {
                    child.y = 0.0F;
                }
            } else if (name.endsWith("right_eyelid") || name.endsWith("left_eyelid")) {
                child.zScale = 1.0F;
            }
            // Recursion continues into every child, matched or not, so nested lid parts under a
            // matched part are handled too.
            closeLids(child, slidingLid, depth + 1);
        }
    }

    /**
     * lyingSink only gates here: types it returns 0 for never get the extra tilt.
     */
    private static void lowerHead(Animal animal, ModelPart root) {
        if (PackCompat.lyingSink(animal.getType()) <= 0.0F) {
            return;
        }
        float progress = LyingPose.progress(animal);
        if (progress <= 0.0F) {
            return;
        }
        // Of the types that pass the gate, horses, donkeys and mules bend at neck2 and the others,
        // llamas included, bend at head2. For example, a horse at progress 0.5 gains 0.60 × 0.5 =
        // 0.30 radians of xRot.
        boolean horse = animal instanceof AbstractHorse && !(animal instanceof Llama);
        ModelPart target = find(root, horse ? "neck2" : "head2");
        if (target != null) {
            // Added rather than assigned, so the tilt stacks on the animated rotation.
            target.xRot += (horse ? 0.60F : 0.35F) * progress;
        }
    }

    private static void maleParts(Animal animal, ModelPart root) {
        boolean male = NorbeFenConfig.visualDifferences()
                && !animal.isBaby()
                && AnimalStats.gender(animal) == AnimalGender.MALE;
        if (animal instanceof Cat || animal instanceof Ocelot) {
            ModelPart head = find(root, "head2");
            if (head != null && male) {
                // Cat and ocelot heads are multiplied onto whatever scale the animation left,
                // while horns and manes below are assigned outright, so non-males are reset to
                // 1.0.
                head.xScale *= 1.15F;
                head.yScale *= 1.04F;
                head.zScale *= 1.06F;
            }
        } else if (animal instanceof MushroomCow) {
            ModelPart horns = find(root, "adult_horns");
            if (horns != null) {
                float s = male ? 1.45F : 1.0F;
                horns.xScale = s;
                horns.yScale = s;
                horns.zScale = s;
            }
        } else if (animal instanceof AbstractHorse && !(animal instanceof Llama)) {
            for (String mane : new String[] {"mane2", "mane3"}) {
                ModelPart part = find(root, mane);
                if (part != null) {
                    part.xScale = male ? 1.70F : 1.0F;
                    part.yScale = male ? 1.08F : 1.0F;
                    part.zScale = male ? 1.30F : 1.0F;
                }
            }
        }
    }

    /**
     * Rebuilds the chosen part's model-space pose by replaying translateAndRotate along its path
     * of ancestors below root, and returns null if no candidate qualifies.
     */
    private static @Nullable PoseStack.Pose mouth(ModelPart root) {
        // The first visible part with cubes, in MOUTH_PARTS order, gives the anchor.
        for (String name : MOUTH_PARTS) {
            List<ModelPart> path = new ArrayList<>();
            if (!path(root, name, path, 0)) {
                continue;
            }
            ModelPart part = path.get(path.size() - 1);
            if (!part.visible) {
                continue;
            }
            List<ModelPart.Cube> cubes = ((ModelPartAccessor) part).norbefen$cubes();
            if (cubes.isEmpty()) {
                continue;
            }
            // Anchor at the horizontal centre, near the bottom front of the part's cubes.
            float minX = Float.MAX_VALUE;
            float maxX = -Float.MAX_VALUE;
            float maxY = -Float.MAX_VALUE;
            float minZ = Float.MAX_VALUE;
            for (var cube : cubes) {
                minX = Math.min(minX, cube.minX);
                maxX = Math.max(maxX, cube.maxX);
                maxY = Math.max(maxY, cube.maxY);
                minZ = Math.min(minZ, cube.minZ);
            }
            PoseStack pose = new PoseStack();
            for (ModelPart node : path) {
                node.translateAndRotate(pose);
            }
            // Pixels are divided by 16 to get model units, and the x sum by 32 to take its
            // midpoint. For cubes spanning x -2..2 with maxY 4 and minZ -6, the translation is 0,
            // 3.5/16 = 0.21875 and -4.5/16 = -0.28125.
            pose.translate((minX + maxX) / 32, (maxY - 0.5F) / 16, (minZ + 1.5F) / 16);
            return pose.last().copy();
        }
        return null;
    }

    private static Map<String, ModelPart> children(ModelPart part) {
        return ((ModelPartAccessor) part).norbefen$children();
    }

    private static @Nullable ModelPart find(ModelPart root, String name) {
        List<ModelPart> path = new ArrayList<>();
        return path(root, name, path, 0) ? path.get(path.size() - 1) : null;
    }

    /**
     * For "head", the keys "emf:head" and "cat_head" match but "baby_head" does not. An exact key
     * matches even if it contains those words.
     */
    private static boolean matches(String key, String name) {
        if (key.equals(name)) {
            return true;
        }
        // Also accept prefixed names, but not baby or headpiece variants.
        return (key.endsWith(":" + name) || key.endsWith("_" + name))
                && !key.contains("baby") && !key.contains("headpiece");
    }

    /**
     * Depth-first search that leaves in out the chain from root's child down to the first match.
     * Entries are pushed before they are tested and popped on failure, and map iteration order
     * decides between several matches.
     */
    private static boolean path(ModelPart part, String name, List<ModelPart> out, int depth) {
        if (depth > 12) {
            return false;
        }
        for (var entry : children(part).entrySet()) {
            out.add(entry.getValue());
            if (matches(entry.getKey(), name)) {
                return true;
            }
            if (path(entry.getValue(), name, out, depth + 1)) {
                return true;
            }
            out.remove(out.size() - 1);
        }
        return false;
    }
}
