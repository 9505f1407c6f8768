/*
 * Loads the game once with the entity_model_features and mixed_litter mods and a resource pack
 * holding empty cat and wolf model files, then makes a fresh world before each test. still spawns
 * a male with zero movement speed at a chosen day time and returns its client copy. sleepBoth
 * ticks until two copies both report sleeping. The tests cover three things: pose flags and
 * held-item rendering under the Entity Model Features setup, the eyelid hook run through
 * EMFAnimationApi, and leg poses of the two Mixed Litter remodels.
 */
package com.norbefen.client.compat;

import static org.junit.jupiter.api.Assertions.*;

import com.norbefen.data.AnimalGender;
import com.norbefen.data.AnimalStats;
import com.mojang.blaze3d.vertex.PoseStack;

import dev.tazer.mixed_litter.client.models.CowRemodel;
import dev.tazer.mixed_litter.client.models.PigRemodel;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.server.packs.PathPackResources;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.animal.Cat;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.entity.animal.Pig;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.fml.loading.GameStart;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import traben.entity_model_features.EMFAnimationApi;

/** C7 Entity Model Features and C4 Mixed Litter remodels (the adult pig's without a head), with both mods loaded. */
class ModCompatTest {
    @TempDir
    static Path gameDir;
    static GameStart.World world;

    @BeforeAll
    static void start() throws Exception {
        // Both mod ids are passed to GameStart.load, so both mods are active in every test in this
        // class.
        GameStart.load(gameDir, "entity_model_features", "mixed_litter");
        Path cem = Files.createDirectories(gameDir.resolve("pack/assets/minecraft/optifine/cem"));
        // Each .jem file holds only an empty JSON object, placed under the pack's cem folder.
        Files.writeString(cem.resolve("cat.jem"), "{}");
        Files.writeString(cem.resolve("wolf.jem"), "{}");
        Minecraft.getInstance().addResourcePack(new PathPackResources("cem", gameDir.resolve("pack")));
        // The reload applies the new pack before any test renders.
        Minecraft.getInstance().reloadResourcePacks();
    }

    @BeforeEach
    void newWorld() {
        // The game and pack are loaded once in start, but each test gets a new world.
        world = GameStart.newWorld();
    }

    /**
     * The day time is set before spawning, and speed is set to zero so the animal stays put. One
     * tick runs before the client copy is taken.
     */
    static <T extends Animal> T still(EntityType<T> type, double x, long dayTime) {
        world.server().setDayTime(dayTime);
        T animal = world.spawn(type, x, 8, AnimalGender.MALE);
        animal.getAttribute(Attributes.MOVEMENT_SPEED).setBaseValue(0);
        world.tick();
        return world.clientCopy(animal);
    }

    static boolean sleepBoth(Animal a, Animal b) {
        // Ticks at most 3000 times and stops once both report sleeping. After 25 more ticks it
        // checks again, so it returns false if either one woke during that time.
        for (int i = 0; i < 3000 && !(AnimalStats.data(a).isSleeping() && AnimalStats.data(b).isSleeping()); i++) {
            world.tick();
        }
        world.run(25);
        return AnimalStats.data(a).isSleeping() && AnimalStats.data(b).isSleeping();
    }

    @Test
    void emfModelsSleepInVanillaPoseAndTheHookClosesEyelids() {
        Cat cat = still(EntityType.CAT, 8, 2000);
        Wolf wolf = still(EntityType.WOLF, -8, 2000);
        // Awake, the cat must not be lying and the wolf must not be sitting. Asleep, both flags
        // must be set.
        assertFalse(cat.isLying() || wolf.isInSittingPose());
        assertTrue(sleepBoth(cat, wolf));
        assertTrue(cat.isLying() && wolf.isInSittingPose());

        cat.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(Items.COD));
        Minecraft mc = Minecraft.getInstance();
        mc.getItemInHandRenderer().clearRendered();
        mc.getEntityRenderDispatcher().render(cat, 0, 0, 0, 0, 0, new PoseStack(), MultiBufferSource.immediate(), 0xF000F0);
        // Exactly one held-item render is recorded for a single draw of the sleeping cat holding
        // cod.
        assertEquals(1, mc.getItemInHandRenderer().rendered().size());

        // The hook looks for children of the root named EMF_left_blink and EMF_right_eyelid. One
        // part starts hidden and the other flattened to z-scale 0. After the hook runs on the
        // sleeping cat, both must be shown at full scale.
        ModelPart blink = new ModelPart(List.of(), Map.of());
        ModelPart lid = new ModelPart(List.of(), Map.of());
        blink.visible = false;
        lid.zScale = 0;
        EMFAnimationApi.runAnimationHooks(cat, new ModelPart(List.of(), Map.of("EMF_left_blink", blink, "EMF_right_eyelid", lid)), false);
        assertTrue(blink.visible && lid.zScale == 1);
    }

    @Test
    void mixedLitterCowAndPigRemodelsLieDown() {
        Cow cow = still(EntityType.COW, 8, 14000);
        Pig pig = still(EntityType.PIG, -8, 14000);
        // The remodels are baked and posed by hand, not through the renderer. setupAnim is called
        // with all-zero limb and head arguments before and after sleeping.
        CowRemodel model = new CowRemodel(CowRemodel.createBodyLayer().bakeRoot());
        PigRemodel pigModel = new PigRemodel(PigRemodel.createBodyLayer().bakeRoot());
        ModelPart leg = model.bakedRoot().getChild("right_front_leg");
        ModelPart pigLeg = pigModel.bakedRoot().getChild("right_front_leg");
        model.setupAnim(cow, 0, 0, 0, 0, 0);
        pigModel.setupAnim(pig, 0, 0, 0, 0, 0);
        // Leg pivots are recorded while the animals are awake, to compare against the sleeping
        // pose.
        float standingY = leg.y;
        float pigStandingY = pigLeg.y;
        assertTrue(sleepBoth(cow, pig));
        model.setupAnim(cow, 0, 0, 0, 0, 0);
        pigModel.setupAnim(pig, 0, 0, 0, 0, 0);
        assertTrue(Math.abs(leg.xRot) > 1.3F && leg.y > standingY + 5, leg.xRot + " " + leg.y);
        // The cow's leg must drop more than 5 model units. The pig's leg only has to sit lower
        // than its standing pivot, with the same rotation threshold of 1.3 radians.
        assertTrue(Math.abs(pigLeg.xRot) > 1.3F && pigLeg.y > pigStandingY, pigLeg.xRot + " " + pigLeg.y);
    }
}
