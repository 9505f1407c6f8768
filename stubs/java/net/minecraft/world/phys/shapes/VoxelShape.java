// Stand-in for Minecraft's VoxelShape: a block's collision shape, here either empty or a set of boxes.
package net.minecraft.world.phys.shapes;

import net.minecraft.world.phys.AABB;

import java.util.List;

public final class VoxelShape {
    private final List<AABB> boxes;

    VoxelShape(List<AABB> boxes) {
        this.boxes = boxes;
    }

    public boolean isEmpty() {
        return boxes.isEmpty();
    }

    public AABB bounds() {
        if (boxes.isEmpty()) throw new UnsupportedOperationException("No bounds for empty shape.");
        // Only the first box is used, while Minecraft bounds all boxes.
        AABB b = boxes.get(0);
        return b;
    }
}
