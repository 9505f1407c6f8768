/*
 * Writes a config file that turns natural breeding off before the game starts, then repeats the
 * fed bull and cow scenario from the default-settings test and checks that no calf appears. The
 * config must be on disk before GameStart.load reads it, so all setup happens in the @BeforeAll
 * method.
 */
package com.norbefen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.norbefen.data.AnimalGender;
import com.norbefen.data.AnimalStats;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Cow;
import net.neoforged.fml.loading.GameStart;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** L2: an edited config file changes what the mod does (natural breeding off: a fed pair has no calf, as it has on the defaults in GenderAndBreedingTest). */
class ConfigTest {
    @TempDir
    static Path gameDir;

    @BeforeAll
    static void startWithEditedConfig() throws Exception {
        Files.createDirectories(gameDir.resolve("config"));
        // The file has to exist before GameStart.load, otherwise the defaults would be written and
        // read; LoadingTest shows those defaults contain naturalBreeding = true.
        Files.writeString(gameDir.resolve("config/norbefen-common.toml"), "[breeding]\nnaturalBreeding = false\n");
        GameStart.load(gameDir);
    }

    @Test
    void naturalBreedingOffMeansNoCalf() {
        assertFalse(NorbeFenConfig.naturalBreedingActive());
        // Same start time, hunger and run length as the test on the defaults, so the config is the
        // only difference between the two runs.
        GameStart.World world = GameStart.newWorld();
        world.server().setDayTime(1000);
        for (AnimalGender gender : AnimalGender.values()) {
            // x is 3 plus the gender's ordinal, so the fed cows stand one block apart.
            AnimalStats.data(world.spawn(EntityType.COW, 3 + gender.ordinal(), 3, gender))
                    .setHunger(100, world.server().getGameTime());
        }
        world.run(12000);
        // Every cow within 200 blocks of the player is counted; two means only the spawned pair
        // exists and no calf was born.
        assertEquals(2, world.server().getEntitiesOfClass(Cow.class, world.player().getBoundingBox().inflate(200)).size());
    }
}
