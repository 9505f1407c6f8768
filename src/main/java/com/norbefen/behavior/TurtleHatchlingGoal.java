/*
 * Gives baby turtles two behaviours, checked every 20 ticks. A hatchling freezes for 60 ticks when
 * a monster, fox, ocelot, wolf or untamed cat is within 6 blocks sideways and 2 up or down.
 * Otherwise, if it is out of water and still very young, it walks to nearby water. hideTicks
 * decides which branch start, canContinueToUse and tick follow, and stop clears both it and the
 * water target.
 */
package com.norbefen.behavior;

import com.norbefen.ai.AnimalMovement;
import com.norbefen.data.AnimalData;
import com.norbefen.data.AnimalStats;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.animal.Cat;
import net.minecraft.world.entity.animal.Fox;
import net.minecraft.world.entity.animal.Ocelot;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.entity.monster.Monster;

import org.jetbrains.annotations.Nullable;

/** Young turtle hatchlings make a beeline for water, and freeze in hiding
 *  when threatened. */
public class TurtleHatchlingGoal extends Goal {

    private final Animal turtle;
    @Nullable
    private BlockPos water;
    private int hideTicks;
    private long nextCheck;

    public TurtleHatchlingGoal(Animal turtle) {
        this.turtle = turtle;
        setFlags(EnumSet.of(Flag.MOVE, Flag.JUMP));
    }

    private boolean dangerNear() {
        return !turtle.level().getEntitiesOfClass(
            LivingEntity.class,
            turtle.getBoundingBox().inflate(6.0, 2.0, 6.0),
            e -> e.isAlive() && (e instanceof Monster
                || e instanceof Fox
                || e instanceof Ocelot
                || e instanceof Wolf
                || e instanceof Cat cat && !cat.isTame())
        ).isEmpty();
    }

    @Override
    public boolean canUse() {
        if (!turtle.isBaby()) {
            return false;
        }
        long now = turtle.level().getGameTime();
        if (now < nextCheck) {
            return false;
        }
        nextCheck = now + 20L;
        // Danger is tested first, so a threatened hatchling hides instead of heading for water.
        if (dangerNear()) {
            hideTicks = 60;
            return true;
        }
        // Age climbs toward 0 while a turtle is a baby, so this holds only while the age is still
        // at or below -21600.
        if (!turtle.isInWater() && turtle.getAge() <= -21600) {
            water = BehaviorUtil.findBlock(
                turtle,
                16,
                4,
                60,
                (level, pos) -> level.getFluidState(pos).is(FluidTags.WATER)
            );
            return water != null;
        }
        return false;
    }

    @Override
    public void start() {
        if (hideTicks > 0) {
            AnimalMovement.stop(turtle);
            AnimalStats.setState(turtle, AnimalData.STATE_RESTING, true);
        } else if (water != null) {
            AnimalMovement.moveTo(turtle, water.getX() + 0.5, water.getY(), water.getZ() + 0.5, 1.3);
        }
    }

    @Override
    public boolean canContinueToUse() {
        if (hideTicks > 0) {
            return true;
        }
        // Walking ends once the turtle is in any water or its path finishes, not only at the
        // chosen block.
        return water != null && !turtle.isInWater() && !AnimalMovement.isDone(turtle);
    }

    @Override
    public void tick() {
        if (hideTicks > 0) {
            hideTicks--;
            // Stopping movement every tick keeps the hatchling frozen even if a path is set
            // meanwhile.
            AnimalMovement.stop(turtle);
        }
    }

    @Override
    public void stop() {
        hideTicks = 0;
        // Because water is cleared here and the hide branch never sets it, a hide run ends as soon
        // as hideTicks reaches 0.
        water = null;
        AnimalStats.setState(turtle, AnimalData.STATE_RESTING, false);
    }
}
