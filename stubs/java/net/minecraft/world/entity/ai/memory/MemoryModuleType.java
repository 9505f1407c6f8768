// Stand-in for Minecraft's MemoryModuleType: a kind of value a Brain can remember.
package net.minecraft.world.entity.ai.memory;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.behavior.PositionTracker;

public class MemoryModuleType<U> {
    public static final MemoryModuleType<WalkTarget> WALK_TARGET = new MemoryModuleType<>("walk_target");
    public static final MemoryModuleType<PositionTracker> LOOK_TARGET = new MemoryModuleType<>("look_target");
    public static final MemoryModuleType<LivingEntity> ATTACK_TARGET = new MemoryModuleType<>("attack_target");

    private final String name;

    public MemoryModuleType(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        // Minecraft returns the namespaced registry key, but this stub returns the bare name.
        return this.name;
    }
}
