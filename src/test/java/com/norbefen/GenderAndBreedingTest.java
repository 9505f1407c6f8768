/*
 * Spawns cows, rabbits and chickens in a fresh world for each test and checks gender assignment on
 * join, the mod's gate on same-gender mating, love-mode breeding with parent and variant records,
 * natural breeding without player help, and the hunger, cooldown and crowding rules in
 * BreedingRules. The helpers give every spawned cow full hunger, so tests start from fed animals
 * unless they change it, and calves are found as baby cows within 30 blocks of a chosen cow.
 */
package com.norbefen;

import static com.norbefen.data.AnimalGender.FEMALE;
import static com.norbefen.data.AnimalGender.MALE;
import static org.junit.jupiter.api.Assertions.*;

import com.norbefen.ai.AnimalNaturalBreedGoal;
import com.norbefen.common.BreedingRules;
import com.norbefen.data.AnimalData;
import com.norbefen.data.AnimalGender;
import com.norbefen.data.AnimalStats;

import java.util.List;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.entity.animal.Rabbit;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Items;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.BabyEntitySpawnEvent;

import org.junit.jupiter.api.Test;

/** S1 gender on join, S2 breeding gate, S3 natural breeding and the BreedingRules they rest on. */
class GenderAndBreedingTest extends GameTestBase {
    /**
     * Hunger is set with the current game time because AnimalData keeps hunger relative to a time
     * and reads it back against the time passed to getHunger.
     */
    static Cow cow(double x, double z, AnimalGender g) {
        Cow c = world.spawn(EntityType.COW, x, z, g);
        d(c).setHunger(100, world.server().getGameTime());
        return c;
    }

    static AnimalData d(Cow c) {
        return AnimalStats.data(c);
    }

    static List<Cow> calves(Cow near) {
        return world.server().getEntitiesOfClass(Cow.class, near.getBoundingBox().inflate(30), Cow::isBaby);
    }

    /**
     * Discards every animal within 999 blocks of the player, so the egg check below only sees the
     * chicken spawned after it.
     */
    static void clear() {
        world.server().getEntitiesOfClass(Animal.class, world.player().getBoundingBox().inflate(999)).forEach(Animal::discard);
    }

    @Test
    void joiningAnimalGetsGenderHungerGoalsAndSpeciesTraits() {
        // A male chance of 1.0 makes the gender rolled on join certain; the null gender passed
        // next leaves the choice to the mod.
        NorbeFenConfig.MALE_CHANCE.set(1.0);
        Cow c = world.spawn(EntityType.COW, 2, -40, null);
        int hunger = d(c).getHunger(world.server().getGameTime());
        assertEquals(MALE, d(c).getGender());
        // A joining animal gets a hunger value between 40 and 80 inclusive, not a fixed one.
        assertTrue(hunger >= 40 && hunger <= 80, "hunger " + hunger);
        assertTrue(c.goalSelector.getAvailableGoals().stream().anyMatch(w -> w.getGoal() instanceof AnimalNaturalBreedGoal));
        assertEquals(1.1, c.getAttributeValue(Attributes.SCALE), 1e-9);
        Rabbit r = world.spawn(EntityType.RABBIT, 6.5, -40.5, null);
        assertEquals(r.blockPosition(), AnimalStats.data(r).getHome());
        clear();
        world.spawn(EntityType.CHICKEN, 8, -40, MALE);
        // 12001 ticks outlasts vanilla's chicken egg timer, which is at most 12000 ticks, so no
        // egg in that time shows a male chicken does not lay.
        world.run(12001);
        assertTrue(world.server().getAllEntities().stream()
                .noneMatch(e -> e instanceof ItemEntity i && i.getItem().is(Items.EGG)));
    }

