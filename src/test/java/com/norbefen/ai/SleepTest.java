/*
 * Moves the clock to night or day and runs the world to check when each species sleeps, that a
 * sleeping animal makes no ambient sound, that a sleeping cat purrs instead of its usual sound,
 * that a fed cow naps by day without sleeping, and that a sleeping goat's brain drops walk orders
 * and the goat stays still. Sounds and time come from the test server and are read back after each
 * step.
 */
package com.norbefen.ai;

import static org.junit.jupiter.api.Assertions.*;

import com.norbefen.GameTestBase;
import com.norbefen.data.AnimalGender;
import com.norbefen.data.AnimalStats;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.WalkTarget;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.entity.animal.goat.Goat;
import net.minecraft.world.level.GameRules;

import org.junit.jupiter.api.Test;

/** S11: sleep at the species' hours, naps, silent sleep (SleepSoundMixin), brain stop (BrainSleepMixin). */
class SleepTest extends GameTestBase {
    static boolean asleep(Animal a) {
        return AnimalStats.data(a).isSleeping();
    }

    @Test
    void cowsSleepAtNightSilentlyAndWakeByDay() {
        Cow cow = world.spawn(EntityType.COW, 20, 20, AnimalGender.FEMALE);
        world.server().setDayTime(14000);
        assertTrue(runUntil(400, () -> asleep(cow)));
        // Sounds are cleared after the cow falls asleep, so an empty list shows the ambient call
        // was silenced.
        world.server().sounds.clear();
        cow.playAmbientSound();
        assertTrue(world.server().sounds.isEmpty());
        // At 23600 the cow must wake within 100 ticks, and its next ambient call is the normal
        // one.
        world.server().setDayTime(23600);
        assertTrue(runUntil(100, () -> !asleep(cow)));
        cow.playAmbientSound();
        assertEquals(SoundEvents.COW_AMBIENT, world.server().sounds.get(0).sound());
    }

    @Test
    void catsAndWolvesSleepByDayAndCatsPurr() {
        var cat = world.spawn(EntityType.CAT, 50, 50, AnimalGender.FEMALE); // far from the player, who keeps them awake
        var wolf = world.spawn(EntityType.WOLF, -50, 50, AnimalGender.FEMALE);
        world.server().setDayTime(14000);
        // At 14000 both stay awake for 400 ticks; at 6000 both fall asleep.
        world.run(400);
        assertFalse(asleep(cat) || asleep(wolf));
        world.server().setDayTime(6000);
        assertTrue(runUntil(400, () -> asleep(cat) && asleep(wolf)));
        cat.playAmbientSound();
        // The last recorded sound is checked, since earlier ambient sounds may be in the list.
        assertEquals(SoundEvents.CAT_PURR, world.server().sounds.get(world.server().sounds.size() - 1).sound());
    }

    @Test
    void fedIdleCowNapsByDay() {
        // With the daylight cycle off the time stays at 6000 for the whole run, and hunger is
        // refilled on every check so the cow never gets hungry.
        world.server().getGameRules().getRule(GameRules.RULE_DAYLIGHT).set(false);
        world.server().setDayTime(6000);
        Cow cow = world.spawn(EntityType.COW, 20, 20, AnimalGender.FEMALE);
        assertTrue(runUntil(200_000, () -> {
            AnimalStats.data(cow).setHunger(100, world.server().getGameTime());
            return AnimalStats.data(cow).isResting();
        }));
        // Resting is not sleeping: the nap must not set the sleeping state.
        assertFalse(asleep(cow));
    }

    @Test
    void sleepingGoatsBrainStops() {
        Goat goat = world.spawn(EntityType.GOAT, 20, 20, AnimalGender.FEMALE);
        world.server().setDayTime(14000);
        assertTrue(runUntil(400, () -> asleep(goat)));
        var pos = goat.position();
        // A walk target given to the sleeping goat is cleared within 40 ticks and the goat ends
        // where it was.
        goat.getBrain().setMemory(MemoryModuleType.WALK_TARGET, new WalkTarget(new BlockPos(20, 64, 20), 1f, 0));
        world.run(40);
        assertFalse(goat.getBrain().hasMemoryValue(MemoryModuleType.WALK_TARGET));
        assertEquals(pos, goat.position());
    }
}
