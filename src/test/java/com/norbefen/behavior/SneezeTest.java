/*
 * Starts its own game from a temporary directory and writes a config file before GameStart.load
 * runs, setting restChance in the sleep section to 1.0. Two lazy, fed pandas are ticked until both
 * have just started resting. Then a third panda sneezes 3 blocks from one of them and 17 from the
 * other, and after 40 ticks only the near panda's nap has ended.
 */
package com.norbefen.behavior;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.norbefen.data.AnimalData;
import com.norbefen.data.AnimalGender;
import com.norbefen.data.AnimalStats;
import java.nio.file.Files;
import java.nio.file.Path;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Panda;
import net.neoforged.fml.loading.GameStart;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** S16 panda sneeze: it ends the naps of animals lying within 8 blocks, and no farther. */
class SneezeTest {
    @TempDir
    static Path gameDir;

    /**
     * Filled in by the test method itself, after the config is written and the game is loaded.
     */
    private static GameStart.World world;

    /**
     * Makes a female panda with the lazy main gene and hunger 100, stamped at game time 0.
     */
    private static Panda lazy(double x) {
        Panda p = world.spawn(EntityType.PANDA, x, 0.5, AnimalGender.FEMALE);
        p.setMainGene(Panda.Gene.LAZY);
        AnimalStats.data(p).setHunger(100, 0);
        return p;
    }

    /**
     * Counts a rest only if it started fewer than 500 ticks ago.
     */
    private static boolean freshNap(Panda p) {
        AnimalData d = AnimalStats.data(p);
        return d.isResting() && world.server().getGameTime() - d.getRestChangeTime() < 500;
    }

    @Test
    void sneezeEndsNearNapsOnly() throws Exception {
        Files.createDirectories(gameDir.resolve("config"));
        Files.writeString(gameDir.resolve("config/norbefen-common.toml"), "[sleep]\nrestChance = 1.0\n");
        GameStart.load(gameDir);
        world = GameStart.newWorld();
        Panda near = lazy(30), far = lazy(44);
        Panda sneezer = world.spawn(EntityType.PANDA, 33, 0.5, AnimalGender.FEMALE);
        // Ticks at most 11000 times and stops as soon as both pandas are on a fresh nap. Hunger is
        // topped up to 100 on every tick at the current game time.
        for (int i = 0; i < 11000 && !(freshNap(near) && freshNap(far)); i++) {
            AnimalStats.data(near).setHunger(100, world.server().getGameTime()); // fed pandas keep napping
            AnimalStats.data(far).setHunger(100, world.server().getGameTime());
            world.tick();
        }
        assertTrue(freshNap(near) && freshNap(far));
        sneezer.setPos(near.getX() + 3, 64, near.getZ());
        // The sneezer ends up 3 blocks from near, and far ends up 14 blocks on the other side of
        // near, which puts it 17 blocks from the sneezer.
        far.setPos(near.getX() - 14, 64, near.getZ()); // on the far side of near, out of the walking sneezer's reach
        sneezer.sneeze(true);
        // The sneeze is triggered directly, and the effect is read after 40 ticks.
        world.run(40);
        assertFalse(AnimalStats.data(near).isResting());
        assertTrue(AnimalStats.data(far).isResting());
    }
}
