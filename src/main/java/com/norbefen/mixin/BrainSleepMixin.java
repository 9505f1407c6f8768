package com.norbefen.mixin;

import com.norbefen.common.AnimalTypes;
import com.norbefen.data.AnimalStats;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.WrappedGoal;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.animal.camel.Camel;
import net.minecraft.world.entity.animal.goat.Goat;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * Goats and camels run their AI through a Brain instead of the goal selector.
 * While a supported animal sleeps, the brain tick is skipped and its WALK_TARGET
 * erased; while one of our movement goals runs, the brain ticks only to carry out
 * that goal's WALK_TARGET order.
 */
@Mixin({Goat.class, Camel.class})
public abstract class BrainSleepMixin {

    /** true if one of our own movement goals is currently driving this animal */
    private static boolean norbefen$ourGoalMoving(Animal animal) {
        // Scans every registered goal, so the cost grows with the goal count each tick.
        for (WrappedGoal wrapped : animal.goalSelector.getAvailableGoals()) {
            if (wrapped.isRunning() && wrapped.getFlags().contains(Goal.Flag.MOVE)) {
                String name = wrapped.getGoal().getClass().getName();
                // Matching by package prefix means any goal class under this mod's package counts,
                // whatever its name.
                if (name.startsWith("com.norbefen.")) return true;
            }
        }
        return false;
    }

    @Redirect(method = "customServerAiStep",
              at = @At(value = "INVOKE",
                       target = "Lnet/minecraft/world/entity/ai/Brain;tick(Lnet/minecraft/server/level/ServerLevel;Lnet/minecraft/world/entity/LivingEntity;)V"))
    private void norbefen$sleepBrain(Brain<?> brain, ServerLevel level, LivingEntity entity) {
        // Unsupported animals and non-animals fall through to the normal brain tick unchanged.
        if (entity instanceof Animal animal && AnimalTypes.isSupported(animal)) {
            if (AnimalStats.data(animal).isSleeping()) {
                // Erasing the walk and look targets and stopping navigation keeps a sleeping
                // animal still; skipping the tick alone would leave an old path running.
                brain.eraseMemory(MemoryModuleType.WALK_TARGET);
                brain.eraseMemory(MemoryModuleType.LOOK_TARGET);
                animal.getNavigation().stop();
                return;
            }
            // With no order from our goal the tick is skipped, so the brain cannot fight the goal;
            // with one, vanilla's own walk behaviours need WALK_TARGET absent and leave it alone.
            if (!brain.hasMemoryValue(MemoryModuleType.WALK_TARGET) && norbefen$ourGoalMoving(animal)) {
                return;
            }
        }
        // Otherwise the brain ticks, walking the animal to its WALK_TARGET.
        brain.tick(level, entity);
    }
}
