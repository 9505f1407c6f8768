/*
 * Adds the mod's goals to an animal's goal selector once, choosing them from its SpeciesProfile.
 * inject first adds priority-1 goals, then reads the species' vanilla goals to find a base
 * priority, then adds survival goals at that base. addSpeciesGoals then adds herding, per-species
 * habits and replacements for some vanilla goals. AnimalNaturalBreedGoal is added for every
 * profiled animal and serves as the marker that stops a second injection.
 */
package com.norbefen.ai;

import com.norbefen.NorbeFenConfig;
import com.norbefen.behavior.AnimalTraitsGoal;
import com.norbefen.behavior.CallYoungGoal;
import com.norbefen.behavior.CamelDrinkGoal;
import com.norbefen.behavior.CarryFoodGoal;
import com.norbefen.behavior.CatAmbushGoal;
import com.norbefen.behavior.CatGiftGoal;
import com.norbefen.behavior.CatScratchGoal;
import com.norbefen.behavior.ClimbHighGoal;
import com.norbefen.behavior.EatHeldFoodGoal;
import com.norbefen.behavior.FoxCacheGoal;
import com.norbefen.behavior.HerdGoal;
import com.norbefen.behavior.HungryHuntGoal;
import com.norbefen.behavior.MotherFeedGoal;
import com.norbefen.behavior.PigWallowGoal;
import com.norbefen.behavior.PolarBearFishGoal;
import com.norbefen.behavior.RabbitBurrowGoal;
import com.norbefen.behavior.RainShelterGoal;
import com.norbefen.behavior.TurtleHatchlingGoal;
import com.norbefen.common.AnimalDiet;
import com.norbefen.common.AnimalTypes;
import com.norbefen.common.SpeciesProfile;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.ai.goal.EatBlockGoal;
import net.minecraft.world.entity.ai.goal.FollowParentGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.WrappedGoal;
import net.minecraft.world.entity.ai.goal.target.NonTameRandomTargetGoal;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.animal.Cat;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.entity.animal.Fox;
import net.minecraft.world.entity.animal.Ocelot;
import net.minecraft.world.entity.animal.Panda;
import net.minecraft.world.entity.animal.Pig;
import net.minecraft.world.entity.animal.PolarBear;
import net.minecraft.world.entity.animal.Rabbit;
import net.minecraft.world.entity.animal.Sheep;
import net.minecraft.world.entity.animal.Turtle;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.entity.animal.camel.Camel;
import net.minecraft.world.entity.animal.goat.Goat;
import net.minecraft.world.entity.animal.horse.AbstractHorse;
import net.minecraft.world.entity.animal.horse.Donkey;
import net.minecraft.world.entity.animal.horse.Horse;
import net.minecraft.world.entity.animal.horse.Llama;

/**
 * Injects the Animal AI priority ladder into each vanilla species: emergency
 * goals at priority 1, survival instincts at a base priority derived from the
 * species' vanilla goals, and species-specific behaviours. Goals are chosen
 * from the species' {@link com.norbefen.common.SpeciesProfile}.
 */
public final class GoalInjector {
    /**
     * Static helpers only; no instances.
     */
    private GoalInjector() {}

    /**
     * Base priority when no vanilla follow or stroll goal exists, and also the target tier whose
     * random-target goal wolves lose.
     */
    private static final int FALLBACK_PRIORITY = 5;

    public static void inject(Animal animal) {
        SpeciesProfile profile = AnimalTypes.profile(animal);
        // Animals without a profile are left untouched.
        if (profile == null) return;
        GoalSelector selector = animal.goalSelector;

        // Skip animals that already have our goals.
        for (WrappedGoal wrapped : selector.getAvailableGoals()) {
            // A second call finds the breed goal from the first and adds nothing.
            if (wrapped.getGoal() instanceof AnimalNaturalBreedGoal) return;
        }

        // ---- Priority 1: danger above all else. ----
        selector.addGoal(1, new AnimalCombatGoal(animal));
        selector.addGoal(1, new AnimalFleeGoal(animal));
        // No sleep goal for foxes.
        if (!(animal instanceof Fox)) {
            selector.addGoal(1, new AnimalSleepGoal(animal, profile));
        }

        // Traits go to priority 9, behind the other goals added here.
        selector.addGoal(9, new AnimalTraitsGoal(animal));

        // Species overrides of the driving instincts.
        if (animal instanceof Rabbit) {
            selector.addGoal(1, new RabbitBurrowGoal(animal));
        } else if (animal instanceof Turtle) {
            selector.addGoal(1, new TurtleHatchlingGoal(animal));
        }

        // ---- Survival instincts, just above the vanilla wandering goals. ----
        int base = basePriority(selector);
        selector.addGoal(base, new AnimalGuardFemalesGoal(animal));
        selector.addGoal(base, new AnimalNaturalBreedGoal(animal, 1.0));
        // Species flagged brainAi get neither the follow-parent nor the crop goal.
        if (!profile.brainAi()) {
            selector.addGoal(base, new AnimalFollowParentGoal(animal, 1.1));
        }
        AnimalDiet diet = profile.diet();
        // Food search is added when the diet has graze entries or a non-null item list.
        if (!(diet.graze().isEmpty() && diet.items() == null)) {
            selector.addGoal(base, new AnimalFindFoodGoal(animal, diet,
                    profile.itemHungerThreshold(), 1.0));
        }
        if (!diet.crops().isEmpty() && !profile.brainAi()) {
            selector.addGoal(base, new AnimalEatCropGoal(animal, diet, 1.0));
        }

        // ---- Species-specific goals. ----
        addSpeciesGoals(animal, selector, base);
    }

