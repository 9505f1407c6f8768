/*
 * Checks coat variants: rolled when an animal joins, passed on to calves, and the mod's wolf and
 * cat variants coming through the game's own variant choice. Wolves and cats are made in bulk, and
 * modName turns their variant holders into names. The sets collected are then compared with the
 * lists in AnimalVariants, with 1200 and 400 tries giving the random choices room to hit every
 * entry.
 */
package com.norbefen.variant;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.norbefen.GameTestBase;
import com.norbefen.data.AnimalGender;
import com.norbefen.data.AnimalStats;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.IntStream;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.entity.animal.Wolf;

import org.junit.jupiter.api.Test;

/** S21 variants: coats rolled on join and inherited, wolf breeds from wolf_variant data, cat variants by tag. */
class VariantsTest extends GameTestBase {
    static String modName(Holder<?> h) {
        // A missing holder and any id outside the norbefen namespace both give null; otherwise the
        // 9-character prefix is cut, so norbefen:x gives x.
        String id = h == null ? "" : h.unwrapKey().get().location().toString();
        return id.startsWith("norbefen:") ? id.substring(9) : null;
    }

    @Test
    void calfInheritsItsParentsCoat() {
        Cow bull = world.spawn(EntityType.COW, 20, 0, AnimalGender.MALE);
        Cow cow = world.spawn(EntityType.COW, 21, 0, AnimalGender.FEMALE);
        // Both parents share variant 3, so a calf with another coat can only come from a roll.
        AnimalStats.data(bull).setVariant((byte) 3);
        AnimalStats.data(cow).setVariant((byte) 3);
        for (int i = 0; i < 20; i++) {
            cow.spawnChildFromBreeding(world.server(), bull);
        }
        List<Cow> calves = world.server().getEntitiesOfClass(Cow.class, cow.getBoundingBox().inflate(3), Cow::isBaby);
        assertEquals(20, calves.size());
        // At least 12 of the 20 calves, 60 percent, must carry the parents' coat, which leaves
        // room for random rolls.
        assertTrue(calves.stream().filter(c -> AnimalStats.data(c).getVariant() == 3).count() >= 12);
        // Each calf records its mother's UUID, and the first calf found is checked.
        assertEquals(cow.getUUID(), AnimalStats.data(calves.get(0)).getMother());
    }

    @Test
    void farmAnimalsGetCoatVariantsOnJoin() {
        for (EntityType<? extends Animal> type : List.of(EntityType.COW, EntityType.PIG, EntityType.SHEEP, EntityType.CHICKEN)) {
            List<Animal> herd = IntStream.range(0, 40).mapToObj(i -> (Animal) world.spawn(type, -20, i, null)).toList();
            // Each of the 40 animals must have a variant of 0 or more, and at least one must have
            // a named mod variant.
            assertTrue(herd.stream().allMatch(a -> AnimalStats.data(a).getVariant() >= 0));
            assertTrue(herd.stream().anyMatch(a -> AnimalVariants.name(a) != null), type.toString());
        }
    }

    @Test
    void wildWolvesGetBreedsFromTheWolfVariantDataTameOnesNot() {
        Set<String> breeds = new HashSet<>();
        for (int i = 0; i < 1200; i++) {
            Wolf wolf = EntityType.WOLF.create(world.server());
            // Even indices are tamed before joining and must never get a mod breed; only the wild
            // odd ones may.
            if (i % 2 == 0) {
                wolf.tame(world.player());
            }
            world.server().addFreshEntity(wolf);
            // Tamed wolves add null to the set, and containsAll ignores that extra entry.
            String breed = modName(wolf.getVariant());
            assertTrue(breed == null || i % 2 == 1);
            breeds.add(breed);
            // Each wolf is discarded, so 1200 wolves do not pile up in the world.
            wolf.discard();
        }
        assertTrue(breeds.containsAll(AnimalVariants.WOLF_BREEDS), breeds.toString());
    }

    @Test
    void modCatVariantsSpawnThroughTheirTag() {
        Set<String> seen = new HashSet<>();
        for (int i = 0; i < 400; i++) {
            // The cats are only created and never added to the world, so the test expects the
            // variant to be chosen at creation.
            seen.add(modName(EntityType.CAT.create(world.server()).getVariant()));
        }
        assertTrue(seen.containsAll(AnimalVariants.CAT_VARIANTS), seen.toString());
    }
}
