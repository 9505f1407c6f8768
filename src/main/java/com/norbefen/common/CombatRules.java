package com.norbefen.common;

import com.norbefen.NorbeFen;
import com.norbefen.NorbeFenConfig;
import com.norbefen.ai.AnimalMovement;
import com.norbefen.data.AnimalData;
import com.norbefen.data.AnimalGender;
import com.norbefen.data.AnimalStats;
import com.norbefen.network.AnimalActionPayload;
import com.norbefen.network.ModNetwork;

import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.Difficulty;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.animal.Sheep;
import net.minecraft.world.entity.animal.goat.Goat;
import net.minecraft.world.entity.animal.horse.AbstractHorse;
import net.minecraft.world.entity.animal.horse.Llama;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

/**
 * The violent side of male behaviour: protecting females from players and challenging rival males
 * of the same species into a fight.
 *
 * <p>Rival fights never kill: damage is clamped so the rival keeps at least one health point, and the
 * fight ends once the rival drops to low health.
 */
public final class CombatRules {

    private CombatRules() {}

    /** Damage type for hits between rival males. */
    public static final ResourceKey<DamageType> RIVAL_ATTACK =
            ResourceKey.create(Registries.DAMAGE_TYPE, NorbeFen.id("rival_attack"));

    /**
     * Radius for the female check that gates a rivalry; vertical reach is fixed at 4 blocks.
     */
    private static final double FEMALE_RANGE = 10.0;
    /**
     * Radius for finding a rival male, with 3 blocks of vertical reach, so a rival is always
     * closer than the farthest qualifying female.
     */
    private static final double RIVAL_RANGE = 8.0;
    private static final double DEFEND_RANGE = 12.0;
    /**
     * Caps how many males answer one attack on a female, so a whole herd never piles onto a
     * player.
     */
    private static final int MAX_DEFENDERS = 2;
    /** Beyond this distance a combat target is no longer valid. */
    public static final double MAX_COMBAT_DISTANCE = 24.0;
    /**
     * All durations are in game ticks at 20 per second: 600 is a 30-second fight window, 1200 is
     * one minute, 6000 is five minutes.
     */
    private static final int RIVAL_FIGHT_TICKS = 600;
    private static final int DEFEND_TICKS = 400;
    private static final int GUARD_TICKS = 1200;
    private static final int WINNER_COOLDOWN = 1200;
    /**
     * The loser waits five times longer than the winner before it can start another rivalry.
     */
    private static final int LOSER_COOLDOWN = 6000;
    /**
     * The flee window gets 0 to 79 extra random ticks on top of this, so flight lasts 200 to 279
     * ticks.
     */
    private static final int FLEE_TICKS = 200;

    /** The data-driven combat strength of {@code animal}'s species. */
    public static float attackDamage(Animal animal) {
        SpeciesProfile profile = AnimalTypes.profile(animal);
        // Species without a profile fall back to 1.5 damage, the same default the profile builder
        // uses.
        return profile != null ? profile.attackDamage() : 1.5f;
    }

    /** Whether males of {@code animal}'s species defend females. */
    public static boolean defendsFemales(Animal animal) {
        SpeciesProfile profile = AnimalTypes.profile(animal);
        return profile != null && profile.defendsFemales();
    }

    private static boolean hasRivalry(Animal animal) {
        SpeciesProfile profile = AnimalTypes.profile(animal);
        return profile != null && profile.rivalry();
    }

    /** Whether this species charges with a knockback impact rather than biting or spitting. */
    public static boolean charges(Animal animal) {
        return animal instanceof Sheep || animal instanceof Goat;
    }

    /** Whether this species spits at a player instead of contact-attacking them. */
    public static boolean spitsAt(Animal animal, LivingEntity target) {
        return animal instanceof Llama && target instanceof Player;
    }

    /**
     * Low health is health at or below the configured fraction of max; with max 20 and fraction
     * 0.25, that is 5 or less.
     */
    public static boolean isLowHealth(LivingEntity animal) {
        return animal.getHealth() <= animal.getMaxHealth()
                * NorbeFenConfig.fleeHealthFraction();
    }

