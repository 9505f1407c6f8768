/*
 * Checks the rule helpers for lactation, sleep, rival fights and herd defence by calling
 * CommonEvents, CombatRules and SleepSchedule directly, instead of waiting for the behaviour to
 * emerge. Each test sets game time, AnimalData fields or player state by hand, so each assertion
 * pins one boundary of a rule.
 */
package com.norbefen.common;

import static com.norbefen.common.SleepSchedule.*;
import static org.junit.jupiter.api.Assertions.*;

import com.norbefen.GameTestBase;
import com.norbefen.data.AnimalGender;
import com.norbefen.data.AnimalStats;
import com.norbefen.event.CommonEvents;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Cow;

import org.junit.jupiter.api.Test;

/** Rules behind S7, S9, S10, S11: lactation window, rival hits, defenders, sleep windows and safety. */
class RulesTest extends GameTestBase {
    Cow cow(double x, double z, AnimalGender g) {
        return world.spawn(EntityType.COW, x, z, g);
    }

    @Test
    void lactationLasts120000TicksAfterCalving() {
        Cow cow = cow(-20, -20, AnimalGender.FEMALE);
        world.server().setGameTime(200_000);
        world.tick();
        long now = world.server().getGameTime();
        // A server cow with no recorded birth is not lactating, while its client copy is expected
        // to count as lactating.
        assertFalse(CommonEvents.isLactating(cow));
        assertTrue(CommonEvents.isLactating(world.clientCopy(cow)));
        // The window is half-open: a birth 119999 ticks ago is inside it and one exactly 120000
        // ticks ago is outside.
        AnimalStats.data(cow).setLastBirthTime(now - 119_999);
        assertTrue(CommonEvents.isLactating(cow));
        AnimalStats.data(cow).setLastBirthTime(now - 120_000);
        assertFalse(CommonEvents.isLactating(cow));
    }

    @Test
    void sleepWindows() {
        // For DIURNAL with no offset, sleep runs from 12600 to 22899 inclusive; an offset of 150
        // makes it start after 12749 and end before 23250.
        assertFalse(DIURNAL.isSleepTime(12_599, 0));
        assertTrue(DIURNAL.isSleepTime(12_600, 0) && DIURNAL.isSleepTime(22_899, 0));
        assertFalse(DIURNAL.isSleepTime(22_900, 0));
        assertFalse(DIURNAL.isSleepTime(12_749, 150));
        // -11000 counts as sleep; it is 13000 after adding 24000, which is inside the window.
        assertTrue(DIURNAL.isSleepTime(23_249, 150) && DIURNAL.isSleepTime(-11_000, 0));
        assertFalse(DIURNAL.isSleepTime(23_250, 150));
        // NOCTURNAL sleeps from 500 to 10899; 34900 is 10900 after taking off 24000, the first
        // tick past the window.
        assertFalse(NOCTURNAL.isSleepTime(499, 0) || NOCTURNAL.isSleepTime(34_900, 0));
        assertTrue(NOCTURNAL.isSleepTime(500, 0) && NOCTURNAL.isSleepTime(10_899, 0));
        assertFalse(NONE.isSleepTime(0, 0) || NONE.isSleepTime(18_000, 0));
    }

    @Test
    void rivalHitsNeverKillAndEndTheFightAtLowHealth() {
        Cow a = cow(20, -20, AnimalGender.MALE), b = cow(21, -20, AnimalGender.MALE);
        long now = world.server().getGameTime();
        // One bull targeting the other is not enough; hasValidTarget holds only once both target
        // each other.
        AnimalStats.data(a).setCombat(b, true, now + 600);
        assertFalse(CombatRules.hasValidTarget(a));
        AnimalStats.data(b).setCombat(a, true, now + 600);
        assertTrue(CombatRules.hasValidTarget(a));
        // At 2 health the rival hit stops at 1, so the target survives, flees from the attacker,
        // and combat ends for both.
        b.setHealth(2);
        assertTrue(CombatRules.attack(a, b));
        assertEquals(1, b.getHealth());
        assertSame(a, AnimalStats.data(b).getFleeFrom());
        assertFalse(CombatRules.isInCombat(a) || CombatRules.isInCombat(b));
    }

    @Test
    void onlyTheTwoNearestMalesDefendAndNotAgainstCreativePlayers() {
        var player = world.player();
        Cow other = cow(-3, 60, AnimalGender.FEMALE), cow = cow(3, 60, AnimalGender.FEMALE);
        // The bulls stand 1, 2 and 4 blocks from the hit cow at x=3; the two nearest respond and
        // the one at x=7 does not.
        Cow[] bulls = {cow(4, 60, AnimalGender.MALE), cow(5, 60, AnimalGender.MALE), cow(7, 60, AnimalGender.MALE)};
        player.setCreative(true);
        player.attack(other);
        assertNull(AnimalStats.data(bulls[0]).getCombatTarget());
        player.setCreative(false);
        player.attack(cow);
        assertSame(player, AnimalStats.data(bulls[1]).getCombatTarget());
        assertNull(AnimalStats.data(bulls[2]).getCombatTarget());
        // Switching to creative mid-fight makes the target invalid; the flag is reset because the
        // player object is shared by later tests.
        player.setCreative(true);
        assertFalse(CombatRules.hasValidTarget(bulls[0]));
        player.setCreative(false);
    }

    @Test
    void animalsDoNotFallAsleepNearAnUprightPlayer() {
        Cow cow = cow(2.5, 0.5, AnimalGender.FEMALE);
        var player = world.player();
        // Day time 14000 is within the 12600 to 22899 window checked above.
        world.server().setDayTime(14_000);
        assertFalse(runUntil(400, () -> {
            // The player is put back 2 blocks from the cow on every tick, so a standing player
            // stays near it for all 400 ticks.
            player.setPos(cow.getX() + 2, 64, cow.getZ());
            return AnimalStats.data(cow).isSleeping();
        }));
        // While the player is sneaking at the same spot, the cow must fall asleep within 400
        // ticks.
        player.setShiftKeyDown(true);
        assertTrue(runUntil(400, () -> AnimalStats.data(cow).isSleeping()));
        player.setShiftKeyDown(false);
    }
}
