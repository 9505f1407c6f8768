/*
 * Drives natural breeding from the female's side. canUse checks the config switch, then schedules
 * the next search at a randomized interval. It then requires a ready female in an area that is not
 * overpopulated and asks BreedingRules for a partner. tick runs every game tick: it walks both
 * animals toward each other until they are in reach, then holds them facing each other. After
 * enough continuous courtship it breeds them and clears the partner, which ends the goal.
 */
package com.norbefen.ai;

import com.norbefen.NorbeFenConfig;
import com.norbefen.common.BreedingRules;
import com.norbefen.data.AnimalGender;
import com.norbefen.data.AnimalStats;

import java.util.EnumSet;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.animal.Animal;

import org.jetbrains.annotations.Nullable;

/**
 * A ready female looks for a natural partner, both walk towards each other,
 * court for a while and then breed naturally.
 */
public class AnimalNaturalBreedGoal extends Goal {
    /**
     * Ticks of continuous contact, passed through adjustedTickDelay, that the pair needs before
     * breeding.
     */
    private static final int COURTSHIP_TICKS = 60;
    /**
     * Cap on runTicks; once it is exceeded, canContinueToUse fails, ending an approach that never
     * completes.
     */
    private static final int MAX_RUN_TICKS = 600;

    private final Animal animal;
    private final double speedModifier;

    @Nullable
    private Animal partner;

    private long nextSearchTime;
    private int courtTicks;
    private int runTicks;

    public AnimalNaturalBreedGoal(final Animal animal, final double speedModifier) {
        this.animal = animal;
        this.speedModifier = speedModifier;
        this.setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        if (!NorbeFenConfig.naturalBreedingActive()) {
            return false;
        }

        final long time = this.animal.level().getGameTime();
        if (time < this.nextSearchTime) {
            return false;
        }
        final int interval = NorbeFenConfig.breedingSearchInterval();
        // With an interval of 200, the next search falls 100 plus 0 to 200 ticks later, so 100 to
        // 300 ticks ahead.
        this.nextSearchTime = time + interval / 2 + this.animal.getRandom().nextInt(interval + 1);

        // These checks come after scheduling, so males and unready females also wait out the
        // interval before checking again.
        if (AnimalStats.gender(this.animal) != AnimalGender.FEMALE
                || !BreedingRules.isReadyForNaturalBreeding(this.animal)
                || BreedingRules.isOverpopulated(this.animal)) {
            return false;
        }
        this.partner = BreedingRules.findNaturalPartner(this.animal, NorbeFenConfig.maxSearchRadius());
        return this.partner != null;
    }

    @Override
    public boolean canContinueToUse() {
        final Animal p = this.partner;
        if (p == null || !p.isAlive() || this.runTicks > MAX_RUN_TICKS) {
            return false;
        }
        // A search radius of 16 lets the pair drift up to 24 blocks apart, compared as 576
        // squared.
        final double maxDist = NorbeFenConfig.maxSearchRadius() * 1.5;
        return this.animal.distanceToSqr(p) < maxDist * maxDist
                && BreedingRules.isReadyForNaturalBreeding(this.animal)
                && BreedingRules.isReadyForNaturalBreeding(p);
    }

    @Override
    public void start() {
        this.courtTicks = 0;
        this.runTicks = 0;
    }

    @Override
    public void stop() {
        this.partner = null;
        AnimalMovement.stop(this.animal);
    }

    @Override
    public boolean requiresUpdateEveryTick() {
        return true;
    }

    @Override
    public void tick() {
        final Animal p = this.partner;
        if (p == null) {
            return;
        }
        this.runTicks++;
        this.animal.getLookControl().setLookAt(p, 10.0F, this.animal.getMaxHeadXRot());

        // Contact distance is half the summed widths plus one block; two animals 0.9 wide give
        // 1.9, or 3.61 squared.
        final double reach = (this.animal.getBbWidth() + p.getBbWidth()) * 0.5 + 1.0;
        if (this.animal.distanceToSqr(p) <= reach * reach) {
            // Both animals are halted so that no earlier move order pulls them apart while they
            // court.
            AnimalMovement.stop(this.animal);
            AnimalMovement.stop(p);
            p.getLookControl().setLookAt(this.animal, 10.0F, p.getMaxHeadXRot());
            this.courtTicks++;
            // Broadcasts on courtship ticks 1, 21, 41 and so on, so once every 20 ticks starting
            // with the first.
            if (this.courtTicks % 20 == 1) {
                this.animal.level().broadcastEntityEvent(this.animal, (byte) 18);
            }
            if (this.courtTicks >= this.adjustedTickDelay(COURTSHIP_TICKS)
                    && this.animal.level() instanceof ServerLevel level) {
                BreedingRules.breedNaturally(level, this.animal, p);
                // A null partner makes canContinueToUse return false, so the goal stops after
                // breeding.
                this.partner = null;
            }
        } else {
            // Leaving reach resets courtship, so the required ticks must be spent in continuous
            // contact.
            this.courtTicks = 0;
            // Reissues move orders to both animals on run ticks 1, 11, 21 and so on, steering the
            // partner from this goal.
            if (this.runTicks % 10 == 1) {
                AnimalMovement.moveTo(this.animal, p, this.speedModifier);
                AnimalMovement.moveTo(p, this.animal, this.speedModifier);
            }
        }
    }
}
