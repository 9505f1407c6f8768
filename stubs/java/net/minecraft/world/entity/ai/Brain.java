// Stand-in for Minecraft's Brain: a mob's memories; its tick walks the mob to WALK_TARGET and looks at LOOK_TARGET.
package net.minecraft.world.entity.ai;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.behavior.PositionTracker;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.WalkTarget;
import net.minecraft.world.phys.Vec3;

public class Brain<E extends LivingEntity> {
    private final Map<MemoryModuleType<?>, Object> memories = new HashMap<>();
    private WalkTarget lastWalk;

    public boolean hasMemoryValue(MemoryModuleType<?> type) {
        return this.memories.containsKey(type);
    }

    @SuppressWarnings("unchecked")
    public <U> Optional<U> getMemory(MemoryModuleType<U> type) {
        return Optional.ofNullable((U) this.memories.get(type));
    }

    public <U> void setMemory(MemoryModuleType<U> type, U value) {
        if (value == null) {
            this.eraseMemory(type);
        } else {
            this.memories.put(type, value);
        }
    }

    public <U> void eraseMemory(MemoryModuleType<U> type) {
        this.memories.remove(type);
    }

    /**
     * Minecraft's Brain ticks its sensors and runs its activity behaviors. This stub only walks a
     * Mob toward its WALK_TARGET memory and aims its look control at LOOK_TARGET, and it does
     * nothing for other entities.
     */
    public void tick(ServerLevel level, LivingEntity entity) {
        if (!(entity instanceof Mob mob)) {
            return;
        }
        Optional<WalkTarget> walk = this.getMemory(MemoryModuleType.WALK_TARGET);
        if (walk.isPresent()) {
            WalkTarget target = walk.get();
            BlockPos goal = target.getTarget().currentBlockPosition();
            BlockPos at = mob.blockPosition();
            int manhattan = Math.abs(goal.getX() - at.getX()) + Math.abs(goal.getY() - at.getY()) + Math.abs(goal.getZ() - at.getZ());
            if (manhattan <= target.getCloseEnoughDist()) {
                this.eraseMemory(MemoryModuleType.WALK_TARGET);
                mob.getNavigation().stop();
            } else if (target != this.lastWalk) {
                this.lastWalk = target;
                mob.getNavigation().stop();
                this.walk(mob, target);
            } else if (mob.getNavigation().isStuck()) {
                this.eraseMemory(MemoryModuleType.WALK_TARGET);
            } else {
                this.walk(mob, target);
            }
        }
        if (!this.hasMemoryValue(MemoryModuleType.WALK_TARGET)) {
            this.lastWalk = null;
        }
        Optional<PositionTracker> look = this.getMemory(MemoryModuleType.LOOK_TARGET);
        look.ifPresent(tracker -> mob.getLookControl().setLookAt(tracker.currentPosition()));
    }

    private void walk(Mob mob, WalkTarget target) {
        Vec3 pos = target.getTarget().currentPosition();
        if (!mob.getNavigation().moveTo(pos.x, pos.y, pos.z, target.getSpeedModifier()) || mob.getNavigation().isDone()) {
            this.eraseMemory(MemoryModuleType.WALK_TARGET);
        }
    }
}
