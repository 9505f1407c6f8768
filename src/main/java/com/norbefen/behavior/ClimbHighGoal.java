/*
 * Sends adult animals in daytime to stand on a nearby raised spot. findHighSpot samples random
 * positions around the animal and keeps the highest sturdy, standable one. pickTarget uses that
 * spot as the target, and act then holds it for 200 ticks.
 */
package com.norbefen.behavior;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

/** During the day, climb up and stand on a higher spot nearby. */
public class ClimbHighGoal extends TimedGoal {

    public ClimbHighGoal(Animal animal) { super(animal, 1200); }

    /** Find a standable block within radius that is higher than the animal. */
    @Nullable
    public static BlockPos findHighSpot(Animal animal, int radius) {
        Level level = animal.level();
        BlockPos origin = animal.blockPosition();
        BlockPos best = null;
        BlockPos.MutableBlockPos m = new BlockPos.MutableBlockPos();
        // Makes 60 random samples in a square of side 2·radius+1, with a vertical offset from -4
        // to +8 (nextInt(13) - 4).
        for (int i = 0; i < 60; i++) {
            m.setWithOffset(origin, animal.getRandom().nextInt(2 * radius + 1) - radius,
                    animal.getRandom().nextInt(13) - 4, animal.getRandom().nextInt(2 * radius + 1) - radius);
            // Samples below origin + 1 are dropped, so only offsets of +1 to +8 can win.
            if (!level.isLoaded(m) || m.getY() < origin.getY() + 1) continue;
            if (!level.getBlockState(m).isFaceSturdy(level, m, Direction.UP)) continue;
            if (!BehaviorUtil.standable(level, m)) continue;
            // immutable() is needed because m is reused on every iteration. When heights tie, the
            // first sample found is kept.
            if (best == null || m.getY() > best.getY()) best = m.immutable();
        }
        // Returns the position above the sturdy block, which is where the animal would stand.
        return best == null ? null : best.above();
    }

    @Override protected boolean pickTarget() {
        if (!animal.level().isDay() || animal.isBaby()) return false;
        // After the daytime and adult checks, only about 35% of calls go on to the search.
        if (animal.getRandom().nextFloat() > 0.35f) return false;
        this.targetPos = findHighSpot(animal, 10);
        return targetPos != null;
    }

    @Override protected boolean act(int t) { return t >= 200; }

    @Override protected int timeout() { return 500; }
}
