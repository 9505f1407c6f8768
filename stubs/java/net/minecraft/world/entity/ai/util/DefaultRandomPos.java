// Stand-in for Minecraft's DefaultRandomPos: random standable positions around a mob, optionally away from a point.
package net.minecraft.world.entity.ai.util;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

public class DefaultRandomPos {
    private static final int TRIES = 10;

    @Nullable
    public static Vec3 getPos(PathfinderMob mob, int horizontal, int vertical) {
        return pick(mob, horizontal, vertical, null, true);
    }

    @Nullable
    public static Vec3 getPosTowards(PathfinderMob mob, int horizontal, int vertical, Vec3 towards, double maxAngle) {
        Vec3 dir = towards.subtract(mob.getX(), mob.getY(), mob.getZ());
        return pick(mob, horizontal, vertical, dir, true);
    }

    @Nullable
    public static Vec3 getPosAway(PathfinderMob mob, int horizontal, int vertical, Vec3 from) {
        Vec3 dir = mob.position().subtract(from);
        return pick(mob, horizontal, vertical, dir, true);
    }

    @Nullable
    static Vec3 pick(PathfinderMob mob, int horizontal, int vertical, @Nullable Vec3 direction, boolean preferWalkValue) {
        RandomSource random = mob.getRandom();
        Level level = mob.level();
        BlockPos best = null;
        float bestValue = Float.NEGATIVE_INFINITY;
        for (int i = 0; i < TRIES; i++) {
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
            float value = preferWalkValue ? mob.getWalkTargetValue(ground) : 0.0F;
            if (value > bestValue) {
                bestValue = value;
                best = ground;
            }
        }
        return best == null ? null : Vec3.atBottomCenterOf(best);
    }

    @Nullable
    public static BlockPos standableNear(Level level, BlockPos pos, int vertical) {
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
