package com.norbefen.common;

import com.norbefen.NorbeFen;
import com.norbefen.NorbeFenConfig;
import com.norbefen.data.AnimalStats;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.animal.Cat;
import net.minecraft.world.entity.animal.Wolf;

/**
 * Feeding growth: a well-nourished adult that is fed grows toward a bigger size.
 *
 * <p>Growth is layered on the animal's existing scale, never a replacement. Two permanent
 * modifiers do the work — {@link #SCALE_ID} makes the animal bigger, and {@link #HEALTH_ID}
 * adds the same fraction to its max health.
 *
 * <p>Growth stops once the total scale reaches {@link #MAX_SIZE}.
 */
public final class FeedGrowth {

    public static final ResourceLocation SCALE_ID = NorbeFen.id("fed_growth");
    public static final ResourceLocation HEALTH_ID = NorbeFen.id("fed_growth_health");

    /** The ceiling for the animal's total scale. */
    public static final double MAX_SIZE = 2.0;
    /** Growth added per feed. */
    private static final double STEP = 0.05;

    /** A hunger level below this counts as starving. */
    public static final int STARVING_BELOW = 30;

    /** The amount of the growth scale modifier, or 0 when the animal has not grown. */
    public static double growth(Animal animal) {
        AttributeInstance scale = animal.getAttribute(Attributes.SCALE);
        AttributeModifier mod = scale != null ? scale.getModifier(SCALE_ID) : null;
        return mod != null ? mod.amount() : 0;
    }

    /**
     * The loot multiplier of a fed adult: 1 for an ungrown animal, rising to 6 as its growth
     * approaches the size ceiling.
     */
    public static double dropMultiplier(Animal animal) {
        double growth = growth(animal);
        AttributeInstance scale = animal.getAttribute(Attributes.SCALE);
        // Returns 1 when fattening is disabled, even for animals that grew earlier.
        if (growth <= 0 || scale == null || !NorbeFenConfig.fattening()) {
            return 1;
        }
        double base = scale.getBaseValue();
        // Growth is an ADD_MULTIPLIED_BASE amount, so it contributes base × growth to the scale.
        // Subtracting it leaves the scale from other sources, such as the male bonus.
        double withoutGrowth = scale.getValue() - base * growth; // the scale without feeding growth
        double room = MAX_SIZE - withoutGrowth;                  // total growth possible
        // How far along the way to full size the animal is.
        double fraction = room > 0 ? Math.min(1.0, base * growth / room) : 1.0;
        return 1.0 + 5.0 * fraction;
    }

    /** Whether the animal has reached its full growth. */
    public static boolean isMaxGrown(Animal animal) {
        AttributeInstance scale = animal.getAttribute(Attributes.SCALE);
        double growth = growth(animal);
        if (scale == null || growth <= 0) {
            return false;
        }
        double base = scale.getBaseValue();
        double withoutGrowth = scale.getValue() - base * growth;
        // Uses the same ceiling as grow, minus a small tolerance so floating-point error still
        // counts as fully grown.
        return growth >= (MAX_SIZE - withoutGrowth) / base - 0.001;
    }

    /**
     * Grows the animal one step. Returns true if it actually grew, false if it was already full
     * grown or cannot grow. Babies do not grow.
     */
    public static boolean grow(Animal animal) {
        AttributeInstance scale = animal.getAttribute(Attributes.SCALE);
        AttributeInstance health = animal.getAttribute(Attributes.MAX_HEALTH);
        if (scale == null || health == null || animal.isBaby()) {
            return false;
        }
        if (!NorbeFenConfig.fattening()) {
            return false;
        }
        double base = scale.getBaseValue();
        double current = growth(animal);
        // The growth ceiling: MAX_SIZE total, minus the scale from other sources.
        double withoutGrowth = scale.getValue() - base * current;
        // The ceiling is never negative. If other modifiers already push the scale to 2.0 or more,
        // the animal cannot grow at all.
        double max = Math.max(0, (MAX_SIZE - withoutGrowth) / base);
        if (current >= max - 0.0001) {
            return false;
        }
        // The last step is clamped to exactly the ceiling, so the final feed can add less than
        // 0.05.
        double next = Math.min(max, current + STEP);

        // The modifier is removed before it is re-added, because adding a modifier with an
        // existing id is not allowed; this keeps a single growth modifier.
        scale.removeModifier(SCALE_ID);
        scale.addPermanentModifier(new AttributeModifier(SCALE_ID, next,
                AttributeModifier.Operation.ADD_MULTIPLIED_BASE));

        // Max health grows by the same fraction, and current health grows with it.
        float oldMax = animal.getMaxHealth();
        health.removeModifier(HEALTH_ID);
        health.addPermanentModifier(new AttributeModifier(HEALTH_ID, next,
                AttributeModifier.Operation.ADD_MULTIPLIED_BASE));
        animal.heal(animal.getMaxHealth() - oldMax);

        // A fully grown animal gets a step-height bonus.
        AttributeInstance step = animal.getAttribute(Attributes.STEP_HEIGHT);
        // The step bonus is added only once, when the ceiling is reached; shrink removes it.
        if (step != null && next >= max - 0.0001 && step.getModifier(STEP_ID) == null) {
            step.addPermanentModifier(new AttributeModifier(STEP_ID, 0.5,
                    AttributeModifier.Operation.ADD_VALUE));
        }
        return true;
    }

