// Stand-in for Minecraft's MemoryModuleType: a kind of value a Brain can remember.
package net.minecraft.world.entity.ai.memory;

import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.behavior.PositionTracker;
import net.minecraft.world.entity.player.Player;

public class MemoryModuleType<U> {
    public static final MemoryModuleType<WalkTarget> WALK_TARGET = new MemoryModuleType<>("walk_target");
    public static final MemoryModuleType<PositionTracker> LOOK_TARGET = new MemoryModuleType<>("look_target");
    public static final MemoryModuleType<LivingEntity> ATTACK_TARGET = new MemoryModuleType<>("attack_target");
    public static final MemoryModuleType<LivingEntity> HURT_BY_ENTITY = new MemoryModuleType<>("hurt_by_entity");
    public static final MemoryModuleType<LivingEntity> AVOID_TARGET = new MemoryModuleType<>("avoid_target");
    public static final MemoryModuleType<Player> TEMPTING_PLAYER = new MemoryModuleType<>("tempting_player");
    public static final MemoryModuleType<AgeableMob> BREED_TARGET = new MemoryModuleType<>("breed_target");
    public static final MemoryModuleType<Boolean> IS_PANICKING = new MemoryModuleType<>("is_panicking");

    private final String name;

    public MemoryModuleType(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return this.name;
    }
}