    public static boolean isFleeing(Animal animal) {
        AnimalData data = AnimalStats.data(animal);
        // Both flee and combat state lapse by game time alone, so stale targets need no explicit
        // clearing.
        return data.getFleeFrom() != null && animal.level().getGameTime() < data.getFleeUntil();
    }

    public static boolean isInCombat(Animal animal) {
        AnimalData data = AnimalStats.data(animal);
        return data.getCombatTarget() != null && animal.level().getGameTime() < data.getCombatUntil();
    }

    /**
     * Both sides of a fight must pass this check. Tamed animals, ridden or riding animals, babies,
     * animals in love and animals below 70% health are all excluded, so only healthy wild adult
     * males fight.
     */
    private static boolean canStartRivalry(Animal animal, long time) {
        if (!animal.isAlive() || animal.isBaby() || animal.isInLove()
                || animal.isVehicle() || animal.isPassenger()) {
            return false;
        }
        if (animal instanceof TamableAnimal tamable && tamable.isTame()) {
            return false;
        }
        if (animal instanceof AbstractHorse horse && horse.isTamed()) {
            return false;
        }
        AnimalData data = AnimalStats.data(animal);
        return hasRivalry(animal)
                && data.getGender() == AnimalGender.MALE
                && !data.isAsleepOrResting()
                && time >= data.getRivalryCooldownUntil()
                && !isInCombat(animal)
                && !isFleeing(animal)
                && animal.getHealth() >= animal.getMaxHealth() * 0.7f;
    }

    /**
     * With a configured chance, lets a male near a female of his species pick a fight with the
     * nearest eligible rival. Returns whether a fight actually started.
     */
    public static boolean tryStartRivalry(Animal animal) {
        if (!NorbeFenConfig.maleRivalry()) {
            return false;
        }
        Level level = animal.level();
        long time = level.getGameTime();
        if (!canStartRivalry(animal, time)) {
            return false;
        }
        // The chance roll comes after the eligibility check, so random numbers are only drawn for
        // animals that could fight.
        if (animal.getRandom().nextDouble() >= NorbeFenConfig.rivalryChance()) {
            return false;
        }
        // Rivalry needs a female of the species nearby.
        boolean femaleNearby = !level.getEntitiesOfClass(Animal.class,
                animal.getBoundingBox().inflate(FEMALE_RANGE, 4, FEMALE_RANGE),
                other -> other.isAlive() && !other.isBaby() && AnimalTypes.sameSpecies(animal, other)
                        && AnimalStats.gender(other) == AnimalGender.FEMALE).isEmpty();
        if (!femaleNearby) {
            return false;
        }
        // The nearest eligible male is picked. Because the same check runs on him, he must also be
        // off cooldown and not already fighting.
        Animal rival = level.getEntitiesOfClass(Animal.class,
                        animal.getBoundingBox().inflate(RIVAL_RANGE, 3, RIVAL_RANGE),
                        other -> other != animal
                                && AnimalTypes.sameSpecies(animal, other)
                                && canStartRivalry(other, time))
                .stream()
                .min(Comparator.comparingDouble(animal::distanceToSqr))
                .orElse(null);
        if (rival == null) {
            return false;
        }
        // Both sides get the same end time and point at each other; hasValidTarget relies on this
        // mutual link.
        AnimalStats.data(animal).setCombat(rival, true, time + RIVAL_FIGHT_TICKS);
        AnimalStats.data(rival).setCombat(animal, true, time + RIVAL_FIGHT_TICKS);
        // Love mode is cleared so the fighters do not breed in the middle of the fight.
        animal.resetLove();
        rival.resetLove();
        return true;
    }

