/*
 * Runs a pig through the TimedGoal cycle. Checks come at most once per 300 to 900 ticks. The pig
 * walks to mud or shallow water, then stays there resting for 140 ticks. If the spot was mud, the
 * pig is marked muddy for 24000 game ticks. pickTarget records the kind of spot in the mud field,
 * act reads it when the wallow ends, and onStop clears the resting state however the run ends.
 */
package com.norbefen.behavior;

import com.norbefen.data.AnimalData;
import com.norbefen.data.AnimalStats;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.level.block.Blocks;

/** On warm, dry days pigs seek out mud or a nearby water surface to wallow in.
 *  Wallowing in mud leaves them muddy for a day. */
public class PigWallowGoal extends TimedGoal {

    private static final int WALLOW_TICKS = 140;
    /**
     * Set by every successful pickTarget and read only when the wallow finishes.
     */
    private boolean mud;

    public PigWallowGoal(Animal pig) {
        super(pig, 600);
    }

    @Override
    protected boolean pickTarget() {
        // An already muddy pig never searches, and the coin flip halves the odds on each check
        // that passes the other gates.
        if (AnimalStats.data(animal).isMuddy() || !animal.level().isDay() || animal.level().isRaining()
            || animal.getRandom().nextFloat() > 0.5F) {
            return false;
        }

        float temperature = animal.level().getBiome(animal.blockPosition()).value().getBaseTemperature();
        if (temperature < 0.8F) {
            return false;
        }

        BlockPos mudBlock = BehaviorUtil.findBlock(animal, 10, 3, 40,
            (level, pos) -> level.getBlockState(pos).is(Blocks.MUD)
                && BehaviorUtil.standable(level, pos));
        if (mudBlock != null) {
            mud = true;
            // The pig stands on top of the mud, so the target is the block above it.
            targetPos = mudBlock.above();
            return true;
        }

        // Tried only when no mud is found: water exactly one block deep with open air above.
        BlockPos waterTop = BehaviorUtil.findBlock(animal, 10, 3, 40,
            (level, pos) -> level.getFluidState(pos).is(FluidTags.WATER)
                && !level.getFluidState(pos.below()).is(FluidTags.WATER)
                && level.getBlockState(pos.above()).isAir());
        if (waterTop != null) {
            mud = false;
            targetPos = waterTop;
            return true;
        }
        return false;
    }

    @Override
    protected boolean act(int ticksAtTarget) {
        if (ticksAtTarget == 1) {
            AnimalStats.setState(animal, AnimalData.STATE_RESTING, true);
        }
        // Ticks at the spot count toward 140, but the whole run also ends past the base timeout of
        // 400 run ticks. An approach longer than about 260 ticks therefore ends before any mud is
        // applied.
        if (ticksAtTarget >= WALLOW_TICKS) {
            if (mud) {
                AnimalStats.data(animal).setMuddyUntil(animal.level().getGameTime() + 24000L);
                AnimalStats.setState(animal, AnimalData.STATE_MUDDY, true);
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean busy() {
        // Unlike the base check, a lying pig is not vetoed.
        return animal.isVehicle() || animal.isPassenger() || animal.isInLove();
    }

    @Override
    protected void onStop() {
        AnimalStats.setState(animal, AnimalData.STATE_RESTING, false);
    }
}
