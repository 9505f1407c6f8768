/*
 * Checks weather and habit behaviors in the shared test world: cows sheltering from rain, pigs
 * getting muddy and losing the mud, a llama slowed by a chest, a mother polar bear fleeing the
 * player near her cub, and axolotls sharing an attack target. Before each test, rain is cleared
 * and the day time is set to 1000, so tests that need rain turn it on themselves. Pens and roofs
 * are built with fill, which sets every block in a box whose corners are both included.
 */
package com.norbefen.behavior;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.norbefen.GameTestBase;
import com.norbefen.data.AnimalData;
import com.norbefen.data.AnimalGender;
import com.norbefen.data.AnimalStats;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.entity.animal.Pig;
import net.minecraft.world.entity.animal.PolarBear;
import net.minecraft.world.entity.animal.axolotl.Axolotl;
import net.minecraft.world.entity.animal.horse.Llama;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** S16 weather and habits. */
class HabitsTest extends GameTestBase {
    @BeforeEach
    void dryMorning() {
        world.server().setDayTime(1000);
        world.server().setRaining(false);
    }

    @Test
    void animalsInRainWalkUnderARoof() {
        // Filling the outer box with stone and then hollowing it with air leaves a one-block wall,
        // two blocks high, around x 45 to 61 and z -11 to 11.
        fill(44, 64, -12, 62, 65, 12, Blocks.STONE); // a pen keeps the cow within its search range of the roof
        fill(45, 64, -11, 61, 65, 11, Blocks.AIR);
        // The roof covers x 53 to 58 at y 66. The cow spawns at x 50.5, inside the pen but outside
        // the roof.
        fill(53, 66, -8, 58, 66, 8, Blocks.STONE);
        Cow cow = world.spawn(EntityType.COW, 50.5, 0.5, AnimalGender.FEMALE);
        world.server().setRaining(true);
        int[] dry = {0};
        // The counter goes back to zero whenever the cow's block can see the sky and rises by one
        // on each covered tick. The test passes only after more than 200 covered ticks in a row,
        // so briefly passing under the roof does not count.
        assertTrue(runUntil(3000, () -> (dry[0] = world.server().canSeeSky(cow.blockPosition()) ? 0 : dry[0] + 1) > 200));
    }

    @Test
    void pigInMudTurnsMuddyAndTheMudWearsOff() {
        fill(-61, 63, -11, -39, 65, 11, Blocks.STONE);
        fill(-60, 64, -10, -40, 65, 10, Blocks.AIR);
        // The mud floor covers the whole pen interior at y 63.
        fill(-60, 63, -10, -40, 63, 10, Blocks.MUD);
        Pig pig = world.spawn(EntityType.PIG, -49.5, 0.5, AnimalGender.FEMALE);
        AnimalData data = AnimalStats.data(pig);
        data.setHunger(100, world.server().getGameTime());
        assertTrue(runUntil(10000, data::isMuddy));
        world.server().setRaining(true);
        // Moving the pig to x -30.5 puts it beyond the pen wall at x -39, off the mud and out in
        // the rain, where it must lose the mud within 40 ticks.
        pig.setPos(-30.5, 64, 0.5);
        assertTrue(runUntil(40, () -> !data.isMuddy()));
    }

    @Test
    void traitsPackLoadBearMotherAxolotlPack() {
        Llama llama = world.spawn(EntityType.LLAMA, 0.5, 60.5, null);
        double speed = llama.getAttributeValue(Attributes.MOVEMENT_SPEED);
        llama.setChest(true);
        world.run(40);
        // Forty ticks after the chest is added, the speed must be exactly 0.8 times the value read
        // before, within 1e-6.
        assertEquals(speed * 0.8, llama.getAttributeValue(Attributes.MOVEMENT_SPEED), 1e-6);

        PolarBear bear = world.spawn(EntityType.POLAR_BEAR, 3.5, 0.5, AnimalGender.FEMALE);
        PolarBear cub = world.spawn(EntityType.POLAR_BEAR, 5.5, 0.5, null);
        cub.setAge(-24000);
        // Age -24000 makes the second bear a cub, and only the cub records the link, naming the
        // first bear as mother. The mother must pick the player as the one to flee from within 40
        // ticks.
        AnimalStats.data(cub).setParents(bear.getUUID(), null);
        assertTrue(runUntil(40, () -> AnimalStats.data(bear).getFleeFrom() == world.player()));

        Axolotl a = world.spawn(EntityType.AXOLOTL, 0.5, -60.5, null);
        Axolotl b = world.spawn(EntityType.AXOLOTL, 3.5, -60.5, null);
        // Only axolotl a is given the target. Axolotl b, 3 blocks away, must have the same llama
        // in its memory within 40 ticks.
        a.getBrain().setMemory(MemoryModuleType.ATTACK_TARGET, llama);
        assertTrue(runUntil(40, () -> b.getBrain().getMemory(MemoryModuleType.ATTACK_TARGET).orElse(null) == llama));
    }

    /**
     * BlockPos.betweenClosed includes both corners, so the box covers (x1 - x0 + 1) blocks along
     * x.
     */
    private static void fill(int x0, int y0, int z0, int x1, int y1, int z1, Block block) {
        for (BlockPos p : BlockPos.betweenClosed(new BlockPos(x0, y0, z0), new BlockPos(x1, y1, z1)))
            world.server().setBlockAndUpdate(p, block.defaultBlockState());
    }
}
