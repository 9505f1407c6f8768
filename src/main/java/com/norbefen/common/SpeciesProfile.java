/*
 * Bundles a species' diet, sleep schedule, combat, breeding, scavenging and prey settings into one
 * immutable record. The nested builder starts from defaults, so callers override only what
 * differs. Each setter returns the same builder so calls chain, and build() passes the current
 * fields into a new record.
 */
package com.norbefen.common;

import java.util.function.Predicate;

import net.minecraft.world.entity.LivingEntity;

/**
 * Per-species behavior profile: what an animal eats, when it sleeps, how it fights and how it
 * breeds.
 */
public record SpeciesProfile(
        AnimalDiet diet,
        SleepSchedule sleep,
        boolean rivalry,
        boolean defendsFemales,
        float attackDamage,
        boolean naturalBreeding,
        int itemHungerThreshold,
        Predicate<LivingEntity> prey,
        int preyGain,
        /** Whether the species uses Brain AI. */
        boolean brainAi) {

    /**
     * Only the diet is required up front; every other setting starts at a builder default.
     */
    public static Builder builder(AnimalDiet diet) {
        return new Builder(diet);
    }

    public static final class Builder {
        private final AnimalDiet diet;
        private SleepSchedule sleep = SleepSchedule.DIURNAL;
        private boolean rivalry = true;
        /**
         * False until defendsFemales() is called, so by default males do not defend females.
         */
        private boolean defends;
        private float damage = 1.5f;
        private boolean natural = true;
        private int itemThreshold = 70;
        /**
         * By default nothing counts as prey, and preyGain stays 0 until prey() sets both together.
         */
        private Predicate<LivingEntity> prey = e -> false;
        private int preyGain;
        private boolean brain;

        private Builder(AnimalDiet diet) {
            this.diet = diet;
        }

        public Builder sleep(SleepSchedule s) {
            this.sleep = s;
            return this;
        }

        public Builder noRivalry() {
            this.rivalry = false;
            return this;
        }

        public Builder defendsFemales() {
            this.defends = true;
            return this;
        }

        public Builder damage(float v) {
            this.damage = v;
            return this;
        }

        /**
         * Natural breeding stays true unless this is called.
         */
        public Builder sterile() {
            this.natural = false;
            return this;
        }

        public Builder scavenger(int threshold) {
            this.itemThreshold = threshold;
            return this;
        }

        public Builder prey(Predicate<LivingEntity> rule, int gain) {
            this.prey = rule;
            this.preyGain = gain;
            return this;
        }

        public Builder brain() {
            this.brain = true;
            return this;
        }

        /**
         * Each call makes a new record from the current settings, so one builder can yield several
         * profiles.
         */
        public SpeciesProfile build() {
            return new SpeciesProfile(diet, sleep, rivalry, defends, damage, natural,
                    itemThreshold, prey, preyGain, brain);
        }
    }
}
