/*
 * Moves an animal away from the entity recorded in its flee data. active clears that record and
 * reports false once the flee time has passed, the threat is dead or in another level, or it lies
 * beyond 20 blocks; canUse also needs a reachable escape spot. While running, tick picks a new
 * spot every second or whenever the current path ends.
 */
package com.norbefen.ai;

import com.norbefen.data.AnimalData;
import com.norbefen.data.AnimalStats;

import java.util.EnumSet;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.util.DefaultRandomPos;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.phys.Vec3;

/**
 * Runs an animal away from the entity it is set to flee from. Stands down on
 * its own once the flee time runs out or the threat is gone.
 */
public class AnimalFleeGoal extends Goal {
    private static final double SPEED = 1.4D;
    /**
     * Twenty blocks, squared to compare with distanceToSqr.
     */
    private static final double SAFE_DISTANCE_SQR = 400.0D;

    private final Animal animal;
    private int repathTicks;

    public AnimalFleeGoal(Animal animal) {
        this.animal = animal;
        this.setFlags(EnumSet.of(Flag.MOVE));
    }

    private boolean active() {
        AnimalData data = AnimalStats.data(this.animal);
        Entity from = data.getFleeFrom();
        if (from == null) {
            return false;
        }
        boolean over = this.animal.level().getGameTime() >= data.getFleeUntil()
                || !from.isAlive()
                || from.level() != this.animal.level()
                || this.animal.distanceToSqr(from) > SAFE_DISTANCE_SQR;
        if (over) {
            // Clearing the record means a later call finds no threat until a new flee is set.
            data.setFlee(null, 0L);
            return false;
        }
        return true;
    }

    @Override
    public boolean canUse() {
        // Starting requires a path away as well, so a cornered animal does not take the goal.
        return this.active() && this.runAway();
    }

    @Override
    public boolean canContinueToUse() {
        return this.active();
    }

    @Override
    public void start() {
        this.repathTicks = 0;
    }

    @Override
    public void stop() {
        AnimalMovement.stop(this.animal);
    }

    @Override
    public void tick() {
        // Repaths after 20 ticks or as soon as the current path is done, whichever comes first.
        if (++this.repathTicks >= 20 || AnimalMovement.isDone(this.animal)) {
            this.repathTicks = 0;
            this.runAway();
        }
    }

    private boolean runAway() {
        Entity from = AnimalStats.data(this.animal).getFleeFrom();
        if (from == null) {
            return false;
        }
        // Picks a random spot up to 16 blocks horizontally and 7 vertically, directed away from
        // the threat; null means none was found.
        Vec3 away = DefaultRandomPos.getPosAway(this.animal, 16, 7, from.position());
        return away != null
                && AnimalMovement.moveTo(this.animal, away.x, away.y, away.z, SPEED);
    }
}
