/*
 * Checks herding and following among cows in the shared test world, with the day time set to 1000
 * before each test. Each test freezes the cow that should stay put with setNoAi. It then polls the
 * distance from the cow expected to walk, so only that cow can close the gap. The three tests use
 * separate areas around x 0, x 60 to 76 and x -60 to -80.
 */
package com.norbefen.behavior;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.norbefen.GameTestBase;
import com.norbefen.data.AnimalGender;
import com.norbefen.data.AnimalStats;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Cow;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** S15 herding and following. */
class HerdTest extends GameTestBase {
    @BeforeEach
    void morning() {
        world.server().setDayTime(1000);
    }

    @Test
    void cowFarFromItsHerdWalksBack() {
        // The leader and a second cow 1 block apart form the herd. The stray starts 20 blocks off
        // and must come within 7 of the frozen leader in 1500 ticks.
        Cow leader = world.spawn(EntityType.COW, 0, 0, AnimalGender.FEMALE);
        world.spawn(EntityType.COW, 1, 1, AnimalGender.FEMALE);
        Cow stray = world.spawn(EntityType.COW, 20, 0, AnimalGender.FEMALE);
        leader.setNoAi(true);
        assertTrue(runUntil(1500, () -> distance(stray, leader) < 7));
    }

    @Test
    void babyFollowsItsOwnParentPastAStranger() {
        Cow father = world.spawn(EntityType.COW, 60, 0, AnimalGender.MALE);
        Cow calf = world.spawn(EntityType.COW, 72, 0, AnimalGender.FEMALE);
        // The calf at x 72 has a frozen stranger 4 blocks away and its father 12 blocks away. It
        // passes only by walking past the nearer cow to reach the father.
        world.spawn(EntityType.COW, 76, 0, AnimalGender.FEMALE).setNoAi(true);
        calf.setAge(-24000);
        // The father is passed as the second argument, and the mother slot stays null.
        AnimalStats.data(calf).setParents(null, father.getUUID());
        father.setNoAi(true);
        assertTrue(runUntil(600, () -> distance(calf, father) < 4));
    }

    @Test
    void motherWalksToAStrayingBaby() {
        Cow mother = world.spawn(EntityType.COW, -60, 0, AnimalGender.FEMALE);
        Cow calf = world.spawn(EntityType.COW, -80, 0, AnimalGender.FEMALE);
        calf.setAge(-24000);
        AnimalStats.data(calf).setParents(mother.getUUID(), null);
        calf.setNoAi(true);
        // The calf is frozen 20 blocks from its mother, so the mother has to walk to within 6.
        assertTrue(runUntil(1000, () -> distance(calf, mother) < 6));
    }
}
