/*
 * Checks when predators hunt and how much hunger a kill gives, in the shared test world. The two
 * wolf tests run at day time 14000 with a sheep 6 blocks away and differ only in starting hunger:
 * 10 leads to a hunt, while 95 leads to no target. killGain arranges each kill directly, with no
 * ticks between the hit and the hunger read.
 */
package com.norbefen.behavior;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.norbefen.GameTestBase;
import com.norbefen.data.AnimalStats;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.animal.Sheep;
import net.minecraft.world.entity.animal.Wolf;

import org.junit.jupiter.api.Test;

/** S12 predators. */
class PredatorTest extends GameTestBase {
    @Test
    void hungryWildWolfHuntsASheepAndGainsHunger() {
        world.server().setDayTime(14000);
        Wolf wolf = world.spawn(EntityType.WOLF, 20, 20, null);
        Sheep sheep = world.spawn(EntityType.SHEEP, 26, 20, null);
        AnimalStats.data(wolf).setHunger(10, world.server().getGameTime());
        assertTrue(runUntil(400, () -> wolf.getTarget() == sheep));
        assertTrue(runUntil(2000, () -> !sheep.isAlive()));
        // Hunger must rise from 10 to at least 30 after the kill.
        assertTrue(AnimalStats.hunger(wolf) >= 30);
    }

    @Test
    void aFullWolfLeavesPreyAlone() {
        world.server().setDayTime(14000);
        Wolf wolf = world.spawn(EntityType.WOLF, -20, 20, null);
        world.spawn(EntityType.SHEEP, -26, 20, null);
        AnimalStats.data(wolf).setHunger(95, world.server().getGameTime());
        // runUntil returns false here only if the wolf never had any target during the 400 ticks.
        assertFalse(runUntil(400, () -> wolf.getTarget() != null));
    }

    @Test
    void killsFeedOnlyPredatorsOfThatPrey() {
        // A cat killing a chicken goes from 10 to 55, a gain of 45. A fox killing a cow, or a cow
        // killing a chicken, stays at 10. Each pair uses its own z row (20, 40, 60), so the pairs
        // stay apart.
        assertEquals(55, killGain(EntityType.CAT, EntityType.CHICKEN, 20));
        assertEquals(10, killGain(EntityType.FOX, EntityType.COW, 40));
        assertEquals(10, killGain(EntityType.COW, EntityType.CHICKEN, 60));
    }

    private static int killGain(EntityType<? extends Animal> hunter, EntityType<? extends Animal> prey, int z) {
        Animal h = world.spawn(hunter, 40, z, null);
        Animal p = world.spawn(prey, 41, z, null);
        AnimalStats.data(h).setHunger(10, world.server().getGameTime());
        // The damage source credits the hunter, and 100 points kills the prey on the spot.
        // isDeadOrDying confirms the death before the hunger is read.
        p.hurt(world.server().damageSources().mobAttack(h), 100);
        assertTrue(p.isDeadOrDying());
        return AnimalStats.hunger(h);
    }
}
