/*
 * Starts the mod once for the class and checks that its particle, attachment and cat variant are
 * registered, that the config file is written with natural breeding on, and that every field of a
 * cow's AnimalData survives saving to NBT and loading into a new cow.
 */
package com.norbefen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.norbefen.data.AnimalData;
import com.norbefen.data.AnimalGender;
import com.norbefen.data.AnimalStats;
import com.norbefen.data.ModAttachments;

import java.nio.file.Files;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Cow;

import org.junit.jupiter.api.Test;

/** L1 start, L2 config file, L3 persistence. */
class LoadingTest extends GameTestBase {

    @Test
    void startRegistersTheModsContent() {
        assertNotNull(ModParticles.SLEEP_Z.get());
        assertNotNull(ModAttachments.ANIMAL_DATA.get());
        assertTrue(BuiltInRegistries.CAT_VARIANT.containsKey(NorbeFen.id("handsome")));
    }

    @Test
    void configFileIsWrittenWithTheDefaults() throws Exception {
        // GameStart.load writes the config into the temporary game folder when none exists there.
        String toml = Files.readString(gameDir.resolve("config/norbefen-common.toml"));
        assertTrue(toml.contains("naturalBreeding = true"), toml);
        assertTrue(NorbeFenConfig.naturalBreedingActive());
    }

    @Test
    void animalDataSurvivesSaveAndLoad() {
        Cow cow = world.spawn(EntityType.COW, 2, 2, AnimalGender.FEMALE);
        AnimalData data = AnimalStats.data(cow);
        UUID mother = UUID.randomUUID();
        UUID father = UUID.randomUUID();
        data.setParents(mother, father);
        data.setVariant((byte) 3);
        data.setHome(new BlockPos(1, 64, -2));
        data.setCache(new BlockPos(4, 63, 4), 2);
        data.setLastBreedingTime(123);
        data.setStateFlags(AnimalData.STATE_SLEEPING, 0);
        // Hunger is read at the current game time and read back at that same time after loading,
        // since the value depends on the time passed in.
        int hunger = data.getHunger(world.server().getGameTime());

        // The saved tag is loaded into a freshly created cow, so every value checked below must
        // come from the tag.
        CompoundTag saved = cow.saveWithoutId(new CompoundTag());
        Cow loaded = EntityType.COW.create(world.server());
        loaded.load(saved);
        AnimalData copy = AnimalStats.data(loaded);

        assertEquals(AnimalGender.FEMALE, copy.getGender());
        assertEquals(hunger, copy.getHunger(world.server().getGameTime()));
        assertEquals(mother, copy.getMother());
        assertEquals(father, copy.getFather());
        assertEquals(3, copy.getVariant());
        assertEquals(new BlockPos(1, 64, -2), copy.getHome());
        assertEquals(new BlockPos(4, 63, 4), copy.getCachePos());
        assertEquals(2, copy.getCacheCount());
        assertEquals(123, copy.getLastBreedingTime());
        assertTrue(copy.isSleeping());
    }
}
