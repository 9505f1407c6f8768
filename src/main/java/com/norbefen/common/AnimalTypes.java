/*
 * Maps entity types to SpeciesProfile values and answers species questions about animals. The
 * static block builds each profile once, from the AnimalDiets constants through the SpeciesProfile
 * builder, and stores it in PROFILES; after that, the map is only read. Lookups go through
 * profile, which also filters out anything that is not an Animal. The breeding helpers compare
 * entity types directly, with horse and donkey as the only cross-type pair.
 */
package com.norbefen.common;

import java.util.IdentityHashMap;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.AbstractFish;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.animal.Chicken;
import net.minecraft.world.entity.animal.Rabbit;
import net.minecraft.world.entity.animal.Squid;
import net.minecraft.world.entity.animal.Turtle;

import org.jetbrains.annotations.Nullable;

public final class AnimalTypes {
    private AnimalTypes() {
    }

    /**
     * Keys are compared by reference, which works because each entity type is a single shared
     * EntityType constant. The map is written only in the static block below.
     */
    private static final Map<EntityType<?>, SpeciesProfile> PROFILES = new IdentityHashMap<>();

    /**
     * && binds tighter than ||, so only turtles must be babies; rabbits, chickens and any
     * AbstractFish match at any age.
     */
    private static final Predicate<LivingEntity> SMALL_PREY = entity -> entity instanceof Rabbit
            || entity instanceof Chicken
            || entity instanceof AbstractFish
            || entity instanceof Turtle turtle && turtle.isBaby();
    /**
     * Adds squids to AbstractFish; it serves as the prey test for the polar bear and the axolotl.
     */
    private static final Predicate<LivingEntity> FISH = entity -> entity instanceof AbstractFish
            || entity instanceof Squid;

    static {
        PROFILES.put(EntityType.COW, SpeciesProfile.builder(AnimalDiets.COW).defendsFemales().damage(3.0F).build());

        PROFILES.put(EntityType.MOOSHROOM, SpeciesProfile.builder(AnimalDiets.MOOSHROOM).defendsFemales().damage(3.0F).build());
        PROFILES.put(EntityType.PIG, SpeciesProfile.builder(AnimalDiets.PIG).defendsFemales().damage(2.5F).build());
        PROFILES.put(EntityType.SHEEP, SpeciesProfile.builder(AnimalDiets.SHEEP).defendsFemales().damage(2.5F).build());

        PROFILES.put(EntityType.CHICKEN, SpeciesProfile.builder(AnimalDiets.CHICKEN).damage(1.0F).build());
        PROFILES.put(EntityType.PARROT, SpeciesProfile.builder(AnimalDiets.PARROT).damage(1.0F).build());

        // One profile object is shared by HORSE and DONKEY. MULE gets its own profile, with
        // sterile and noRivalry added.
        SpeciesProfile horse = SpeciesProfile.builder(AnimalDiets.HORSE).defendsFemales().damage(3.0F).build();
        PROFILES.put(EntityType.HORSE, horse);
        PROFILES.put(EntityType.DONKEY, horse);
        PROFILES.put(EntityType.MULE, SpeciesProfile.builder(AnimalDiets.HORSE).sterile().noRivalry().damage(3.0F).build());
        PROFILES.put(EntityType.LLAMA, SpeciesProfile.builder(AnimalDiets.LLAMA).defendsFemales().damage(3.0F).build());

        PROFILES.put(EntityType.CAMEL, SpeciesProfile.builder(AnimalDiets.CAMEL).defendsFemales().damage(3.0F).brain().build());
        PROFILES.put(EntityType.GOAT, SpeciesProfile.builder(AnimalDiets.GOAT).defendsFemales().damage(3.0F).brain().build());

        // The wolf's prey predicate accepts every Animal instance.
        PROFILES.put(EntityType.WOLF, SpeciesProfile.builder(AnimalDiets.WOLF)
                .sleep(SleepSchedule.NOCTURNAL)
                .damage(2.0F).scavenger(95)
                .prey(entity -> entity instanceof Animal, 25)
                .build());
        PROFILES.put(EntityType.FOX, SpeciesProfile.builder(AnimalDiets.FOX)
                .sleep(SleepSchedule.NONE)
                .damage(1.5F).scavenger(95)
                .prey(SMALL_PREY, 20)
                .build());
        // As with the horse, a single profile object is registered for both CAT and OCELOT.
        SpeciesProfile cat = SpeciesProfile.builder(AnimalDiets.CAT)
                .sleep(SleepSchedule.NOCTURNAL)
                .damage(1.5F)
                .prey(SMALL_PREY, 45)
                .build();
        PROFILES.put(EntityType.CAT, cat);
        PROFILES.put(EntityType.OCELOT, cat);

        PROFILES.put(EntityType.RABBIT, SpeciesProfile.builder(AnimalDiets.RABBIT).damage(1.0F).build());
        PROFILES.put(EntityType.PANDA, SpeciesProfile.builder(AnimalDiets.PANDA).damage(2.5F).build());
        PROFILES.put(EntityType.POLAR_BEAR, SpeciesProfile.builder(AnimalDiets.POLAR_BEAR)
                .defendsFemales().damage(4.0F).scavenger(85)
                .prey(FISH, 40)
                .build());

        // The turtle and axolotl profiles never call damage, so they keep whatever default the
        // builder has.
        PROFILES.put(EntityType.TURTLE, SpeciesProfile.builder(AnimalDiets.TURTLE).sleep(SleepSchedule.NONE).noRivalry().build());
        PROFILES.put(EntityType.AXOLOTL, SpeciesProfile.builder(AnimalDiets.AXOLOTL).sleep(SleepSchedule.NONE).noRivalry().prey(FISH, 50).brain().build());
    }

    @Nullable
    public static SpeciesProfile profile(Entity entity) {
        // Returns null for any entity that is not an Animal, even if its type is in the map, and
        // for any animal type that was never registered.
        return entity instanceof Animal ? PROFILES.get(entity.getType()) : null;
    }

    public static boolean isSupported(Entity entity) {
        return profile(entity) != null;
    }

    public static boolean sameSpecies(Animal parent, Animal partner) {
        // Compares types by reference, so a horse and a donkey count as different species here;
        // this makes it stricter than canInterbreed.
        return parent.getType() == partner.getType();
    }

    /**
     * Whether two animals may breed with each other: the same species always qualifies, and a
     * horse may also pair with a donkey.
     */
    public static boolean canInterbreed(Animal parent, Animal partner) {
        if (sameSpecies(parent, partner)) {
            return true;
        }
        return (parent.getType() == EntityType.HORSE && partner.getType() == EntityType.DONKEY)
                || (parent.getType() == EntityType.DONKEY && partner.getType() == EntityType.HORSE);
    }
}
