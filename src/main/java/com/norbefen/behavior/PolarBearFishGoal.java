/*
 * Sends a hungry adult polar bear to open water beside ice, checking for a target at most once per
 * 600 to 1800 ticks. Once within 2.6 blocks of the water block, the bear shows the eating state
 * and splashes every 25 ticks. After 100 ticks it ends, with an even chance of restoring 30
 * hunger. The run is cut off after 500 run ticks whether or not the bear arrives.
 */
package com.norbefen.behavior;

import com.norbefen.data.AnimalData;
import com.norbefen.data.AnimalStats;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.level.Level;

/** Hungry polar bears plant themselves at an ice edge over the water and wait
 *  for fish to swim up. */
public class PolarBearFishGoal extends TimedGoal {

    public PolarBearFishGoal(Animal bear) {
        super(bear, 1_200);
    }

    /** Open water column with ice at one horizontal neighbor. */
    private static boolean iceEdge(Level level, BlockPos pos) {
        // The water must have air directly above it, so the bear fishes at the surface. At least
        // one of the four side neighbours must carry the ice tag.
        if (!level.getFluidState(pos).is(FluidTags.WATER) || !level.getBlockState(pos.above()).isAir()) {
            return false;
        }
        for (var direction : Direction.Plane.HORIZONTAL) {
            if (level.getBlockState(pos.relative(direction)).is(BlockTags.ICE)) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean pickTarget() {
        // Babies never fish, and a bear at hunger 85 or more skips the search.
        if (animal.isBaby() || AnimalStats.hunger(animal) >= 85) {
            return false;
        }
        targetPos = BehaviorUtil.findBlock(animal, 12, 3, 50, PolarBearFishGoal::iceEdge);
        return targetPos != null;
    }

    @Override
    protected double reach() {
        // Larger than the default, so the bear counts as arrived while still a couple of blocks
        // from the water block's centre.
        return 2.6;
    }

    @Override
    protected int timeout() {
        return 500;
    }

    @Override
    protected boolean act(int ticksAtTarget) {
        if (ticksAtTarget == 1) {
            AnimalStats.setState(animal, AnimalData.STATE_EATING, true);
        }
        // Splashes fall at ticks 25, 50, 75 and 100, just below the top of the water block, and
        // only on the server.
        if (ticksAtTarget % 25 == 0 && animal.level() instanceof ServerLevel level && targetPos != null) {
            level.sendParticles(
                ParticleTypes.SPLASH,
                targetPos.getX() + 0.5,
                targetPos.getY() + 0.9,
                targetPos.getZ() + 0.5,
                12,
                0.3,
                0.1,
                0.3,
                0.1
            );
            animal.playSound(SoundEvents.GENERIC_SPLASH, 0.6F, 1.2F);
        }
        if (ticksAtTarget >= 100) {
            // Feeding happens on roughly half the runs; either way the goal finishes at tick 100.
            if (animal.getRandom().nextFloat() < 0.5F) {
                AnimalStats.feed(animal, 30);
                animal.playSound(SoundEvents.POLAR_BEAR_AMBIENT, 1.0F, 1.0F);
            }
            return true;
        }
        return false;
    }

    @Override
    protected void onStop() {
        AnimalStats.setState(animal, AnimalData.STATE_EATING, false);
    }
}
