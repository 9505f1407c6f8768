// Stand-in for Minecraft's PositionTracker: a position a brain memory points at (fixed or following an entity).
package net.minecraft.world.entity.ai.behavior;

import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.Vec3;

public interface PositionTracker {
    Vec3 currentPosition();

    BlockPos currentBlockPosition();
}
