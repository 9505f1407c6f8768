/*
 * Builds terrain and fight states that make the mod's goals ask a camel or a goat to walk, then
 * checks that the brain-driven animal actually moves. The camel must find water at least ten
 * blocks off and drink; the beaten goat must open the gap to its rival.
 */
package com.norbefen.ai;

import static com.norbefen.data.AnimalGender.MALE;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.norbefen.GameTestBase;
import com.norbefen.common.CombatRules;
import com.norbefen.data.AnimalStats;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.camel.Camel;
import net.minecraft.world.entity.animal.goat.Goat;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

/** Brain-driven goats and camels carry out the mod's goals' walk orders (BrainSleepMixin). */
class BrainMovementTest extends GameTestBase {

    @Test
    void thirstyCamelWalksToWaterAndDrinks() {
        // Water fills a square ring whose inner edge is 10 blocks from the camel on each axis, so
        // it has to walk before it can drink.
        for (int x = -14; x <= 14; x++) {
            for (int z = -14; z <= 14; z++) {
                if (Math.max(Math.abs(x), Math.abs(z)) >= 10) {
                    world.server().setBlockAndUpdate(new BlockPos(40 + x, 63, z), Blocks.WATER.defaultBlockState());
                }
            }
        }
        Camel camel = world.spawn(EntityType.CAMEL, 40.5, 0.5, MALE);
        Vec3 start = camel.position();
        // A last drink time of 0 or more means the camel has drunk.
        assertTrue(runUntil(12000, () -> AnimalStats.data(camel).getLastDrinkTime() >= 0));
        assertTrue(camel.position().distanceTo(start) > 6);
    }

    @Test
    void goatThatLostAFightRunsFromItsRival() {
        Goat winner = world.spawn(EntityType.GOAT, -30.5, 0.5, MALE);
        Goat loser = world.spawn(EntityType.GOAT, -29, 0.5, MALE);
        world.tick();
        // At 2 health the loser is expected to flee within 40 ticks once both goats record each
        // other as rivals until 600 ticks from now.
        loser.setHealth(2);
        long end = world.server().getGameTime() + 600;
        AnimalStats.data(winner).setCombat(loser, true, end);
        AnimalStats.data(loser).setCombat(winner, true, end);
        assertTrue(runUntil(40, () -> CombatRules.isFleeing(loser)));
        double before = distance(winner, loser);
        world.run(100);
        // Over 100 ticks the distance must grow by more than 4 blocks.
        assertTrue(distance(winner, loser) > before + 4, () -> "distance " + distance(winner, loser));
    }
}
