/*
 * Checks turtle habits in the shared test world: a hatchling walking to water, a hatchling holding
 * still near a fox, and a turtle carrying an egg that waits for night before laying. Hatchlings
 * are made by setting age -24000. fill sets a single layer at y 63 over an x by z rectangle whose
 * edges are included.
 */
package com.norbefen.behavior;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.norbefen.GameTestBase;
import com.norbefen.data.AnimalStats;
import com.norbefen.mixin.TurtleAccessor;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Turtle;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

/** S14 turtles. */
class TurtleTest extends GameTestBase {
    @Test
    void hatchlingOnLandWalksToWater() {
        // The water strip covers x 6 to 16 and z -16 to 16, about 6 blocks from the hatchling at x
        // 0.5.
        fill(6, -16, 16, 16, Blocks.WATER);
        Turtle baby = world.spawn(EntityType.TURTLE, 0.5, 0.5, null);
        baby.setAge(-24000);
        assertTrue(runUntil(600, baby::isInWater));
    }

    @Test
    void hatchlingFreezesNearAFox() {
        Turtle baby = world.spawn(EntityType.TURTLE, 40.5, 0.5, null);
        baby.setAge(-24000);
        world.spawn(EntityType.FOX, 43.5, 0.5, null);
        // The rest flag must appear within 40 ticks of the fox spawning 3 blocks away.
        assertTrue(runUntil(40, () -> AnimalStats.data(baby).isResting()));
        Vec3 at = baby.position();
        world.run(60);
        // Exact equality of the Vec3 values means the hatchling did not drift at all during the 60
        // ticks.
        assertEquals(at, baby.position());
    }

    @Test
    void turtlesNestOnlyAtNight() {
        // Sand covers x -45 to -5 and z -35 to 5, around the turtle's spawn point.
        fill(-45, -5, -35, 5, Blocks.SAND);
        world.server().setDayTime(1000);
        Turtle turtle = world.spawn(EntityType.TURTLE, -39.5, 0.5, null);
        // Home is set to the block the turtle stands on, and the next line sets the egg flag
        // through the TurtleAccessor mixin.
        turtle.setHomePos(turtle.blockPosition());
        ((TurtleAccessor) turtle).norbefen$setHasEgg(true);
        // After 1500 morning ticks the egg must still be there, and after switching to 14000 it
        // must be laid within 2000 ticks.
        world.run(1500);
        assertTrue(turtle.hasEgg());
        world.server().setDayTime(14000);
        assertTrue(runUntil(2000, () -> !turtle.hasEgg()));
    }

    private static void fill(int x0, int z0, int x1, int z1, Block block) {
        for (int x = x0; x <= x1; x++)
            for (int z = z0; z <= z1; z++)
                world.server().setBlockAndUpdate(new BlockPos(x, 63, z), block.defaultBlockState());
    }
}
