package com.norbefen.behavior;

import com.norbefen.common.AnimalTypes;
import com.norbefen.common.SpeciesProfile;
import com.norbefen.data.AnimalData;
import com.norbefen.data.AnimalStats;

import java.util.Comparator;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

/**
 * When nearly full, bury nearby food in a cache of up to three items,
 * then come back later when hungry and dig the cache up to eat.
 */
public class FoxCacheGoal extends TimedGoal {

    /** Most items a cache holds. */
    private static final int MAX_CACHE = 3;

    /**
     * Tells which phase the current run is in: true digs up the cache, false buries an item.
     */
    private boolean retrieving;

    public FoxCacheGoal(Animal animal) { super(animal, 200); }

    /** Reaches further than a fox's own item pickup, so the food is buried rather than taken in the mouth. */
    @Override protected double reach() { return 2.6; }

    @Override protected boolean pickTarget() {
        AnimalData d = AnimalStats.data(animal);
        int hunger = AnimalStats.hunger(animal);

        // Go get a cache when hungry and one exists nearby.
        if (hunger < 50 && d.getCacheCount() > 0 && d.getCachePos() != null
                && d.getCachePos().distSqr(animal.blockPosition()) < 48 * 48) {
            this.retrieving = true; this.targetPos = d.getCachePos(); return true;
        }

        SpeciesProfile p = AnimalTypes.profile(animal);
        // Caching needs hunger 90+, room in the cache and a species diet to match items against.
        if (hunger < 90 || d.getCacheCount() >= MAX_CACHE || p == null) return false;
        ItemEntity item = animal.level().getEntitiesOfClass(ItemEntity.class,
                        animal.getBoundingBox().inflate(8, 3, 8),
                        e -> e.isAlive() && !e.hasPickUpDelay()
                                && p.diet().items().test(e.getItem()))
                .stream().min(Comparator.comparingDouble(animal::distanceToSqr)).orElse(null);
        if (item == null) return false;
        this.retrieving = false; this.targetEntity = item; return true;
    }

    @Override protected boolean act(int t) {
        AnimalData d = AnimalStats.data(animal);
        if (!retrieving) {
            if (targetEntity instanceof ItemEntity it && it.isAlive()) {
                ItemStack s = it.getItem();
                // Takes only one item from the stack; the entity is removed once the stack is
                // empty.
                s.shrink(1);
                if (s.isEmpty()) it.discard();
                else it.setItem(s.copy());
                // Adds to the existing cache when it is within 16 blocks; otherwise the cache
                // moves here, keeping the old count plus one.
                BlockPos hole = d.getCachePos() != null && d.getCachePos().distSqr(animal.blockPosition()) < 16 * 16
                        ? d.getCachePos() : animal.blockPosition();
                d.setCache(hole, d.getCacheCount() + 1);
                dig(hole);
            }
            // Burying completes in one step whether or not the item is still there.
            return true;
        }
        // Retrieval: dig at the cache a moment, then eat it.
        if (t % 10 == 1) dig(targetPos);
        if (t >= 40) {
            // Each retrieval eats one item; the cache position is cleared once the count reaches
            // 0.
            int left = d.getCacheCount() - 1;
            d.setCache(left > 0 ? d.getCachePos() : null, Math.max(0, left));
            AnimalStats.feed(animal, AnimalStats.FOOD_GAIN);
            animal.playSound(SoundEvents.FOX_EAT, 1f, 1f);
            return true;
        }
        return false;
    }

    private void dig(BlockPos pos) {
        if (animal.level() instanceof ServerLevel sl) {
            // Particles and sound come from the block under the hole, the ground being dug.
            BlockState s = sl.getBlockState(pos.below());
            sl.sendParticles(new BlockParticleOption(ParticleTypes.BLOCK, s),
                    pos.getX() + 0.5, pos.getY() + 0.1, pos.getZ() + 0.5, 8, 0.25, 0.1, 0.25, 0.05);
            sl.playSound(null, pos, s.getSoundType().getHitSound(), SoundSource.NEUTRAL, 0.6f, 1f);
        }
    }
}