    /** Whether the animal's current combat target is still valid. */
    public static boolean hasValidTarget(Animal animal) {
        AnimalData data = AnimalStats.data(animal);
        LivingEntity target = data.getCombatTarget();
        if (target == null || !target.isAlive() || target.isRemoved()
                || target.level() != animal.level()
                || animal.level().getGameTime() >= data.getCombatUntil()
                || animal.distanceToSqr(target) > MAX_COMBAT_DISTANCE * MAX_COMBAT_DISTANCE) {
            return false;
        }
        // A player attacker must not be creative, spectator, or in peaceful mode...
        if (target instanceof Player player) {
            return !player.isCreative() && !player.isSpectator()
                    && animal.level().getDifficulty() != Difficulty.PEACEFUL;
        }
        // ...and a rival fight must stay mutual.
        if (data.isRivalFight() && target instanceof Animal rival) {
            // If the rival has switched targets, for example to defend a female, the fight ends
            // for this side too.
            return AnimalStats.data(rival).getCombatTarget() == animal;
        }
        return true;
    }

    /**
     * Lands one hit from {@code attacker} on {@code target}. Returns true when the hit ended a rival
     * fight because the rival dropped to low health; llamas spit at players instead of hitting.
     */
    public static boolean attack(Animal attacker, LivingEntity target) {
        AnimalData data = AnimalStats.data(attacker);
        float damage = attackDamage(attacker);
        attacker.playAmbientSound();
        ModNetwork.sendAction(attacker, AnimalActionPayload.ATTACK);
        // Horses have a one-in-three chance per hit to rear up as a visible cue.
        if (attacker instanceof AbstractHorse && attacker.getRandom().nextInt(3) == 0) {
            ((AbstractHorse) attacker).makeMad();
        }
        // Spitters use their ranged attack on players instead of a contact hit.
        if (attacker instanceof Llama && spitsAt(attacker, target)) {
            ((Llama) attacker).performRangedAttack(target, 1.0f);
            return false;
        }
        // Chargers knock back with strength 1.1. Other species use 0.5, but only in rival fights;
        // plain hits on other targets give no knockback at all.
        double impact = charges(attacker) ? 1.1d : 0.5d;
        if (charges(attacker)) {
            attacker.playSound(SoundEvents.GOAT_RAM_IMPACT, 1.0f,
                    attacker instanceof Sheep ? 1.2f : 1.0f);
        }
        if (data.isRivalFight() && target instanceof Animal rival) {
            // Clamp to 1 HP so a rival fight never kills.
            float landed = Math.min(damage, rival.getHealth() - 1.0f);
            if (landed > 0) {
                DamageSource source = new DamageSource(attacker.level().registryAccess()
                        .registryOrThrow(Registries.DAMAGE_TYPE)
                        .getHolderOrThrow(RIVAL_ATTACK));
                // Knockback and horn drops only happen if the damage actually registered, for
                // example it was not cancelled by invulnerability frames.
                if (rival.hurt(source, landed)) {
                    rival.knockback(impact, attacker.getX() - rival.getX(),
                            attacker.getZ() - rival.getZ());
                    if (attacker instanceof Goat && rival instanceof Goat
                            && attacker.getRandom().nextFloat() < 0.1f) {
                        ((Goat) rival).dropHorn();
                    }
                }
            }
            // The 1 HP check covers configs where the flee fraction is so low that the clamped hit
            // would never trigger low health.
            if (isLowHealth(rival) || rival.getHealth() <= 1.0f) {
                endRivalry(attacker, rival);
                return true;
            }
            return false;
        }
        if (target.hurt(attacker.damageSources().mobAttack(attacker), damage) && charges(attacker)) {
            target.knockback(impact, attacker.getX() - target.getX(),
                    attacker.getZ() - target.getZ());
        }
        return false;
    }

