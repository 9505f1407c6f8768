/*
 * Decides when animals may breed, and carries out natural breeding on the server. Eligibility
 * combines vanilla state (age, love, riding, sitting) with per-animal data read through
 * AnimalStats and switches from NorbeFenConfig. findNaturalPartner picks the nearest ready male
 * for a female. breedNaturally then re-runs every readiness, species, gender and population check.
 * Only after that does it charge both parents through applyBreedingCost and spawn a baby or, for
 * turtles, set an egg.
 */
package com.norbefen.common;

import com.norbefen.NorbeFenConfig;
import com.norbefen.data.AnimalData;
import com.norbefen.data.AnimalGender;
import com.norbefen.data.AnimalStats;
import com.norbefen.mixin.TurtleAccessor;

import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.animal.Parrot;
import net.minecraft.world.entity.animal.Turtle;
import net.minecraft.world.phys.AABB;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.BabyEntitySpawnEvent;

import org.jetbrains.annotations.Nullable;

public final class BreedingRules {
    /** Partner search radius in blocks. */
    public static final double VANILLA_PARTNER_RANGE = 8.0;

    private BreedingRules() {
    }

    /**
     * False only when genders are enabled, both animals are supported species and both genders are
     * known and equal; unknown gender never blocks.
     */
    public static boolean gendersCompatible(Animal a, Animal b) {
        // Config and support checks come first and short-circuit to true. Example: two supported
        // animals that are both MALE give false, while MALE paired with a null gender gives true.
        if (!NorbeFenConfig.genderEnabled()
                || !AnimalTypes.isSupported(a) || !AnimalTypes.isSupported(b)) {
            return true;
        }
        AnimalGender ga = AnimalStats.gender(a);
        AnimalGender gb = AnimalStats.gender(b);
        return ga == null || gb == null || ga != gb;
    }

    /**
     * An adult, idle, unridden animal of a naturally breeding species that is not in love, sitting or
     * lying, has a gender, is fed enough and whose breeding cooldown has elapsed.
     */
    public static boolean isReadyForNaturalBreeding(Animal animal) {
        // getAge() != 0 rejects both babies, whose age is negative, and parents still on cooldown,
        // whose age is positive, such as the 6000 set by breedNaturally. These cheap vanilla
        // checks run before the profile lookup.
        if (!animal.isAlive() || animal.isBaby() || animal.getAge() != 0 || animal.isInLove()
                || animal.isVehicle() || animal.isPassenger()) {
            return false;
        }
        if (animal instanceof TamableAnimal tamable && tamable.isOrderedToSit()) {
            return false;
        }
        SpeciesProfile profile = AnimalTypes.profile(animal);
        if (profile == null || !profile.naturalBreeding()) {
            return false;
        }
        // The lying flag comes from the animal's attached data; the gender, food and cooldown
        // checks are delegated to AnimalStats.
        AnimalData data = AnimalStats.data(animal);
        return !data.isLying()
                && AnimalStats.gender(animal) != null
                && AnimalStats.isFedEnoughToBreed(animal)
                && AnimalStats.breedingCooldownElapsed(animal);
    }

    public static boolean isOverpopulated(Animal animal) {
        int radius = NorbeFenConfig.populationCheckRadius();
        // The vertical reach is max(8, radius / 2) with integer division. For example, a radius of
        // 32 gives 16 blocks up and down, while a radius of 10 gives 5, which is raised to 8.
        AABB box = animal.getBoundingBox().inflate(radius, Math.max(8, radius / 2), radius);
        // The count includes the animal itself and any babies. For example, with maxAnimalsPerArea
        // at 20, nineteen others plus the animal itself reach the limit.
        int count = animal.level().getEntitiesOfClass(Animal.class, box,
                other -> other.isAlive() && AnimalTypes.sameSpecies(animal, other)).size();
        return count >= NorbeFenConfig.maxAnimalsPerArea();
    }

    /**
     * Nearest male within {@code radius} that can interbreed with the female, is ready for natural
     * breeding and, if tamable, matches her tame state.
     */
    @Nullable
    public static Animal findNaturalPartner(Animal female, double radius) {
        // Stays false for a non-tamable female, so any tamable candidate must then be untamed.
        boolean femaleTame = female instanceof TamableAnimal t && t.isTame();
        // The vertical search is fixed at 4 blocks, whatever the radius. The female's own
        // readiness is not checked here.
        List<Animal> candidates = female.level().getEntitiesOfClass(Animal.class,
                female.getBoundingBox().inflate(radius, 4.0, radius),
                other -> other != female && AnimalTypes.canInterbreed(female, other)
                        && AnimalStats.gender(other) == AnimalGender.MALE
                        && (!(other instanceof TamableAnimal ot) || ot.isTame() == femaleTame)
                        && isReadyForNaturalBreeding(other));
        Animal best = null;
        double bestDist = Double.MAX_VALUE;
        for (Animal candidate : candidates) {
            double dist = female.distanceToSqr(candidate);
            // The strict < keeps the first candidate found when distances tie; with no candidates,
            // best stays null.
            if (dist < bestDist) {
                bestDist = dist;
                best = candidate;
            }
        }
        return best;
    }

