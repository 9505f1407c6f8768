// Stand-in for Minecraft's DefaultRandomPos: random standable positions around a mob, optionally away from a point.
package net.minecraft.world.entity.ai.util;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

/**
 * Minecraft's version also skips spots outside the mob's home restriction, unstable spots and
 * spots whose path type has a malus, whereas this stub only looks for two free blocks over a solid
 * block or fluid.
 */
public class DefaultRandomPos {
    @Nullable
    public static Vec3 getPos(PathfinderMob mob, int horizontal, int vertical) {
        return pick(mob, horizontal, vertical, null);
    }

    @Nullable
    public static Vec3 getPosAway(PathfinderMob mob, int horizontal, int vertical, Vec3 from) {
        return pick(mob, horizontal, vertical, mob.position().subtract(from));
    }

    @Nullable
    private static Vec3 pick(PathfinderMob mob, int horizontal, int vertical, @Nullable Vec3 direction) {
        RandomSource random = mob.getRandom();
        Level level = mob.level();
        BlockPos best = null;
        float bestValue = Float.NEGATIVE_INFINITY;
        for (int i = 0; i < 10; i++) {
            int dx = random.nextInt(2 * horizontal + 1) - horizontal;
            int dz = random.nextInt(2 * horizontal + 1) - horizontal;
            if (direction != null && direction.horizontalDistanceSqr() > 1.0E-6) {
                if (dx * direction.x + dz * direction.z <= 0.0) {
                    dx = -dx;
                    dz = -dz;
                }
                if (dx * direction.x + dz * direction.z <= 0.0) {
                    continue;
                }
            }
            int dy = random.nextInt(2 * vertical + 1) - vertical;
            BlockPos candidate = BlockPos.containing(mob.getX() + dx, mob.getY() + dy, mob.getZ() + dz);
            BlockPos ground = standableNear(level, candidate, vertical);
            if (ground == null) {
                continue;
            }
            float value = mob.getWalkTargetValue(ground);
            if (value > bestValue) {
                bestValue = value;
                best = ground;
            }
        }
        return best == null ? null : Vec3.atBottomCenterOf(best);
    }

    @Nullable
    private static BlockPos standableNear(Level level, BlockPos pos, int vertical) {
        for (int off = 0; off <= vertical; off++) {
            for (int sign : off == 0 ? new int[] {1} : new int[] {1, -1}) {
                BlockPos p = pos.above(off * sign);
                if (!level.hasCollisionAt(p) && !level.hasCollisionAt(p.above())
                        && (level.hasCollisionAt(p.below()) || !level.getFluidState(p.below()).isEmpty() || !level.getFluidState(p).isEmpty())) {
                    return p;
                }
            }
        }
        return null;
    }
}