    /** Ends a rivalry: guard duty for the winner, cooldowns for both, and the loser flees. */
    public static void endRivalry(Animal winner, Animal loser) {
        long time = winner.level().getGameTime();
        AnimalData winnerData = AnimalStats.data(winner);
        AnimalData loserData = AnimalStats.data(loser);
        winnerData.clearCombat();
        loserData.clearCombat();
        winnerData.setGuardUntil(time + GUARD_TICKS);
        winnerData.setRivalryCooldownUntil(time + WINNER_COOLDOWN);
        loserData.setRivalryCooldownUntil(time + LOSER_COOLDOWN);
        // The loser flees from the winner specifically, for 200 to 279 ticks.
        loserData.setFlee(winner, time + FLEE_TICKS + loser.getRandom().nextInt(80));
        AnimalMovement.stop(winner);
        AnimalMovement.stop(loser);
        winner.setTarget(null);
        // Vanilla mob targets are cleared as well, so no built-in attack goal keeps the fight
        // going.
        loser.setTarget(null);
    }

    /** Makes the animal drop its combat and flee {@code from} for a while. */
    public static void retreatFrom(Animal animal, LivingEntity from) {
        long time = animal.level().getGameTime();
        AnimalData data = AnimalStats.data(animal);
        data.clearCombat();
        data.setFlee(from, time + FLEE_TICKS + animal.getRandom().nextInt(80));
        AnimalMovement.stop(animal);
    }

    /**
     * Mutual defence: when a player harms a female, the nearest males of her species attack him.
     * At most {@link #MAX_DEFENDERS} males respond, and weak or fleeing males abstain.
     */
    public static void onFemaleAttacked(Animal female, Player attacker) {
        // These checks are the same player exemptions as in hasValidTarget, so defenders never
        // lock onto a target that would be dropped at once.
        if (!NorbeFenConfig.malesDefendFemales() || !defendsFemales(female)
                || attacker.isCreative() || attacker.isSpectator()
                || female.level().getDifficulty() == Difficulty.PEACEFUL
                || AnimalStats.gender(female) != AnimalGender.FEMALE) {
            return;
        }
        long time = female.level().getGameTime();
        Predicate<Animal> defending = other -> isInCombat(other)
                && AnimalStats.data(other).getCombatTarget() == attacker;
        // Males already defending against this attacker take their places first, so repeated hits
        // never bring more than MAX_DEFENDERS; they are not set again.
        List<Animal> males = female.level().getEntitiesOfClass(Animal.class,
                        female.getBoundingBox().inflate(DEFEND_RANGE, 4, DEFEND_RANGE),
                        other -> other.isAlive() && !other.isBaby()
                                && AnimalTypes.sameSpecies(female, other)
                                && AnimalStats.gender(other) == AnimalGender.MALE
                                && !other.isVehicle() && !other.isPassenger()
                                && !isFleeing(other) && !isLowHealth(other))
                .stream()
                .sorted(Comparator.comparing((Animal other) -> !defending.test(other))
                        .thenComparingDouble(female::distanceToSqr))
                .limit(MAX_DEFENDERS)
                .filter(defending.negate())
                .toList();
        for (Animal male : males) {
            AnimalData data = AnimalStats.data(male);
            LivingEntity previous = data.getCombatTarget();
            // A male leaves any rival fight to defend her. Clearing the rival's side too means
            // that rival is not left chasing a male who has moved on.
            if (previous instanceof Animal rival && data.isRivalFight()) {
                AnimalStats.data(rival).clearCombat();
            }
            // Passing false marks this as a defence rather than a rival fight, so damage is not
            // clamped and can kill the player.
            data.setCombat(attacker, false, time + DEFEND_TICKS);
        }
    }

    /** The nearest adult female of the species around a male, or {@code null}. */
    @Nullable
    public static Animal nearestFemale(Animal male, double range) {
        return male.level().getEntitiesOfClass(Animal.class,
                        male.getBoundingBox().inflate(range, 4, range),
                        other -> other.isAlive() && !other.isBaby()
                                && AnimalTypes.sameSpecies(male, other)
                                && AnimalStats.gender(other) == AnimalGender.FEMALE)
                .stream()
                .min(Comparator.comparingDouble(male::distanceToSqr))
                .orElse(null);
    }
}
