/*
 * Checks fights between animals in a test world: two males near a female fight until one flees, a
 * male turns on a player who hits a cow, and a ewe runs from the player who hit the ram. Each test
 * spawns animals of a fixed gender, starts the fight by ticking or by a player attack, then reads
 * each animal's AnimalData for flee and combat targets.
 */
package com.norbefen.common;

import static org.junit.jupiter.api.Assertions.*;

import com.norbefen.GameTestBase;
import com.norbefen.data.AnimalData;
import com.norbefen.data.AnimalGender;
import com.norbefen.data.AnimalStats;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.entity.animal.Sheep;
import net.minecraft.world.level.GameRules;

import org.junit.jupiter.api.Test;

/** S9 rivalry between males near a female, S10 defence of females and fleeing flocks. */
class CombatTest extends GameTestBase {
    @Test
    void rivalBullsFightUntilTheLoserFleesAndTheWinnerGuards() {
        // Turning off the daylight cycle freezes the time of day for the long run below, so only
        // the fight changes between ticks.
        world.server().getGameRules().getRule(GameRules.RULE_DAYLIGHT).set(false);
        Cow a = world.spawn(EntityType.COW, 6, 6, AnimalGender.MALE);
        Cow b = world.spawn(EntityType.COW, 8, 6, AnimalGender.MALE);
        Cow cow = world.spawn(EntityType.COW, 7, 8, AnimalGender.FEMALE);
        AnimalStats.data(cow).setHunger(0, 0);
        // 24000 ticks is one full game day; the wait ends on the first tick either bull is
        // fleeing.
        assertTrue(runUntil(24000, () -> CombatRules.isFleeing(a) || CombatRules.isFleeing(b)));
        // Whichever bull flees is the loser, and the other one must be what it flees from.
        Cow loser = CombatRules.isFleeing(a) ? a : b, winner = loser == a ? b : a;
        // The loser's last hit must be of the rival attack type, and it is left alive at low
        // health.
        AnimalData data = AnimalStats.data(loser);
        assertSame(winner, data.getFleeFrom());
        assertTrue(loser.getLastDamageSource().is(CombatRules.RIVAL_ATTACK));
        assertTrue(CombatRules.isLowHealth(loser) && loser.isAlive());
        assertTrue(AnimalStats.data(winner).getGuardUntil() > world.server().getGameTime());
        // The gap is recorded, then after 100 ticks the loser must be more than 3 blocks further
        // away.
        double d = distance(loser, winner);
        world.run(100);
        assertTrue(distance(loser, winner) > d + 3);
    }

    @Test
    void bullsAttackAPlayerWhoHitsACow() {
        Cow cow = world.spawn(EntityType.COW, 2, 2, AnimalGender.FEMALE);
        Cow bull = world.spawn(EntityType.COW, 8, 8, AnimalGender.MALE);
        var player = world.player();
        // The bull is 6 blocks off on each axis, yet the hit on the cow makes it target the player
        // at once.
        player.attack(cow);
        assertSame(player, AnimalStats.data(bull).getCombatTarget());
        assertTrue(runUntil(400, () -> player.getHealth() < player.getMaxHealth()));
    }

    @Test
    void aHurtSheepsFlockFlees() {
        Sheep ram = world.spawn(EntityType.SHEEP, 2, 0, AnimalGender.MALE);
        Sheep ewe = world.spawn(EntityType.SHEEP, 3, 3, AnimalGender.FEMALE);
        double d = distance(ewe, world.player());
        // Only the ram is hit, but the ewe flees, so fleeing spreads from the hurt sheep to its
        // flock.
        world.player().attack(ram);
        assertSame(world.player(), AnimalStats.data(ewe).getFleeFrom());
        world.run(60);
        assertTrue(distance(ewe, world.player()) > d + 4);
    }
}
