/*
 * Makes an adult, untamed animal stalk the nearest live chicken within 12 blocks horizontally and
 * 3 vertically. It walks in at speed 0.6 until within 5 blocks, then crouches. After a random wait
 * it leaps at the chicken and makes it the attack target. onStop undoes the crouch if the goal
 * ends before the leap.
 */
package com.norbefen.behavior;

import java.util.Comparator;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.animal.Chicken;
import net.minecraft.world.phys.Vec3;

/** Untamed adult cats stalk the nearest chicken: crouch, wait, pounce. */
public class CatAmbushGoal extends TimedGoal {

    /**
     * A wait of 40 to 89 ticks, drawn again for each new target.
     */
    private int waitTicks;

    public CatAmbushGoal(Animal animal) {
        super(animal, 300);
    }

    @Override
    protected boolean pickTarget() {
        if (animal.isBaby() || (animal instanceof TamableAnimal t && t.isTame())) return false;
        Chicken chicken = animal.level().getEntitiesOfClass(Chicken.class,
                animal.getBoundingBox().inflate(12, 3, 12), LivingEntity::isAlive)
                .stream().min(Comparator.comparingDouble(animal::distanceToSqr)).orElse(null);
        if (chicken == null) return false;
        this.targetEntity = chicken;
        this.waitTicks = 40 + animal.getRandom().nextInt(50); // 2-4.5s crouched before the pounce
        return true;
    }

    @Override
    protected double speed() {
        return 0.6; // approach slow and quiet, pounce fast
    }

    @Override
    protected double reach() {
        return 5.0;
    }

    @Override
    protected boolean act(int ticksAtTarget) {
        // The crouch starts on the first tick within reach.
        if (ticksAtTarget == 1) animal.setPose(Pose.CROUCHING);
        if (ticksAtTarget >= waitTicks && targetEntity instanceof Chicken chicken) {
            animal.setPose(Pose.STANDING);
            // The leap uses the horizontal unit direction times 0.8 plus 0.4 upward. A chicken due
            // east gives (0.8, 0.4, 0).
            Vec3 dir = chicken.position().subtract(animal.position()).normalize();
            animal.setDeltaMovement(dir.x * 0.8, 0.4, dir.z * 0.8);
            animal.setTarget(chicken);
            return true;
        }
        return false;
    }

    @Override
    protected void onStop() {
        // Only a leftover crouch is reset, so any other pose set meanwhile is left alone.
        if (animal.getPose() == Pose.CROUCHING) animal.setPose(Pose.STANDING);
    }
}