    /**
     * Herd goals sit at base + 1, just behind the survival goals; camels get their own herd
     * parameters.
     */
    private static void addSpeciesGoals(Animal animal, GoalSelector selector, int base) {
        if (animal instanceof Camel) {
            selector.addGoal(base + 1, new HerdGoal(animal, 6.0, 3.0, true));
        } else if (animal instanceof Cow
                || animal instanceof Sheep
                || animal instanceof Horse
                || animal instanceof Donkey
                || animal instanceof Llama
                || animal instanceof Goat) {
            selector.addGoal(base + 1, new HerdGoal(animal, 10.0, 5.0, false));
        }

        // Sheep lose the vanilla grass-eating goal.
        if (animal instanceof Sheep) {
            // Goals are collected first and removed afterwards, so the selector's goal set is not
            // changed while it is being iterated.
            List<Goal> vanilla = new ArrayList<>();
            for (WrappedGoal wrapped : selector.getAvailableGoals()) {
                if (wrapped.getGoal() instanceof EatBlockGoal) {
                    vanilla.add(wrapped.getGoal());
                }
            }
            vanilla.forEach(selector::removeGoal);
        }

        // Hungry wolves hunt at the vanilla prey tier.
        if (animal instanceof Wolf wolf && NorbeFenConfig.wolfHunting()) {
            List<Goal> vanilla = new ArrayList<>();
            for (WrappedGoal wrapped : wolf.targetSelector.getAvailableGoals()) {
                // Only a random-target goal at exactly priority 5 is swapped, and HungryHuntGoal
                // takes that same tier.
                if (wrapped.getPriority() == FALLBACK_PRIORITY
                        && wrapped.getGoal() instanceof NonTameRandomTargetGoal) {
                    vanilla.add(wrapped.getGoal());
                }
            }
            vanilla.forEach(wolf.targetSelector::removeGoal);
            wolf.targetSelector.addGoal(FALLBACK_PRIORITY, new HungryHuntGoal(wolf));
        }

        selector.addGoal(base, new RainShelterGoal(animal));

        // Carriers: eat what you hold, shuttle food to the young.
        if (CarryFoodGoal.isCarrier(animal)) {
            // Carrier goals go to priority 2, ahead of the base tier.
            selector.addGoal(2, new EatHeldFoodGoal(animal));
            selector.addGoal(2, new CarryFoodGoal(animal));
            selector.addGoal(2, new MotherFeedGoal(animal));
        }

        // Mothers (and panda/bear dams) call their young.
        if (animal instanceof Cow || animal instanceof Sheep || animal instanceof Pig
                || animal instanceof AbstractHorse || animal instanceof Goat
                || animal instanceof Panda || animal instanceof PolarBear) {
            // Species listed here get the call-young goal at the base tier.
            selector.addGoal(base, new CallYoungGoal(animal));
        }

        // Habitual behaviours.
        if (animal instanceof Pig) {
            selector.addGoal(base, new PigWallowGoal(animal));
        } else if (animal instanceof Camel) {
            selector.addGoal(base, new CamelDrinkGoal(animal));
        } else if (animal instanceof Goat) {
            selector.addGoal(base, new ClimbHighGoal(animal));
        } else if (animal instanceof Fox) {
            selector.addGoal(base, new FoxCacheGoal(animal));
        } else if (animal instanceof Cat || animal instanceof Ocelot) {
            selector.addGoal(base, new CatAmbushGoal(animal));
            selector.addGoal(base, new CatScratchGoal(animal));
            if (animal instanceof Cat) selector.addGoal(base, new CatGiftGoal(animal));
        } else if (animal instanceof PolarBear) {
            selector.addGoal(base, new PolarBearFishGoal(animal));
        }
    }

    /**
     * Base ladder priority derived from the species' own vanilla goals: our
     * behaviours land exactly where vanilla's follow-parent goal sits. Without
     * one they sit one tier above the lowest-numbered wandering goal, else at
     * the fallback priority.
     */
    private static int basePriority(GoalSelector selector) {
        // With several follow-parent goals the last one seen wins; for stroll goals the lowest
        // number wins. Example: stroll at 6 with no parent gives 5; stroll at 1 gives max(1, 0) =
        // 1; none of either gives 5.
        int parent = -1;
        int wander = -1;
        for (WrappedGoal wrapped : selector.getAvailableGoals()) {
            if (wrapped.getGoal() instanceof FollowParentGoal) {
                parent = wrapped.getPriority();
            } else if (wrapped.getGoal() instanceof RandomStrollGoal
                    && (wander < 0 || wrapped.getPriority() < wander)) {
                wander = wrapped.getPriority();
            }
        }
        if (parent >= 0) return parent;
        if (wander >= 0) return Math.max(1, wander - 1);
        return FALLBACK_PRIORITY;
    }
}
