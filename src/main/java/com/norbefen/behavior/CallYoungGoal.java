/*
 * Sends a female toward her nearest own baby when that baby is within 32 blocks but more than 12
 * away. The mother calls out every 60 run ticks on the way. Once she is within the 5-block reach,
 * act reports completion on the first tick.
 */
package com.norbefen.behavior;

import com.norbefen.data.AnimalGender;
import com.norbefen.data.AnimalStats;

import net.minecraft.world.entity.animal.Animal;

/** A female far from one of her babies walks to it periodically and calls out. */
public class CallYoungGoal extends TimedGoal {

    public CallYoungGoal(Animal animal) {
        super(animal, 100);
    }

    @Override
    protected boolean pickTarget() {
        if (animal.isBaby() || AnimalStats.gender(animal) != AnimalGender.FEMALE) return false;
        Animal baby = BehaviorUtil.ownBaby(animal, 32);
        if (baby == null || animal.distanceTo(baby) <= 12f) return false;
        this.targetEntity = baby;
        return true;
    }

    @Override
    public void tick() {
        // The call falls on run ticks 0, 60, 120 and so on, before the shared tick logic runs.
        if (runTicks % 60 == 0) animal.playAmbientSound();
        super.tick();
    }

    @Override
    protected double reach() {
        return 5.0;
    }

    @Override
    protected boolean act(int ticksAtTarget) {
        return true;
    }
}
