/*
 * Sends an untamed animal standing in rain to a nearby covered floor, checking every 50 to 150
 * ticks. It waits there until the rain stops or until 1000 ticks at the spot have passed. The
 * whole run is capped at 1400 ticks.
 */
package com.norbefen.behavior;

import com.norbefen.NorbeFenConfig;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.animal.Turtle;
import net.minecraft.world.entity.animal.axolotl.Axolotl;
import net.minecraft.world.level.Level;

/** Untamed animals caught in the rain look for a covered spot to stand in. */
public class RainShelterGoal extends TimedGoal {

    private static final int RADIUS = 12;

    public RainShelterGoal(Animal animal) {
        super(animal, 100);
    }

    @Override
    protected boolean busy() {
        // The rain test uses the animal's own block, so an animal already under cover is vetoed
        // and never starts.
        return super.busy()
            || !NorbeFenConfig.rainShelter()
            || animal instanceof Axolotl
            || animal instanceof Turtle
            || animal instanceof TamableAnimal tamable && tamable.isTame()
            || !animal.level().isRainingAt(animal.blockPosition());
    }

    @Override
    protected boolean pickTarget() {
        BlockPos spot = BehaviorUtil.findBlock(animal, RADIUS, 3, 48, RainShelterGoal::isShelter);
        if (spot == null) {
            return false;
        }
        targetPos = spot.above();
        return true;
    }

    private static boolean isShelter(Level level, BlockPos floor) {
        // The sky test is on the block above the floor, where the animal's feet will be.
        return level.getBlockState(floor).isFaceSturdy(level, floor, Direction.UP)
            && BehaviorUtil.standable(level, floor)
            && !level.canSeeSky(floor.above());
    }

    @Override
    protected double reach() {
        // Tighter than the default 1.2, so the animal walks further in before it counts as
        // sheltered.
        return 0.8 + animal.getBbWidth() * 0.5;
    }

    @Override
    protected int timeout() {
        // The cap leaves 400 ticks for the approach if the full 1000-tick wait is to be reached.
        return 1_400;
    }

    @Override
    protected boolean act(int ticksAtTarget) {
        // Stand in the shelter until the rain stops or the wait runs long, then release control
        return !animal.level().isRaining() || ticksAtTarget > 1_000;
    }
}
