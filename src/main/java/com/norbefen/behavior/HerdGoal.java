/*
 * Keeps herd animals near their leader. pickTarget finds a leader and, when chaining, switches to
 * the nearest same-species adult that is closer to the leader, forming a trailing line. The chosen
 * animal becomes the target only when it is farther than followDist, and movement stops within
 * stopDist.
 */
package com.norbefen.behavior;

import com.norbefen.common.AnimalTypes;

import java.util.Comparator;

import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.animal.horse.AbstractHorse;

/** Follow the herd leader, or when chaining, the nearest herd mate that is closer to the leader. */
public class HerdGoal extends TimedGoal {
    /**
     * followDist is how far the target may be before the animal moves, and stopDist is used as the
     * reach.
     */
    private final double followDist;
    private final double stopDist;
    private final boolean chain;

    public HerdGoal(Animal animal, double followDist, double stopDist, boolean chain) {
        super(animal, 80);
        this.followDist = followDist;
        this.stopDist = stopDist;
        this.chain = chain;
    }

    @Override
    protected boolean pickTarget() {
        // Babies, leashed animals and tamed horses never herd.
        if (animal.isBaby() || animal.isLeashed() || (animal instanceof AbstractHorse h && h.isTamed())) return false;
        Animal leader = BehaviorUtil.leader(animal, 24);
        // The leader itself has nothing to follow.
        if (leader == null || leader == animal) return false;
        Animal follow = leader;
        if (chain) {
            // Squared distances are compared only with other squared distances, so the order is
            // unchanged.
            double mine = animal.distanceToSqr(leader);
            Animal closer = animal.level().getEntitiesOfClass(Animal.class, animal.getBoundingBox().inflate(16, 4, 16),
                    a -> a != animal && a.isAlive() && !a.isBaby() && AnimalTypes.sameSpecies(a, animal)
                            && a.distanceToSqr(leader) < mine).stream()
                    .min(Comparator.comparingDouble(animal::distanceToSqr)).orElse(null);
            // For example, with the leader 20 blocks away and mates 12 and 5 blocks from the
            // leader, the nearer of those two mates to this animal is followed. With no closer
            // mate, the leader is followed.
            if (closer != null) follow = closer;
        }
        // Uses the plain distance, so followDist is in blocks.
        if (animal.distanceTo(follow) <= followDist) return false;
        this.targetEntity = follow;
        return true;
    }

    @Override
    protected double reach() {
        return stopDist;
    }

    @Override
    protected boolean act(int ticksAtTarget) {
        // Arriving within reach counts as done at once.
        return true;
    }

    @Override
    protected int timeout() {
        return 300;
    }
}
