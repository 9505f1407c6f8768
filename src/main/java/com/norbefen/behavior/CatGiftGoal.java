/*
 * Lets a tamed, non-sitting animal carry a gift stored in its AnimalData to its owner. The owner
 * must be in the same level and within 48 blocks. Within 2 blocks the gift is dropped and the
 * stored stack cleared. If the run outlasts the 600-tick timeout, onStop drops the gift where the
 * animal stands instead.
 */
package com.norbefen.behavior;

import com.norbefen.data.AnimalData;
import com.norbefen.data.AnimalStats;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.item.ItemStack;

/** A tamed cat holding a gift brings it to its owner and drops it at their feet. */
public class CatGiftGoal extends TimedGoal {

    public CatGiftGoal(Animal animal) {
        super(animal, 40);
    }

    @Override
    protected boolean pickTarget() {
        AnimalData d = AnimalStats.data(animal);
        if (d.getGift().isEmpty() || !(animal instanceof TamableAnimal cat) || cat.isOrderedToSit()) return false;
        LivingEntity owner = cat.getOwner();
        // An owner in another level or more than 48 blocks away is not followed, and the gift
        // stays stored.
        if (owner == null || owner.level() != animal.level() || animal.distanceTo(owner) > 48f) return false;
        this.targetEntity = owner;
        return true;
    }

    @Override
    protected double speed() {
        return 1.2;
    }

    @Override
    protected double reach() {
        return 2.0;
    }

    @Override
    protected boolean act(int ticksAtTarget) {
        AnimalData d = AnimalStats.data(animal);
        animal.spawnAtLocation(d.getGift());
        // The stored gift is cleared right after it is spawned, so it drops only once.
        d.setGift(ItemStack.EMPTY);
        animal.playAmbientSound();
        return true;
    }

    @Override
    protected int timeout() {
        return 30 * 20; // past the timeout the gift is dropped where the cat is
    }

    @Override
    protected void onStop() {
        AnimalData d = AnimalStats.data(animal);
        // This drop happens only after a timeout. After a normal delivery the gift is already
        // empty, so the isEmpty check prevents a second drop.
        if (runTicks > timeout() && !d.getGift().isEmpty()) {
            animal.spawnAtLocation(d.getGift());
            d.setGift(ItemStack.EMPTY);
        }
    }
}
