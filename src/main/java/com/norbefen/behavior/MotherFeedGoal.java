package com.norbefen.behavior;

import com.norbefen.NorbeFenConfig;
import com.norbefen.data.AnimalData;
import com.norbefen.data.AnimalGender;
import com.norbefen.data.AnimalStats;

import java.util.Comparator;
import java.util.UUID;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

/**
 * Carry the food held in the main hand to a nearby hungry baby of this mother and
 * place one portion into the baby's main hand, which the baby then eats itself.
 */
public class MotherFeedGoal extends TimedGoal {
    /** A mother only feeds her young at or above this hunger. */
    public static final int NOT_HUNGRY = 70;
    /** Babies at or above this hunger are not fed. */
    private static final int BABY_FULL = 90;
    private static final int RECHECK_TICKS = 120;

    public MotherFeedGoal(Animal animal) { super(animal, 40); }

    /** A hungry baby of {@code mother} awaiting feeding, cached so the scan runs only
     * every {@link #RECHECK_TICKS} ticks. */
    @Nullable
    public static Animal hungryBaby(Animal mother) {
        AnimalData d = AnimalStats.data(mother);
        long now = mother.level().getGameTime();
        // The cache is reused within RECHECK_TICKS; the now >= check forces a rescan if the stored
        // time lies ahead, e.g. after the game time resets.
        if (now - d.getBabyCheckTime() < RECHECK_TICKS && now >= d.getBabyCheckTime()) {
            Entity ent = d.getHungryBabyId() >= 0 ? mother.level().getEntity(d.getHungryBabyId()) : null;
            // A cached baby is revalidated as alive with an empty hand; hunger is not rechecked
            // until the next scan.
            return ent instanceof Animal a && a.isAlive() && a.getMainHandItem().isEmpty() ? a : null;
        }
        Animal baby = findHungryBaby(mother);
        // Stores -1 when nothing is found, so the negative result is cached too.
        d.setHungryBaby(now, baby != null ? baby.getId() : -1);
        return baby;
    }

    @Nullable
    private static Animal findHungryBaby(Animal mother) {
        if (!NorbeFenConfig.hungerEnabled() || !NorbeFenConfig.motherFeeding()
                || mother.isBaby()) {
            return null;
        }
        // Only females nurse when genders are enabled; otherwise every adult feeds its young.
        if (NorbeFenConfig.genderEnabled() && AnimalStats.gender(mother) != AnimalGender.FEMALE) {
            return null;
        }
        // Don't nurse while itself hungry.
        if (AnimalStats.hunger(mother) < NOT_HUNGRY) return null;
        UUID id = mother.getUUID();
        // Only babies whose recorded mother UUID matches this animal, within 16 horizontal and 6
        // vertical blocks, are considered.
        return mother.level().getEntitiesOfClass(Animal.class, mother.getBoundingBox().inflate(16, 6, 16),
                a -> a.isBaby() && a.isAlive() && id.equals(AnimalStats.data(a).getMother())
                        && a.getMainHandItem().isEmpty() && AnimalStats.hunger(a) < BABY_FULL)
                .stream().min(Comparator.comparingDouble(mother::distanceToSqr)).orElse(null);
    }

    @Override protected boolean pickTarget() {
        if (animal.getMainHandItem().isEmpty()) return false;
        this.targetEntity = hungryBaby(animal);
        return targetEntity != null;
    }

    @Override protected double reach() { return 1.3 + animal.getBbWidth() * 0.5; }

    @Override protected boolean act(int t) {
        // Hands over food only if the baby is alive and its hand is empty, so food already held is
        // never overwritten.
        if (!(targetEntity instanceof Animal baby) || !baby.isAlive()
                || !baby.getMainHandItem().isEmpty()) return true;
        ItemStack held = animal.getMainHandItem();
        if (held.isEmpty()) return true;
        // Exactly one item moves to the baby; the mother keeps the rest.
        baby.setItemSlot(EquipmentSlot.MAINHAND, held.copyWithCount(1));
        baby.setGuaranteedDrop(EquipmentSlot.MAINHAND); // an un-eaten portion is fine to drop
        held.shrink(1);
        animal.setItemSlot(EquipmentSlot.MAINHAND, held.isEmpty() ? ItemStack.EMPTY : held);
        animal.playSound(SoundEvents.ITEM_PICKUP, 0.4f, 1.3f);
        if (animal.level() instanceof ServerLevel sl) {
            sl.sendParticles(ParticleTypes.HEART, baby.getX(), baby.getY() + baby.getBbHeight() + 0.2,
                    baby.getZ(), 1, 0.1, 0.1, 0.1, 0);
        }
        return true;
    }
}