    /** Step-height bonus granted at full growth. */
    public static final ResourceLocation STEP_ID = NorbeFen.id("fed_growth_step");

    /** What a feeding actually did, so each caller can react differently. */
    public enum EatResult {
        /** Nourishment consumed (hunger topped up). The animal did NOT grow. */
        FED,
        /** The animal grew one step. */
        GREW,
        /** The animal was already full grown — eaten with no further growth. */
        MAX_SIZE
    }

    /**
     * The unified eating outcome. An animal that is not full gains hunger and does not grow; a full
     * adult (or any adult when hunger is disabled) grows instead, with a happy-villager cue.
     */
    public static EatResult eat(Animal animal) {
        // Hunger 95 or higher counts as full. With hunger disabled, every adult feeding goes
        // toward growth.
        boolean full = !NorbeFenConfig.hungerEnabled() || AnimalStats.hunger(animal) >= 95;
        if (full && !animal.isBaby()) {
            if (grow(animal)) {
                if (animal.level() instanceof ServerLevel server) {
                    server.sendParticles(ParticleTypes.HAPPY_VILLAGER, animal.getX(),
                            animal.getY() + animal.getBbHeight() * 0.6, animal.getZ(), 6,
                            animal.getBbWidth() * 0.4, 0.3, animal.getBbWidth() * 0.4, 0.0);
                }
                return EatResult.GREW;
            }
            // A full adult that cannot grow still reports the food as eaten.
            return EatResult.MAX_SIZE;
        }
        // Not full: the animal eats the food for nourishment rather than growing.
        AnimalStats.feed(animal, AnimalStats.FOOD_GAIN);
        return EatResult.FED;
    }

    /**
     * Shrinks the animal one step — the inverse of {@link #grow}. Current health is clamped to the
     * new max. Returns false if there was nothing to shed or the attributes are missing.
     */
    public static boolean shrink(Animal animal) {
        AttributeInstance scale = animal.getAttribute(Attributes.SCALE);
        AttributeInstance health = animal.getAttribute(Attributes.MAX_HEALTH);
        double current = growth(animal);
        if (scale == null || health == null || current <= 0) {
            return false;
        }
        // Full growth is checked before shrinking, since afterwards the animal is no longer at the
        // ceiling.
        boolean wasMax = isMaxGrown(animal);
        double next = Math.max(0, current - STEP);

        // Rebuild both growth modifiers from scratch.
        scale.removeModifier(SCALE_ID);
        health.removeModifier(HEALTH_ID);
        // A near-zero amount drops the modifiers entirely, so growth() returns 0 rather than a
        // tiny leftover.
        if (next > 0.0001) {
            scale.addPermanentModifier(new AttributeModifier(SCALE_ID, next,
                    AttributeModifier.Operation.ADD_MULTIPLIED_BASE));
            health.addPermanentModifier(new AttributeModifier(HEALTH_ID, next,
                    AttributeModifier.Operation.ADD_MULTIPLIED_BASE));
        }
        if (animal.getHealth() > animal.getMaxHealth()) {
            animal.setHealth(animal.getMaxHealth());
        }
        // Leaving full growth removes the step bonus, and wolves and cats drop their riders.
        if (wasMax) {
            AttributeInstance step = animal.getAttribute(Attributes.STEP_HEIGHT);
            if (step != null) {
                step.removeModifier(STEP_ID);
            }
            if (animal.isVehicle() && (animal instanceof Wolf
                    || animal instanceof Cat)) {
                animal.ejectPassengers();
            }
        }
        return true;
    }

    private FeedGrowth() {
    }
}
