/*
 * Makes an animal eat the item in its main hand after carrying it for a while. canUse measures
 * carry time by watching the held stack's identity, then applies hunger rules that differ for
 * predators and for other species. tick holds the animal still, chews for 30 ticks with particles
 * and sounds, then feeds it, heals it and removes one item.
 */
package com.norbefen.behavior;

import com.norbefen.NorbeFenConfig;
import com.norbefen.ai.AnimalMovement;
import com.norbefen.common.AnimalTypes;
import com.norbefen.common.FeedGrowth;
import com.norbefen.common.SpeciesProfile;
import com.norbefen.data.AnimalData;
import com.norbefen.data.AnimalStats;

import java.util.EnumSet;

import net.minecraft.core.particles.ItemParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.animal.Cat;
import net.minecraft.world.entity.animal.Ocelot;
import net.minecraft.world.entity.animal.horse.AbstractHorse;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

/**
 * Eat the food held in the main hand in place once it has been carried for a while,
 * feeding through {@link FeedGrowth#eat} and healing a little.
 */
public class EatHeldFoodGoal extends Goal {

    /** Ticks spent chewing. */
    private static final int EAT_TICKS = 30;

    /** Longest a predator carries food before eating it regardless of hunger. */
    private static final int MAX_CARRY_TICKS = 2400; // 2 minutes

    private final Animal animal;
    /**
     * seen is the last stack object observed in the hand, and heldSince is the game time at which
     * it appeared.
     */
    private ItemStack seen = ItemStack.EMPTY;
    private long heldSince;
    private int eatTicks;

    public EatHeldFoodGoal(Animal animal) {
        this.animal = animal;
        setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override public boolean canUse() {
        ItemStack held = animal.getMainHandItem();
        long now = animal.level().getGameTime();
        // Clearing seen means a later item restarts the carry timer.
        if (held.isEmpty()) { seen = ItemStack.EMPTY; return false; }
        // Compares references, not contents. Shrinking the same stack keeps the timer, while a new
        // stack object resets it. This update runs before the riding, lying and fight checks, so
        // carry time keeps building while those block eating.
        if (held != seen) { seen = held; heldSince = now; }

        if (animal.isVehicle() || animal.isPassenger()) return false;
        if (AnimalStats.data(animal).isLying()) return false;
        if (BehaviorUtil.hasLiveTarget(animal)) return false;
        boolean carnivore = CarryFoodGoal.isPredator(animal);
        long carried = now - heldSince;
        if (carnivore) {
            int hunger = AnimalStats.hunger(animal);
            // don't keep fresh meat while a hungry baby needs it
            if (hunger >= MotherFeedGoal.NOT_HUNGRY && MotherFeedGoal.hungryBaby(animal) != null) return false;
            // For example, hunger 70 carried for 150 ticks: 70 is not below 60, fattening needs
            // hunger of at least 95, 150 is below 200 and below 2400, so the result is false. At
            // 200 ticks the third rule makes it true.
            return (hunger < 60 && carried >= 40)
                    || (canFatten() && carried >= 40)
                    || (hunger < 90 && carried >= 200)
                    || carried >= MAX_CARRY_TICKS;
        }

        SpeciesProfile p = AnimalTypes.profile(animal);
        // Uses the species profile's threshold, or HUNGRY_THRESHOLD when the species has no
        // profile.
        int wantBelow = p != null ? p.itemHungerThreshold() : AnimalData.HUNGRY_THRESHOLD;
        // When hunger is disabled, any non-predator eats once it has carried the item for 30
        // ticks.
        return carried >= 30 && (!NorbeFenConfig.hungerEnabled()
                || AnimalStats.hunger(animal) < wantBelow || canFatten());
    }

    @Override public void start() {
        this.eatTicks = 0;
        AnimalMovement.stop(animal);
    }

    @Override public boolean canContinueToUse() {
        // Stops when chewing finishes, the hand empties, the animal is hurt or it gains a live
        // target.
        return eatTicks < EAT_TICKS && !animal.getMainHandItem().isEmpty()
                && animal.hurtTime == 0
                // stop eating once the animal is in a fight
                && !BehaviorUtil.hasLiveTarget(animal);
    }

    @Override public boolean requiresUpdateEveryTick() { return true; }

    @Override public void tick() {
        eatTicks++;
        AnimalMovement.stop(animal);
        ItemStack held = animal.getMainHandItem();
        // Food particles appear every 4 ticks and an eating sound plays every 8, with pitch
        // between 0.9 and 1.1.
        if (eatTicks % 4 == 0 && animal.level() instanceof ServerLevel sl) {
            Vec3 mouth = mouth();
            sl.sendParticles(new ItemParticleOption(ParticleTypes.ITEM, held),
                    mouth.x, mouth.y, mouth.z, 3, 0.08, 0.05, 0.08, 0.05);
        }
        if (eatTicks % 8 == 0) {
            animal.playSound(eatSound(), 0.6f, 0.9f + animal.getRandom().nextFloat() * 0.2f);
        }
        // The feeding below runs only on the tick where eatTicks reaches EAT_TICKS, after which
        // canContinueToUse ends the goal.
        if (eatTicks < EAT_TICKS) return;

        FoodProperties fp = held.getFoodProperties(animal);
        // Falls back to nutrition 2 when the item has no food properties.
        int n = fp != null ? fp.nutrition() : 2;
        FeedGrowth.eat(animal);
        if (animal.getHealth() < animal.getMaxHealth()) {
            // Heals half the nutrition, with a minimum of 1. For example, nutrition 6 heals 3, and
            // nutrition 1 heals 1.
            animal.heal(Math.max(1f, n * 0.5f));
        }
        held.shrink(1);
        animal.setItemSlot(EquipmentSlot.MAINHAND, held.isEmpty() ? ItemStack.EMPTY : held);
        // Resetting seen makes canUse treat any remaining stack as newly held, so the next item
        // waits the full carry time again.
        seen = ItemStack.EMPTY;
    }

    /**
     * Fattening needs the config option on, an adult with hunger of at least 95 that is not fully
     * grown, and no hungry baby waiting on it.
     */
    private boolean canFatten() {
        return NorbeFenConfig.fattening() && !animal.isBaby()
                && AnimalStats.hunger(animal) >= 95
                && !FeedGrowth.isMaxGrown(animal)
                && MotherFeedGoal.hungryBaby(animal) == null;
    }

    /** Approximate mouth position, in front of the head in the direction it is facing. */
    private Vec3 mouth() {
        // Pitch 0 gives a horizontal look vector along the head yaw. The point sits half the body
        // width plus 0.15 ahead, at 80% of eye height.
        Vec3 look = Vec3.directionFromRotation(0f, animal.getYHeadRot());
        double reach = animal.getBbWidth() * 0.5 + 0.15;
        return animal.position().add(look.x * reach, animal.getEyeHeight() * 0.8, look.z * reach);
    }

    private SoundEvent eatSound() {
        if (animal instanceof Cat || animal instanceof Ocelot) {
            return SoundEvents.CAT_EAT;
        }
        if (animal instanceof AbstractHorse) {
            return SoundEvents.HORSE_EAT;
        }
        return SoundEvents.GENERIC_EAT;
    }
}
