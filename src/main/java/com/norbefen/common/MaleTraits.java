package com.norbefen.common;

import com.norbefen.NorbeFen;
import com.norbefen.NorbeFenConfig;
import com.norbefen.data.AnimalGender;
import com.norbefen.data.AnimalStats;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.Animal;

/**
 * Male-specific traits: a configurable size bonus, applied as a transient {@code scale} attribute
 * modifier (see {@link #applyScale}).
 */
public final class MaleTraits {

    /** Identity of the male-scale transient modifier. */
    public static final ResourceLocation MALE_SCALE_ID = NorbeFen.id("male_scale");

    /** Applies (or removes) the transient male scale bonus. Idempotent. */
    public static void applyScale(Animal animal) {
        AttributeInstance scale = animal.getAttribute(Attributes.SCALE);
        if (scale == null) {
            return;
        }
        // The modifier is always removed first, so repeated calls never stack and a config change
        // takes effect on the next call.
        scale.removeModifier(MALE_SCALE_ID);
        double factor = NorbeFenConfig.maleScale();
        if (NorbeFenConfig.genderEnabled() && NorbeFenConfig.visualDifferences()
                && AnimalStats.gender(animal) == AnimalGender.MALE && factor > 1.0) {
            // A factor of 1.3 adds 0.3 times the base scale. Because the modifier is transient, it
            // is not saved and must be applied again after loading.
            scale.addTransientModifier(new AttributeModifier(MALE_SCALE_ID, factor - 1.0,
                    AttributeModifier.Operation.ADD_MULTIPLIED_BASE));
        }
    }

    private MaleTraits() {
    }
}
