package com.norbefen.data;

import com.norbefen.NorbeFenConfig;
import com.norbefen.network.ModNetwork;

import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.animal.Sheep;

import org.jetbrains.annotations.Nullable;

/**
 * Convenience facade over {@link AnimalData}. All methods that read hunger /
 * gender evaluate lazily against the live game time.
 */
public final class AnimalStats {

    /** Base hunger gained from a single feeding. */
    public static final int FOOD_GAIN = 35;

    private AnimalStats() {
    }

    public static AnimalData data(Animal animal) {
        return animal.getData(ModAttachments.ANIMAL_DATA);
    }

    /** Returns {@code null} when the animal has no data attached. */
    @Nullable
    public static AnimalGender gender(Animal animal) {
        // Checks hasData first so a read never creates a default attachment; callers must handle
        // null for animals that were never initialised.
        return animal.hasData(ModAttachments.ANIMAL_DATA) ? animal.getData(ModAttachments.ANIMAL_DATA).getGender() : null;
    }

    public static int hunger(Animal animal) {
        // With hunger disabled every animal reads as full (100), so hunger-based checks pass.
        if (!NorbeFenConfig.hungerEnabled()) return AnimalData.MAX_HUNGER;
        return data(animal).getHunger(animal.level().getGameTime());
    }

    public static boolean isHungry(Animal animal) {
        // Hungry means below 70; breeding only needs 60, so an animal between 60 and 69 is hungry
        // yet can still breed.
        return NorbeFenConfig.hungerEnabled() && hunger(animal) < AnimalData.HUNGRY_THRESHOLD;
    }

    /** Whether the animal may court/breed when "require food" is enabled. */
    public static boolean isFedEnoughToBreed(Animal animal) {
        // Either toggle off removes the food requirement for breeding.
        if (!NorbeFenConfig.requireFood() || !NorbeFenConfig.hungerEnabled()) {
            return true;
        }
        return hunger(animal) >= AnimalData.BREEDING_THRESHOLD;
    }

    /**
     * Feeds the animal: adds hunger, heals a little
     * and lets the sheep roll its shear-regrowth.
     */
    public static void feed(Animal animal, int amount) {
        // Server only, because hunger lives in the attachment and the client copy would diverge.
        // Zero or negative amounts are ignored.
        if (amount <= 0 || animal.level().isClientSide()) {
            return;
        }
        data(animal).addHunger(amount, animal.level().getGameTime());
        // Heals one point per 15 hunger, so the standard 35 gives about 2.33 health.
        animal.heal(amount / 15f);
        // Hunger is re-read after the gain, so this feeding itself can push a sheared sheep to 70.
        // The regrowth then happens on half of such feeds.
        if (animal instanceof Sheep sheep && sheep.isSheared()
                && data(animal).getHunger(animal.level().getGameTime()) >= AnimalData.HUNGRY_THRESHOLD
                && animal.getRandom().nextFloat() < 0.5f) {
            sheep.ate();
        }
    }

    /** Sets/clears a {@link AnimalData} state flag and syncs it to tracking players. */
    public static void setState(Animal animal, byte flag, boolean on) {
        if (animal.level().isClientSide()) {
            return;
        }
        AnimalData data = data(animal);
        // Only the bits in flag change, and the other state bits are kept, e.g. flags 0b0101, flag
        // 0b0010, on gives 0b0111.
        byte flags = on ? (byte) (data.getStateFlags() | flag) : (byte) (data.getStateFlags() & ~flag);
        // Only sends to clients when setStateFlags reports a change, so repeated identical calls
        // send nothing.
        if (data.setStateFlags(flags, animal.level().getGameTime())) {
            ModNetwork.sendStateToNearby(animal);
        }
    }

    public static boolean breedingCooldownElapsed(Animal animal) {
        long last = data(animal).getLastBreedingTime();
        // A negative last time means the animal has never bred, so the cooldown counts as over.
        return last < 0 || animal.level().getGameTime() - last >= NorbeFenConfig.breedingCooldown();
    }
}
