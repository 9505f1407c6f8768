// Stand-in for Minecraft's EntityTracker: a brain memory position that follows an entity.
package net.minecraft.world.entity.ai.behavior;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class EntityTracker implements PositionTracker {
    private final Entity entity;

    public EntityTracker(Entity entity) {
        this.entity = entity;
    }

    @Override
    public Vec3 currentPosition() {
        // Always the feet position. The game's tracker can follow eye height instead.
        return this.entity.position();
    }

    @Override
    public BlockPos currentBlockPosition() {
        return this.entity.blockPosition();
    }
}
