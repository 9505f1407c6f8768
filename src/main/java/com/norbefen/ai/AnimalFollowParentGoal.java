/*
 * Moves a baby animal toward a parent while the baby is awake and not riding anything. canUse
 * limits parent searches to one every 20 to 39 ticks. findParent tries the recorded mother, then
 * the recorded father; these are resolved by UUID on the server only and must be within 16 blocks.
 * Failing both, it takes the nearest living adult of the same species. The chosen parent is stored
 * in a field that canContinueToUse and tick read and stop clears. tick reissues a move order
 * through AnimalMovement about every 10 ticks.
 */
package com.norbefen.ai;

import com.norbefen.common.AnimalTypes;
import com.norbefen.data.AnimalData;
import com.norbefen.data.AnimalStats;

import java.util.EnumSet;
import java.util.List;
import java.util.UUID;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.animal.Animal;

import org.jetbrains.annotations.Nullable;

/**
 * Makes a baby follow its recorded mother or father from {@link AnimalData},
 * falling back to the nearest adult of the same species.
 */
public class AnimalFollowParentGoal extends Goal {
    /**
     * Squared distance for 3 blocks: a parent this close will not start the goal, and reaching it
     * ends the goal.
     */
    private static final double MIN_DIST_SQR = 9.0;
    /**
     * Squared distance for 16 blocks: recorded parents farther away are ignored, and the goal ends
     * once the followed parent drifts beyond it.
     */
    private static final double MAX_DIST_SQR = 256.0;

    private final Animal animal;
    private final double speedModifier;

    @Nullable
    private Animal parent;

    /**
     * Game time before which canUse returns false without searching at all.
     */
    private long nextCheckTime;
    private int timeToRecalcPath;

    public AnimalFollowParentGoal(final Animal animal, final double speedModifier) {
        this.animal = animal;
        this.speedModifier = speedModifier;
        this.setFlags(EnumSet.of(Flag.MOVE));
    }

    @Override
    public boolean canUse() {
        if (!this.animal.isBaby() || this.animal.isPassenger() || AnimalStats.data(this.animal).isLying()) {
            return false;
        }

        final long time = this.animal.level().getGameTime();
        if (time < this.nextCheckTime) {
            return false;
        }
        // nextInt(20) yields 0 to 19, so the next search comes 20 to 39 ticks later, which spreads
        // searches across many babies.
        this.nextCheckTime = time + 20L + this.animal.getRandom().nextInt(20);

        final Animal found = this.findParent();
        if (found == null || this.animal.distanceToSqr(found) < MIN_DIST_SQR) {
            return false;
        }
        this.parent = found;
        return true;
    }

    @Nullable
    private Animal findParent() {
        // On a non-server level the UUID lookup is skipped and only the nearby-adult scan runs.
        if (this.animal.level() instanceof ServerLevel level) {
            final AnimalData data = AnimalStats.data(this.animal);
            final Animal mother = this.resolve(level, data.getMother());
            if (mother != null) {
                return mother;
            }
            final Animal father = this.resolve(level, data.getFather());
            if (father != null) {
                return father;
            }
        }

        // The box reaches 8 blocks past the baby's bounds horizontally and 4 vertically; the
        // filter drops the baby itself, other babies, dead entities and other species.
        final List<Animal> adults = this.animal.level().getEntitiesOfClass(Animal.class,
                this.animal.getBoundingBox().inflate(8.0, 4.0, 8.0),
                other -> other != this.animal && !other.isBaby() && other.isAlive()
                        && AnimalTypes.sameSpecies(this.animal, other));

        Animal best = null;
        double bestDist = Double.MAX_VALUE;
        // Keeps the strictly closest adult, so on equal distance the earlier list entry wins; an
        // empty list returns null.
        for (final Animal adult : adults) {
            final double d = this.animal.distanceToSqr(adult);
            if (d < bestDist) {
                bestDist = d;
                best = adult;
            }
        }
        return best;
    }

    @Nullable
    private Animal resolve(final ServerLevel level, @Nullable final UUID uuid) {
        if (uuid == null) {
            return null;
        }
        final Entity entity = level.getEntity(uuid);
        // A parent that is missing, not an Animal, dead, still a baby or beyond 16 blocks counts
        // as not found, so the caller falls through to the next option.
        if (entity instanceof Animal parentAnimal && parentAnimal.isAlive()
                && !parentAnimal.isBaby() && this.animal.distanceToSqr(parentAnimal) <= MAX_DIST_SQR) {
            return parentAnimal;
        }
        return null;
    }

    @Override
    public boolean canContinueToUse() {
        final Animal p = this.parent;
        if (p == null || !this.animal.isBaby() || !p.isAlive() || AnimalStats.data(this.animal).isLying()) {
            return false;
        }
        final double d = this.animal.distanceToSqr(p);
        // The goal keeps running only while the parent is between 3 and 16 blocks away.
        return d >= MIN_DIST_SQR && d <= MAX_DIST_SQR;
    }

    @Override
    public void start() {
        this.timeToRecalcPath = 0;
    }

    @Override
    public void stop() {
        this.parent = null;
    }

    @Override
    public void tick() {
        if (this.parent == null) {
            return;
        }
        // start sets the counter to 0, so the first tick decrements it to -1 and orders a move at
        // once.
        if (--this.timeToRecalcPath <= 0) {
            this.timeToRecalcPath = this.adjustedTickDelay(10);
            AnimalMovement.moveTo(this.animal, this.parent, this.speedModifier);
        }
    }
}
