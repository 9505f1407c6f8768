// Stand-in for Minecraft's BlockPosTracker: a fixed position for a brain memory.
package net.minecraft.world.entity.ai.behavior;

import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.Vec3;

public class BlockPosTracker implements PositionTracker {
    private final BlockPos blockPos;

    public BlockPosTracker(BlockPos pos) {
        this.blockPos = pos.immutable();
    }

    @Override
    public Vec3 currentPosition() {
        return Vec3.atCenterOf(this.blockPos);
    }

    @Override
    public BlockPos currentBlockPosition() {
        return this.blockPos;
    }
}
