package com.norbefen.ai;

import com.norbefen.common.AnimalTypes;
import com.norbefen.common.SpeciesProfile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.WalkTarget;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.phys.Vec3;

/**
 * Single movement entry point for animal goals.
 *
 * <p>Species whose profile marks them as brain-driven are steered through
 * walk-target memories in their brain; all others use their navigation.
 */
public final class AnimalMovement {
    private AnimalMovement() {
    }

    /** Whether the animal must be steered through its brain walk targets. */
    public static boolean usesBrain(final Animal animal) {
        final SpeciesProfile profile = AnimalTypes.profile(animal);
        // Species with no profile count as navigation-driven.
        return profile != null && profile.brainAi();
    }

    /** Walk towards a (usually moving) entity. Returns true if an order was registered. */
    public static boolean moveTo(final Animal animal, final Entity target, final double speed) {
        if (usesBrain(animal)) {
            animal.getBrain().setMemory(MemoryModuleType.WALK_TARGET,
                    new WalkTarget(target, (float) speed, 1));
            return true;
        }
        return animal.getNavigation().moveTo(target, speed);
    }

    /** Walk towards a fixed position. Returns true if an order was registered. */
    public static boolean moveTo(final Animal animal, final double x, final double y, final double z, final double speed) {
        if (usesBrain(animal)) {
            animal.getBrain().setMemory(MemoryModuleType.WALK_TARGET,
                    new WalkTarget(new Vec3(x, y, z), (float) speed, 0));
            return true;
        }
        return animal.getNavigation().moveTo(x, y, z, speed);
    }

    /** Cancel any pending move order. */
    public static void stop(final Animal animal) {
        if (usesBrain(animal)) {
            animal.getBrain().eraseMemory(MemoryModuleType.WALK_TARGET);
        }
        // Navigation is stopped for brain-driven animals as well, so a path left over from
        // elsewhere cannot keep them moving.
        animal.getNavigation().stop();
    }

    /** Whether the last issued move order has been completed. */
    public static boolean isDone(final Animal animal) {
        if (usesBrain(animal)) {
            // For brain-driven animals a finished order means the brain has cleared the walk
            // target.
            return !animal.getBrain().hasMemoryValue(MemoryModuleType.WALK_TARGET);
        }
        return animal.getNavigation().isDone();
    }
}