    @Test
    void sameGenderPairsCannotMateAndGetNoBaby() {
        Cow a = cow(20, 0, MALE), b = cow(21, 0, MALE), c = cow(22, 0, FEMALE);
        // setInLove(null) puts each cow in love mode without a player.
        a.setInLove(null);
        b.setInLove(null);
        c.setInLove(null);
        assertFalse(a.canMate(b));
        assertTrue(a.canMate(c));
        // Calling spawnChildFromBreeding directly skips canMate, so this checks that the mod stops
        // the birth itself; -1 is the last breeding time of a cow that never bred.
        a.spawnChildFromBreeding(world.server(), b);
        assertTrue(calves(a).isEmpty());
        assertEquals(-1, d(a).getLastBreedingTime());
    }

    @Test
    void compatiblePairBreedsAndTheCalfGetsParentsAndVariant() {
        // The listener seeds the child's random with 0 at HIGHEST priority, before lower-priority
        // handlers roll anything, so the variant result is repeatable.
        NeoForge.EVENT_BUS.addListener(EventPriority.HIGHEST, (BabyEntitySpawnEvent e) -> e.getChild().getRandom().setSeed(0));
        Cow bull = cow(-20, 0, MALE), mother = cow(-19, 0, FEMALE);
        d(bull).setVariant((byte) 4);
        d(mother).setVariant((byte) 4);
        bull.setInLove(null);
        mother.setInLove(null);
        assertTrue(runUntil(400, () -> !calves(mother).isEmpty()));
        AnimalData calf = d(calves(mother).get(0));
        // The mother's birth time is a real tick, and both parents record that same tick as their
        // last breeding.
        long t = d(mother).getLastBirthTime();
        assertTrue(t > 0);
        assertEquals(t, d(bull).getLastBreedingTime());
        assertEquals(t, d(mother).getLastBreedingTime());
        assertEquals(mother.getUUID(), calf.getMother());
        assertEquals(bull.getUUID(), calf.getFather());
        assertEquals(4, calf.getVariant());
    }

    @Test
    void fedBullAndCowHaveACalfWithinADayTwoBullsNone() {
        world.server().setDayTime(1000);
        // The two bulls stand 100 blocks away, beyond the 30-block reach of calves(), so the first
        // pair's calf is not counted for them. No cow is put in love mode here, so any calf comes
        // from natural breeding.
        Cow bull = cow(40, 40, MALE), mother = cow(41, 40, FEMALE), bull2 = cow(140, 40, MALE);
        cow(141, 40, MALE);
        assertTrue(runUntil(12000, () -> !calves(mother).isEmpty()));
        assertEquals(1, calves(mother).size());
        AnimalData calf = d(calves(mother).get(0));
        assertEquals(mother.getUUID(), calf.getMother());
        assertEquals(bull.getUUID(), calf.getFather());
        assertTrue(calves(bull2).isEmpty());
    }

    @Test
    void naturalBreedingHonoursHungerCooldownAndPopulationCap() {
        long now = world.server().getGameTime();
        Cow bull = cow(0, 300, MALE), c = cow(1, 300, FEMALE);
        assertTrue(BreedingRules.isReadyForNaturalBreeding(c));
        // At 59 hunger the cow is not ready while at 100 it is, so the threshold lies between
        // them.
        d(c).setHunger(59, now);
        assertFalse(BreedingRules.isReadyForNaturalBreeding(c));
        d(c).setHunger(100, now);
        // A breeding time of now puts the cow in its cooldown; -1 below clears it again.
        d(c).setLastBreedingTime(now);
        assertFalse(BreedingRules.isReadyForNaturalBreeding(c));
        d(c).setLastBreedingTime(-1);
        // The bull, c and nine females are not yet overpopulated; one more female, ten blocks off,
        // tips the count over the cap.
        for (int i = 0; i < 9; i++) {
            cow(i, 305, FEMALE);
        }
        assertFalse(BreedingRules.isOverpopulated(c));
        cow(0, 310, FEMALE);
        assertTrue(BreedingRules.isOverpopulated(c));
        // breedNaturally gets the crowded cow and produces no calf.
        BreedingRules.breedNaturally(world.server(), c, bull);
        assertTrue(calves(c).isEmpty());
    }
}
