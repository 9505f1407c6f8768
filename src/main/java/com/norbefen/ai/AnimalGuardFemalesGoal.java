/*
 * While the current game time is earlier than the animal's stored guard-until time, an adult walks
 * toward the nearest female that CombatRules finds within 16 blocks. canUse searches at most once
 * every 20 ticks and starts the goal only if she is more than 5 blocks away. The goal runs until
 * she is within 3 blocks, dies or the guard time ends, which leaves a gap between 3 and 5 blocks
 * where it neither starts nor stops. tick looks at her and repaths about every 10 ticks; stop
 * clears her and cancels movement.
 */
package com.norbefen.ai;

import com.norbefen.common.CombatRules;
import com.norbefen.data.AnimalStats;

import java.util.EnumSet;

import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.animal.Animal;

import org.jetbrains.annotations.Nullable;

/**
 * While its guard time lasts, an adult keeps close to the nearest female.
 */
public class AnimalGuardFemalesGoal extends Goal {
    private static final double SEARCH_RANGE = 16.0;
    /**
     * 5 blocks squared; a female this close or closer does not start the goal.
     */
    private static final double STAY_WITHIN_SQR = 25.0;
    /**
     * 3 blocks squared, tighter than the start threshold, so the animal closes in past the point
     * where it would restart.
     */
    private static final double CLOSE_ENOUGH_SQR = 9.0;

    private final Animal animal;

    @Nullable
    private Animal female;
    private long nextCheck;
    private int repathTicks;

    public AnimalGuardFemalesGoal(final Animal animal) {
        this.animal = animal;
        this.setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    private boolean guarding() {
        return this.animal.level().getGameTime() < AnimalStats.data(this.animal).getGuardUntil();
    }

    @Override
    public boolean canUse() {
        if (!this.guarding() || this.animal.isBaby()) {
            return false;
        }
        final long time = this.animal.level().getGameTime();
        if (time < this.nextCheck) {
            return false;
        }
        this.nextCheck = time + 20L;

        this.female = CombatRules.nearestFemale(this.animal, SEARCH_RANGE);
        return this.female != null && this.animal.distanceToSqr(this.female) > STAY_WITHIN_SQR;
    }

    @Override
    public boolean canContinueToUse() {
        return this.female != null && this.female.isAlive() && this.guarding()
                && this.animal.distanceToSqr(this.female) > CLOSE_ENOUGH_SQR;
    }

    @Override
    public void start() {
        this.repathTicks = 0;
    }

    @Override
    public void stop() {
        this.female = null;
        AnimalMovement.stop(this.animal);
    }

    @Override
    public void tick() {
        if (this.female == null) {
            return;
        }
        this.animal.getLookControl().setLookAt(this.female, 10.0F, this.animal.getMaxHeadXRot());
        // start sets the counter to 0, and the post-decrement test passes at 0, so the first tick
        // moves immediately.
        if (this.repathTicks-- <= 0) {
            this.repathTicks = this.adjustedTickDelay(10);
            AnimalMovement.moveTo(this.animal, this.female, 1.0D);
        }
    }
}
