/*
 * Plays out one rabbit scenario in the shared test world. A rabbit spawns and its home is read,
 * then it is moved 6 blocks from a fox. The test then checks four things: a second rabbit nearby
 * takes the fox as its flee target, the first rabbit hides at home, a jump sound is recorded, and
 * the fox can no longer target the hidden rabbit.
 */
package com.norbefen.behavior;

import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.norbefen.GameTestBase;
import com.norbefen.data.AnimalStats;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Fox;
import net.minecraft.world.entity.animal.Rabbit;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

/** S13 rabbits. */
class RabbitTest extends GameTestBase {
    @Test
    void rabbitSeesAFoxThumpsRunsHomeAndHides() {
        Rabbit rabbit = world.spawn(EntityType.RABBIT, 10.5, 0.5, null);
        Rabbit other = world.spawn(EntityType.RABBIT, 16.5, 3.5, null);
        // The home is read right after spawning, before setPos moves the rabbit away from it.
        Vec3 home = Vec3.atBottomCenterOf(AnimalStats.data(rabbit).getHome());
        rabbit.setPos(16.5, 64, 0.5);
        Fox fox = world.spawn(EntityType.FOX, 22.5, 0.5, null);
        boolean[] warned = {false};
        // warned latches through |=, so the second rabbit only needs to flee from the fox on some
        // tick, not on the same tick the hiding time is seen in the future.
        assertTrue(runUntil(200, () -> (warned[0] |= AnimalStats.data(other).getFleeFrom() == fox)
                && AnimalStats.data(rabbit).getHiddenUntil() > world.server().getGameTime()));
        // The rabbit must stand within 1.2 blocks of the bottom centre of its home block.
        assertTrue(rabbit.position().distanceTo(home) < 1.2);
        assertTrue(world.server().sounds.stream().anyMatch(s -> s.sound() == SoundEvents.RABBIT_JUMP));
        fox.setTarget(rabbit);
        // Calling setTarget on the hidden rabbit leaves the fox with no target.
        assertNull(fox.getTarget());
    }
}
