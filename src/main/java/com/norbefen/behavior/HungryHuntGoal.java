/*
 * Turns hunger into prey targeting for untamed adult wolves. canUse is throttled to a randomised
 * rescan and picks the best-scoring prey in range, with babies favoured. start assigns that prey
 * to this wolf and to eligible pack mates nearby, and the hunt continues until this wolf's hunger
 * reaches FULL.
 */
package com.norbefen.behavior;

import com.norbefen.NorbeFenConfig;
import com.norbefen.data.AnimalStats;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.target.TargetGoal;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.animal.Chicken;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.entity.animal.Fox;
import net.minecraft.world.entity.animal.Pig;
import net.minecraft.world.entity.animal.Rabbit;
import net.minecraft.world.entity.animal.Sheep;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.entity.animal.goat.Goat;

import org.jetbrains.annotations.Nullable;

/**
 * A hungry, untamed wolf scans nearby for prey and targets it. Other wolves within
 * the pack radius that can hunt and are not full join the hunt on the same prey.
 */
public class HungryHuntGoal extends TargetGoal {
    /** A wolf starts a hunt below this hunger. */
    private static final int HUNT_BELOW = 50;
    /**
     * Pack mates join only below this hunger, and a hunt ends once this wolf reaches it.
     */
    private static final int FULL = 80;
    private static final double RANGE = 16.0;
    private static final double PACK_RANGE = 12.0;

    private final Wolf wolf;
    @Nullable private LivingEntity prey;
    /**
     * Game time before which canUse returns false without scanning.
     */
    private long nextCheck;

    public HungryHuntGoal(Wolf wolf) {
        // Passes false for the sight and reach flags, so the inherited checks are loose.
        super(wolf, false, false);
        this.wolf = wolf;
        this.setFlags(EnumSet.of(Goal.Flag.TARGET));
    }

    /** Prey by species, alive and not tamed; baby-vs-adult is handled by target scoring. */
    public static boolean isPrey(LivingEntity e) {
        return (e instanceof Cow || e instanceof Pig || e instanceof Sheep || e instanceof Chicken
                || e instanceof Rabbit || e instanceof Goat || e instanceof Fox)
                && e.isAlive() && (!(e instanceof TamableAnimal t) || !t.isTame());
    }

    private boolean canHunt(Wolf w) {
        // Excludes tame, baby, angry, ridden and lying wolves, wolves that already have a live
        // target, and all wolves when hunger is disabled.
        return NorbeFenConfig.hungerEnabled() && !w.isTame() && !w.isBaby()
                && !BehaviorUtil.hasLiveTarget(w)
                && !w.isAngry() && !w.isVehicle() && !AnimalStats.data(w).isLying();
    }

    @Override
    public boolean canUse() {
        long now = wolf.level().getGameTime();
        if (now < nextCheck) return false;
        // The next scan is set 60 to 119 ticks ahead before the hunger check, so failed checks are
        // throttled too.
        nextCheck = now + 60 + wolf.getRandom().nextInt(60);
        if (!canHunt(wolf) || AnimalStats.hunger(wolf) >= HUNT_BELOW) return false;
        Animal best = null;
        double bestD = Double.MAX_VALUE;
        for (Animal c : wolf.level().getEntitiesOfClass(Animal.class,
                wolf.getBoundingBox().inflate(RANGE, 4, RANGE), HungryHuntGoal::isPrey)) {
            // Babies halve the squared distance. For example, a baby 10 blocks away scores 50,
            // which beats an adult 8 blocks away at 64.
            double d = wolf.distanceToSqr(c) * (c.isBaby() ? 0.5 : 1.0);
            // Candidates must also pass the inherited combat targeting check.
            if (d < bestD && this.canAttack(c, TargetingConditions.forCombat())) {
                bestD = d;
                best = c;
            }
        }
        this.prey = best;
        return best != null;
    }

    @Override
    public void start() {
        mob.setTarget(prey);
        // Sets targetMob as well, because super.canContinueToUse works from it.
        this.targetMob = prey;
        for (Wolf w : wolf.level().getEntitiesOfClass(Wolf.class,
                wolf.getBoundingBox().inflate(PACK_RANGE, 4, PACK_RANGE),
                w -> w != wolf && canHunt(w) && AnimalStats.hunger(w) < FULL)) {
            w.setTarget(prey);
        }
        super.start();
    }

    @Override
    public boolean canContinueToUse() {
        // Only this wolf's hunger ends the goal. Pack mates keep the target they were given.
        return super.canContinueToUse() && AnimalStats.hunger(wolf) < FULL;
    }

    @Override
    public void stop() {
        super.stop();
        // Clears the cached prey so the next start cannot reuse a stale target.
        this.prey = null;
    }
}
