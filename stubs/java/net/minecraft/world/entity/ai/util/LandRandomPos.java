// Stand-in for Minecraft's LandRandomPos: random positions on land around a mob.
package net.minecraft.world.entity.ai.util;

import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

public class LandRandomPos {
    @Nullable
    public static Vec3 getPos(PathfinderMob mob, int horizontal, int vertical) {
        Vec3 pos = DefaultRandomPos.getPos(mob, horizontal, vertical);
        return pos == null || !mob.level().getFluidState(net.minecraft.core.BlockPos.containing(pos)).isEmpty() ? null : pos;
    }
}
