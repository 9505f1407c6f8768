/*
 * Supplies GeckoLib with the model, texture and animation locations for one GeoSpecies, and
 * adjusts the animated bones of the entity being drawn on each frame. The texture lookup that
 * receives a renderer asks the AnimalGeoRenderer for its current entity and picks the variant
 * texture. It then lets SleepingTextures substitute a sleeping texture before falling back to
 * PackCompat. setCustomAnimations runs after the base animation pass: it resets bone visibility,
 * adds look rotation and baby scale to the head, eases root bones down while lying, and then
 * clears change markers. isAdultMale is shared with the renderer's male-part layer, so both agree
 * on which animals show male parts.
 */
package com.norbefen.client.gecko;

import com.norbefen.NorbeFenConfig;
import com.norbefen.client.compat.PackCompat;
import com.norbefen.client.sleep.SleepingTextures;
import com.norbefen.data.AnimalData;
import com.norbefen.data.AnimalGender;
import com.norbefen.data.AnimalStats;
import com.norbefen.variant.AnimalVariants;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.animal.Animal;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.model.data.EntityModelData;
import software.bernie.geckolib.renderer.GeoRenderer;

/**
 * Resolves geometry, textures and animations of a replaced vanilla animal and applies the
 * per-entity bone tweaks: hidden layer bones, head tracking, baby head scale and the eased
 * lowering while lying down.
 */
public class AnimalGeoModel extends GeoModel<ReplacedAnimal> {
    /**
     * Ticks the lie-down or get-up transition takes; elapsed time is divided by this and clamped,
     * so 5 ticks in gives progress 0.5.
     */
    private static final float LIE_TICKS = 10.0F;
    /**
     * Together with the renderer's 0.5 baby pose scale, a baby's head ends up at 0.5 × 1.7 = 0.85
     * of adult size.
     */
    private static final float BABY_HEAD_SCALE = 1.7F;

    private final GeoSpecies species;

    public AnimalGeoModel(GeoSpecies species) {
        this.species = species;
    }

    @Override
    public ResourceLocation getModelResource(ReplacedAnimal animal) {
        return species.modelResource();
    }

    @Override
    public ResourceLocation getTextureResource(ReplacedAnimal animal) {
        return PackCompat.vanillaTexture(species.texture());
    }

    @Override
    public ResourceLocation getTextureResource(ReplacedAnimal animal,
            @Nullable GeoRenderer<ReplacedAnimal> renderer) {
        // Without an AnimalGeoRenderer that has a current entity, no variant or sleep state can be
        // read, so only the species' default texture is possible.
        if (!(renderer instanceof AnimalGeoRenderer ar) || ar.getCurrentEntity() == null) {
            return PackCompat.vanillaTexture(species.texture());
        }
        Animal entity = ar.getCurrentEntity();
        String variant = AnimalVariants.name(entity);
        // Entities without a variant name fall back to the species texture.
        ResourceLocation base = variant != null
                ? AnimalVariants.texture(species.model(), variant)
                : species.texture();
        ResourceLocation sleep = SleepingTextures.forEntity(ar.getCurrentEntity(), base, true);
        // This is a reference comparison: any result other than the passed base is returned
        // directly, skipping PackCompat, and only an unchanged base goes through
        // PackCompat.vanillaTexture.
        return sleep != base ? sleep : PackCompat.vanillaTexture(base);
    }

    @Override
    public ResourceLocation getAnimationResource(ReplacedAnimal animal) {
        return species.animationResource();
    }

    @Override
    public void setCustomAnimations(ReplacedAnimal animal, long instanceId,
            AnimationState<ReplacedAnimal> state) {
        // The base animations are applied first, so the tweaks below add on top of the animated
        // values rather than being overwritten.
        super.setCustomAnimations(animal, instanceId, state);
        Entity live = state.getData(DataTickets.ENTITY);
        // Without a live Animal there is no data to read, and the bones keep exactly what the
        // animation set.
        if (!(live instanceof Animal entity)) {
            return;
        }
        AnimalData data = AnimalStats.data(entity);
        boolean maleVisible = isAdultMale(entity);

        // male parts and fur are drawn by their own layers; plain horns give way to them on adult males
        for (GeoBone bone : getAnimationProcessor().getRegisteredBones()) {
            String name = bone.getName();
            if (GeoBones.isMalePart(name) || GeoBones.isFur(name)) {
                bone.setHidden(true);
            } else {
                // Every other bone's hidden flag is set explicitly each frame rather than only
                // ever hidden, which undoes visibility left behind by earlier BonePassLayer passes
                // on the same bones.
                bone.setHidden("horns".equals(name) && maleVisible);
            }
        }

        GeoBone head = getAnimationProcessor().getBone("head");
        if (head != null) {
            // the head follows the look direction unless the animal sleeps
            EntityModelData model = state.getData(DataTickets.ENTITY_MODEL_DATA);
            if (model != null && !data.isSleeping()) {
                // Look angles arrive in degrees and are added to the animated rotation in radians;
                // for example, a 30° head pitch adds about 0.52 rad.
                head.setRotX(head.getRotX() + model.headPitch() * Mth.DEG_TO_RAD);
                head.setRotY(head.getRotY() + model.netHeadYaw() * Mth.DEG_TO_RAD);
            }
            // The scale is assigned outright every frame, so an animal that grows up returns to 1.
            float headScale = entity.isBaby() ? BABY_HEAD_SCALE : 1.0F;
            head.setScaleX(headScale);
            head.setScaleY(headScale);
            head.setScaleZ(headScale);
        }

        // lying down and getting up lower or raise the root bones over LIE_TICKS
        float elapsed = entity.level().getGameTime() - data.getLyingChangeTime()
                + state.getPartialTick();
        float progress = Mth.clamp(elapsed / LIE_TICKS, 0.0F, 1.0F);
        // Lying runs 0 → 1 and getting up runs 1 → 0; long after either change, progress stays at
        // 1, so a standing animal has lowered 0 and skips the loop.
        float lowered = data.isLying() ? progress : 1.0F - progress;
        if (lowered > 0.0F) {
            // For example, smooth(0.45) = 0.2025 × 2.1 ≈ 0.425, so a cow with lowerPixels 9.5 sits
            // about 4.0 pixels lower.
            float offset = species.lowerPixels() * smooth(lowered);
            for (GeoBone bone : getAnimationProcessor().getRegisteredBones()) {
                // Only root bones are moved; their children follow through the bone hierarchy.
                if (bone.getParent() == null) {
                    bone.setPosY(bone.getPosY() - offset);
                }
            }
        }

        // clear the bones' change markers for the next frame
        for (GeoBone bone : getAnimationProcessor().getRegisteredBones()) {
            bone.resetStateChanges();
        }
    }

    /** Smoothstep easing. */
    private static float smooth(float t) {
        // Maps 0 to 0 and 1 to 1 with zero slope at both ends, so the drop starts and stops
        // gently; 0.5 maps to 0.5.
        return t * t * (3.0F - 2.0F * t);
    }

    /** Adult males of the gendered species. */
    static boolean isAdultMale(Animal entity) {
        // Requires the visual-differences config option, an adult, and MALE gender; a baby or a
        // disabled option never counts as male here.
        return NorbeFenConfig.visualDifferences()
                && !entity.isBaby()
                && AnimalStats.gender(entity) == AnimalGender.MALE;
    }

}
