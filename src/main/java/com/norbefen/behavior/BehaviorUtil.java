package com.norbefen.behavior;

import com.norbefen.common.AnimalTypes;
import com.norbefen.data.AnimalGender;
import com.norbefen.data.AnimalStats;

import java.util.Comparator;
import java.util.List;
import java.util.UUID;
import java.util.function.BiPredicate;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

/** Small helpers shared by behavior goals. */
public final class BehaviorUtil {

    private BehaviorUtil() {}

    /** Server-side entity lookup by uuid within {@code maxDist} blocks, or null. */
    @Nullable
    public static Animal byUuid(Animal self, @Nullable UUID uuid, double maxDist) {
        if (uuid == null || !(self.level() instanceof ServerLevel sl)) return null;
        Entity e = sl.getEntity(uuid);
        // The distance is compared squared to avoid a square root; the entity must be a live
        // Animal.
        return e instanceof Animal a && a.isAlive() && self.distanceToSqr(a) <= maxDist * maxDist ? a : null;
    }

    /** The tagged mother of a baby, or null. */
    @Nullable
    public static Animal mother(Animal baby, double maxDist) {
        return byUuid(baby, AnimalStats.data(baby).getMother(), maxDist);
    }

    /** The nearest live tagged baby belonging to this mother, within range, or null. */
    @Nullable
    public static Animal ownBaby(Animal mother, double range) {
        UUID id = mother.getUUID();
        // The search box is 6 blocks tall whatever the range, so range only widens it
        // horizontally.
        List<Animal> babies = mother.level().getEntitiesOfClass(Animal.class,
                mother.getBoundingBox().inflate(range, 6, range),
                a -> a.isBaby() && a.isAlive() && id.equals(AnimalStats.data(a).getMother()));
        return babies.stream().min(Comparator.comparingDouble(mother::distanceToSqr)).orElse(null);
    }

    /** The herd leader: a same-species adult, males first, lowest entity id among equals; or null. */
    @Nullable
    public static Animal leader(Animal animal, double range) {
        // The herd includes the calling animal, so an adult with no peers becomes its own leader.
        List<Animal> herd = animal.level().getEntitiesOfClass(Animal.class,
                animal.getBoundingBox().inflate(range, 6, range),
                a -> a.isAlive() && !a.isBaby() && AnimalTypes.sameSpecies(animal, a));
        Animal best = null;
        boolean bestMale = false;
        for (Animal a : herd) {
            boolean male = AnimalStats.gender(a) == AnimalGender.MALE;
            // Any male beats any female. Among the same gender, the lowest entity id wins, so
            // every herd member picks the same leader without coordinating.
            if (best == null || (male && !bestMale) || (male == bestMale && a.getId() < best.getId())) {
                best = a;
                bestMale = male;
            }
        }
        return best;
    }

    /** Probes {@code samples} random positions within a horizontal box of
     *  {@code radius} and a vertical box of {@code vertical} around the animal,
     *  returning the nearest position that satisfies {@code test}, or null. */
    @Nullable
    public static BlockPos findBlock(Animal animal, int radius, int vertical, int samples,
                                     BiPredicate<Level, BlockPos> test) {
        Level level = animal.level();
        BlockPos origin = animal.blockPosition();
        BlockPos best = null;
        double bestDist = Double.MAX_VALUE;
        BlockPos.MutableBlockPos m = new BlockPos.MutableBlockPos();
        for (int i = 0; i < samples; i++) {
            // Each offset is uniform in -radius..radius, so radius 14 probes a 29-block-wide span
            // on each horizontal axis.
            m.setWithOffset(origin,
                    animal.getRandom().nextInt(2 * radius + 1) - radius,
                    animal.getRandom().nextInt(2 * vertical + 1) - vertical,
                    animal.getRandom().nextInt(2 * radius + 1) - radius);
            // Unloaded positions are skipped so that probing never loads chunks.
            if (!level.isLoaded(m) || !test.test(level, m)) continue;
            double d = m.distSqr(origin);
            if (d < bestDist) {
                bestDist = d;
                // The mutable position is reused each loop, so the best position must be copied
                // with immutable().
                best = m.immutable();
            }
        }
        return best;
    }

    /** Two blocks of headroom (or replaceable space) at {@code pos}. */
    public static boolean standable(Level level, BlockPos pos) {
        BlockState up = level.getBlockState(pos.above());
        BlockState up2 = level.getBlockState(pos.above(2));
        return (up.isAir() || up.canBeReplaced()) && (up2.isAir() || up2.canBeReplaced());
    }

    /** True when {@code mob} currently holds a live target; a dead target is cleared on the server. */
    public static boolean hasLiveTarget(Mob mob) {
        LivingEntity t = mob.getTarget();
        // The dead target is only cleared on the server; on the client a dead target still counts
        // as true.
        if (t != null && !t.isAlive() && !mob.level().isClientSide()) {
            mob.setTarget(null);
            return false;
        }
        return t != null;
    }
}