    /**
     * Whether an adult of the same species with a compatible gender is nearby; on the server it must
     * also be able to fall in love or already be in love.
     */
    public static boolean hasCompatiblePartnerNearby(Animal animal) {
        // On the client, the age and love condition below is skipped, so only species, adulthood,
        // gender and tame state count there.
        boolean server = !animal.level().isClientSide();
        boolean tame = animal instanceof TamableAnimal t && t.isTame();
        return !animal.level().getEntitiesOfClass(Animal.class, animal.getBoundingBox().inflate(VANILLA_PARTNER_RANGE),
                other -> other != animal && other.isAlive() && !other.isBaby()
                        && AnimalTypes.sameSpecies(animal, other)
                        && gendersCompatible(animal, other)
                        && (!(other instanceof TamableAnimal ot) || (!tame || ot.isTame()))
                        && (!server || other.getAge() == 0 && (other.isInLove() || other.canFallInLove()))
        ).isEmpty();
    }

    /** Breeds two ready parents on the server; turtles get an egg instead of a spawned baby. */
    public static void breedNaturally(ServerLevel level, Animal mother, Animal father) {
        // Everything is re-checked here, so a pair that is not ready at the moment of the call is
        // refused without side effects. Overpopulation is measured around the mother only.
        if (!isReadyForNaturalBreeding(mother)
                || !isReadyForNaturalBreeding(father)
                || !AnimalTypes.canInterbreed(mother, father)
                || !gendersCompatible(mother, father)
                || isOverpopulated(mother)) {
            return;
        }

        long now = level.getGameTime();
        // The turtle path spawns no entity and posts no BabyEntitySpawnEvent. It flags the egg
        // through the accessor and broadcasts event 18 for the mother only.
        if (mother instanceof Turtle turtle) {
            applyBreedingCost(mother, now);
            applyBreedingCost(father, now);
            // A positive age of 6000 makes isReadyForNaturalBreeding reject both parents until
            // their age counts back to 0.
            mother.setAge(6000);
            father.setAge(6000);
            ((TurtleAccessor) turtle).norbefen$setHasEgg(true);
            level.broadcastEntityEvent(mother, (byte) 18);
            return;
        }

        AgeableMob baby = mother.getBreedOffspring(level, father);
        // Fallback used when the offspring call yields nothing for two parrots: the chick takes
        // the mother's or the father's variant with equal chance. If create returns null, baby
        // stays null.
        if (baby == null && mother instanceof Parrot motherParrot && father instanceof Parrot fatherParrot) {
            Parrot chick = EntityType.PARROT.create(level);
            if (chick != null) {
                chick.setVariant(level.random.nextBoolean() ? motherParrot.getVariant() : fatherParrot.getVariant());
            }
            baby = chick;
        }

        // The event is posted even when baby is null, and listeners may replace the child, so the
        // child is read back from the event.
        BabyEntitySpawnEvent spawned = new BabyEntitySpawnEvent(mother, father, baby);
        boolean cancelled = NeoForge.EVENT_BUS.post(spawned).isCanceled();
        baby = spawned.getChild();

        // Cost, cooldown and love reset are applied before the cancellation check, so parents pay
        // even when the event is cancelled or no baby exists.
        applyBreedingCost(mother, now);
        applyBreedingCost(father, now);
        mother.setAge(6000);
        father.setAge(6000);
        mother.resetLove();
        father.resetLove();

        if (cancelled || baby == null) {
            return;
        }

        // The child is forced into baby state and placed at the mother's position with zero
        // rotation before it is added to the level.
        baby.setBaby(true);
        baby.moveTo(mother.getX(), mother.getY(), mother.getZ(), 0.0F, 0.0F);
        // Parent UUIDs are recorded only when the child is an Animal, because AnimalStats.data
        // takes an Animal.
        if (baby instanceof Animal childAnimal) {
            AnimalStats.data(childAnimal).setParents(mother.getUUID(), father.getUUID());
        }
        level.addFreshEntityWithPassengers(baby);
        level.broadcastEntityEvent(mother, (byte) 18);
        level.broadcastEntityEvent(father, (byte) 18);
    }

    /**
     * Always stamps the breeding time. Hunger changes only when both hunger and requireFood are
     * enabled, and then by passing the negative of BREEDING_COST to addHunger.
     */
    public static void applyBreedingCost(Animal parent, long gameTime) {
        AnimalData data = AnimalStats.data(parent);
        data.setLastBreedingTime(gameTime);
        if (NorbeFenConfig.hungerEnabled() && NorbeFenConfig.requireFood()) {
            data.addHunger(-AnimalData.BREEDING_COST, gameTime);
        }
    }
}
