package com.norbefen.behavior;

import com.norbefen.NorbeFenConfig;
import com.norbefen.common.AnimalTypes;
import com.norbefen.common.SpeciesProfile;
import com.norbefen.data.AnimalStats;

import java.util.Comparator;
import java.util.List;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.animal.Cat;
import net.minecraft.world.entity.animal.Fox;
import net.minecraft.world.entity.animal.Ocelot;
import net.minecraft.world.entity.animal.Panda;
import net.minecraft.world.entity.animal.PolarBear;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * Picks up one nearby edible item into the mob's main hand, which is what
 * produces the carry visual. Predators, hungry animals and mothers with a
 * hungry baby take any such item; others only items dropped by a player.
 * Turned off entirely by the carry-food config option.
 */
public class CarryFoodGoal extends TimedGoal {

    private static final double RADIUS = 10.0;

    public CarryFoodGoal(Animal animal) {
        super(animal, 30);
    }

    /** Species that snatch up meat naturally. */
    public static boolean isPredator(Animal animal) {
        return animal instanceof Wolf || animal instanceof Cat || animal instanceof Ocelot
                || animal instanceof PolarBear;
    }

    /** Species allowed to carry anything at all. */
    public static boolean isCarrier(Animal animal) {
        return AnimalTypes.isSupported(animal) && !(animal instanceof Fox) && !(animal instanceof Panda);
    }

    @Override
    protected boolean busy() {
        // A full main hand blocks a new pickup, so the animal carries at most one item.
        return super.busy() || !NorbeFenConfig.carryFood()
                || !animal.getMainHandItem().isEmpty()
                || (animal instanceof TamableAnimal tame && tame.isOrderedToSit())
                || BehaviorUtil.hasLiveTarget(animal);
    }

    @Override
    protected boolean pickTarget() {
        SpeciesProfile profile = AnimalTypes.profile(animal);
        // Species without a profile never pick up anything.
        if (profile == null) return false;
        boolean wantsAny = isPredator(animal)
                || (NorbeFenConfig.hungerEnabled()
                    && AnimalStats.hunger(animal) < profile.itemHungerThreshold())
                || MotherFeedGoal.hungryBaby(animal) != null; // feeding a baby is a worthy pickup
        List<ItemEntity> items = animal.level().getEntitiesOfClass(ItemEntity.class,
                animal.getBoundingBox().inflate(RADIUS, 3, RADIUS), e -> e.isAlive()
                        && !e.hasPickUpDelay()
                        && profile.diet().items().test(e.getItem())
                        && (wantsAny || e.getOwner() instanceof Player));
        this.targetEntity = items.stream().min(Comparator.comparingDouble(animal::distanceToSqr)).orElse(null);
        return targetEntity != null;
    }

    @Override
    protected double reach() {
        return 1.0 + animal.getBbWidth() * 0.5;
    }

    @Override
    protected double speed() {
        return 1.15;
    }

    @Override
    protected int timeout() {
        return 15 * 20;
    }

    @Override
    public boolean canContinueToUse() {
        // Stops once the hand is filled, even if that happened outside this goal.
        return super.canContinueToUse() && animal.getMainHandItem().isEmpty();
    }

    @Override
    protected boolean act(int ticksAtTarget) {
        if (targetEntity instanceof ItemEntity ie && ie.isAlive() && !ie.getItem().isEmpty()) {
            // take() comes before the split, so the pickup is shown while the stack still holds
            // the item.
            animal.take(ie, 1);
            ItemStack one = ie.getItem().split(1);
            if (ie.getItem().isEmpty()) {
                ie.discard();
            } else {
                // A copy of the reduced stack is set, since setting the same stack again is not
                // seen as a change and the reduced count would never reach clients.
                ie.setItem(ie.getItem().copy()); // sync remainder
            }
            animal.setItemSlot(EquipmentSlot.MAINHAND, one);
            animal.setGuaranteedDrop(EquipmentSlot.MAINHAND); // carried item is always dropped on death
            animal.playSound(SoundEvents.ITEM_PICKUP, 0.4f, 1.0f);
        }
        return true;
    }
}
