/*
 * Keeps a per-animal thirst clock in AnimalData. When the clock has run out, pickTarget samples 50
 * random blocks within 14 horizontally and 3 vertically and keeps the nearest water block with air
 * above it. At the water, act shows the eating state and plays a drink sound each second. After 80
 * ticks it records the drink time; onStop clears the eating state.
 */
package com.norbefen.behavior;

import com.norbefen.data.AnimalData;
import com.norbefen.data.AnimalStats;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.level.Level;

/** A thirsty animal walks to nearby water and drinks, resetting its thirst clock. */
public class CamelDrinkGoal extends TimedGoal {

    public static final long THIRST_INTERVAL = 20 * 3600; // one hour of game ticks

    public CamelDrinkGoal(Animal animal) {
        super(animal, 900);
    }

    public static boolean isThirsty(Animal animal) {
        long last = AnimalStats.data(animal).getLastDrinkTime();
        // A negative last drink time means the animal has never drunk, so it counts as thirsty.
        // Otherwise it must be more than 72000 ticks: with a last drink at 1000, game time 73001
        // gives 72001, which is thirsty.
        return last < 0 || animal.level().getGameTime() - last > THIRST_INTERVAL;
    }

    @Override
    protected boolean pickTarget() {
        if (!isThirsty(animal)) return false;
        targetPos = BehaviorUtil.findBlock(animal, 14, 3, 50,
                (l, p) -> l.getFluidState(p).is(FluidTags.WATER) && l.getBlockState(p.above()).isAir());
        return targetPos != null;
    }

    @Override
    protected double reach() {
        return 2.8;
    }

    @Override
    protected int timeout() {
        return 30 * 20;
    }

    @Override
    protected boolean act(int ticksAtTarget) {
        // The eating state is set on the first tick at the water, and onStop turns it off again.
        if (ticksAtTarget == 1) AnimalStats.setState(animal, AnimalData.STATE_EATING, true);
        if (ticksAtTarget % 20 == 0) {
            animal.level().playSound(null, animal.blockPosition(), SoundEvents.GENERIC_DRINK,
                    SoundSource.NEUTRAL, 0.8f, 0.7f);
        }
        // The drink time is stored only after 80 ticks at the water, so leaving earlier keeps the
        // animal thirsty.
        if (ticksAtTarget >= 4 * 20) {
            AnimalStats.data(animal).setLastDrinkTime(animal.level().getGameTime());
            return true;
        }
        return false;
    }

    @Override
    protected void onStop() {
        AnimalStats.setState(animal, AnimalData.STATE_EATING, false);
    }
}
