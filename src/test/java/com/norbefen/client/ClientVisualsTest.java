/*
 * Renders client copies of server animals and inspects the result: which textures the render
 * buffers used, pixels of loaded textures, model part rotations and offsets, sleep particles, and
 * where a held item was drawn. Each test sets up server state first. world.clientCopy then gives
 * the client-side entity the renderer sees, and asleep waits until that copy reports sleeping.
 * Closed-eye textures are looked up under the sleeping/ path that closed builds. The resource pack
 * test also checks that such a copy is gone once its pack is removed.
 */
package com.norbefen.client;

import static org.junit.jupiter.api.Assertions.*;

import com.norbefen.GameTestBase;
import com.norbefen.NorbeFen;
import com.norbefen.client.gecko.AnimalGeoRenderer;
import com.norbefen.client.sleep.SleepParticle;
import com.norbefen.data.AnimalGender;
import com.norbefen.data.AnimalStats;
import com.mojang.blaze3d.platform.NativeImage;
import com.mojang.blaze3d.vertex.PoseStack;

import java.awt.image.BufferedImage;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.texture.AbstractTexture;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.client.renderer.texture.SimpleTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.PathPackResources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.entity.animal.horse.Horse;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;

/** C1 to C6 and the closed-eye body texture of vanilla-rendered animals, drawn by the client. */
class ClientVisualsTest extends GameTestBase {
    static final Minecraft MC = Minecraft.getInstance();
    static final ResourceLocation HORNS = NorbeFen.id("textures/entity/bull_horns.png");

    /**
     * Uses a fresh immediate buffer source and clears the held-item render log, then renders the
     * entity at the origin. The returned set holds the texture of each render type that got a
     * buffer during this one render.
     */
    static Set<ResourceLocation> draw(Entity e) {
        MultiBufferSource.BufferSource b = MultiBufferSource.immediate();
        MC.getItemInHandRenderer().clearRendered();
        MC.getEntityRenderDispatcher().render(e, 0, 0, 0, 0, 0, new PoseStack(), b, 0xF000F0);
        return b.buffers().keySet().stream().map(RenderType::texture).collect(Collectors.toSet());
    }

    static int pixel(ResourceLocation id, int x, int y) {
        AbstractTexture t = MC.getTextureManager().getTexture(id);
        // Reads the RGBA value from a DynamicTexture's pixels or a SimpleTexture's image. Any
        // other texture class fails the cast.
        return (t instanceof DynamicTexture d ? d.getPixels() : ((SimpleTexture) t).getImage()).getPixelRGBA(x, y);
    }

    /**
     * For example, minecraft:textures/entity/cow/cow.png maps to the id NorbeFen.id gives for
     * sleeping/minecraft/textures/entity/cow/cow.png.
     */
    static ResourceLocation closed(ResourceLocation id) {
        return NorbeFen.id("sleeping/" + id.getNamespace() + "/" + id.getPath());
    }

    /** The client copy, once it sleeps and has lain down. */
    static <T extends Animal> T asleep(T animal, long dayTime) {
        world.server().setDayTime(dayTime);
        world.tick();
        T copy = world.clientCopy(animal);
        // The flag is read on the client copy, so this also waits for the sleeping state to reach
        // the client.
        assertTrue(runUntil(3000, () -> AnimalStats.data(copy).isSleeping()));
        world.run(25);
        return copy;
    }

    @Test
    void adultMalesWearBullHorns() {
        for (EntityType<? extends Cow> type : List.of(EntityType.MOOSHROOM, EntityType.COW)) {
            // The male and female stand 16 blocks apart. Passing the type string as the message
            // shows which of the two types failed.
            Cow male = world.spawn(type, 8, 8, AnimalGender.MALE);
            Cow female = world.spawn(type, -8, 8, AnimalGender.FEMALE);
            world.run(2);
            assertTrue(draw(world.clientCopy(male)).contains(HORNS), type.toString());
            assertFalse(draw(world.clientCopy(female)).contains(HORNS), type.toString());
        }
    }

    @Test
    void heldFoodIsDrawnAtTheMouth() {
        for (EntityType<? extends Animal> type : List.of(EntityType.WOLF, EntityType.COW)) {
            Animal animal = world.spawn(type, 8, 8, AnimalGender.FEMALE);
            // Beef in the main hand is the held food for both the wolf and the cow.
            animal.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(Items.BEEF));
            world.run(2);
            LivingEntity copy = world.clientCopy(animal);
            assertTrue(draw(copy).contains(ResourceLocation.withDefaultNamespace("textures/item/beef.png")));
            var at = MC.getItemInHandRenderer().rendered().get(0).position();
            // The first recorded held-item render must sit above half the body height and farther
            // than half the body width from the vertical axis, toward the head rather than the
            // body centre.
            assertTrue(at.y > copy.getBbHeight() / 2 && Math.hypot(at.x, at.z) > copy.getBbWidth() / 2, type + " " + at);
            // Discarding the animal keeps the next type, spawned at the same spot, from sharing
            // it.
            animal.discard();
        }
    }

    @Test
    void sleepingGeckoCowPlaysSleepClipWithClosedEyes() {
        Cow cow = world.spawn(EntityType.COW, 8, 8, AnimalGender.FEMALE);
        // The test expects variant 3 to draw with the cookie texture, and its closed-eye copy when
        // asleep.
        AnimalStats.data(cow).setVariant((byte) 3);
        Cow copy = asleep(cow, 14000);
        ResourceLocation cookie = NorbeFen.id("textures/entity/variants/cow/cookie.png");
        assertTrue(draw(copy).contains(closed(cookie)));
        AnimalGeoRenderer renderer = (AnimalGeoRenderer) MC.getEntityRenderDispatcher().getRenderer(copy);
        // The cast fails unless the cow uses AnimalGeoRenderer. The clip name comes from the
        // copy's controller named main.
        var clip = renderer.getAnimatable().getAnimatableInstanceCache().getManagerForId(copy.getId())
                .getAnimationControllers().get("main").getCurrentAnimation().animation().name();
        assertTrue(clip.startsWith("animation.cow.sleep_"), clip);
        // The pixel at (6, 8) must differ between the open-eye and closed-eye cookie textures.
        assertNotEquals(pixel(cookie, 6, 8), pixel(closed(cookie), 6, 8));
    }

    @Test
    void sleepingHorseFoldsItsLegs() {
        Horse horse = world.spawn(EntityType.HORSE, 8, 8, AnimalGender.MALE);
        world.run(2);
        Horse copy = world.clientCopy(horse);
        // Parts are only posed during a render, so the horse is drawn before its leg is read, and
        // drawn again after it falls asleep.
        draw(copy);
        ModelPart leg = ((LivingEntityRenderer<?, ?>) MC.getEntityRenderDispatcher().getRenderer(copy)).getModel()
                .bakedRoot().getChild("right_front_leg");
        float standingY = leg.y;
        assertTrue(Math.abs(leg.xRot) < 1.0F);
        asleep(horse, 14000);
        draw(copy);
        // Asleep, the front leg must turn more than 1.3 radians, and its pivot must move more than
        // 5 model units, where model y grows downward.
        assertTrue(Math.abs(leg.xRot) > 1.3F && leg.y > standingY + 5, leg.xRot + " " + leg.y);
    }

    @Test
    void packTexturesCloseEyesByBlinkVariantOrVanillaCopy() throws Exception {
        Path dir = Files.createDirectories(gameDir.resolve("pack/assets/minecraft/textures/entity/cow"));
        for (String name : List.of("cow", "red_mooshroom", "red_mooshroom_blink")) {
            // Writes three blank 64 by 32 images as pack replacements for cow, red_mooshroom and
            // red_mooshroom_blink.
            ImageIO.write(new BufferedImage(64, 32, BufferedImage.TYPE_INT_RGB), "png", dir.resolve(name + ".png").toFile());
        }
        PathPackResources pack = new PathPackResources("blank", gameDir.resolve("pack"));
        MC.addResourcePack(pack);
        MC.reloadResourcePacks();
        Cow cow = world.spawn(EntityType.COW, 8, 8, null);
        AnimalStats.data(cow).setVariant((byte) 0);
        Cow moo = world.spawn(EntityType.MOOSHROOM, -8, 8, null);
        Cow cowCopy = asleep(cow, 14000);
        Cow mooCopy = asleep(moo, 14000);
        ResourceLocation copy = closed(ResourceLocation.withDefaultNamespace("textures/entity/cow/cow.png"));
        assertTrue(draw(cowCopy).contains(copy));
        NativeImage vanilla = NativeImage.read(getClass().getResourceAsStream("/assets/minecraft/textures/entity/cow/cow.png"));
        // The closed-eye copy for the cow must match the vanilla texture bundled on the classpath
        // at (20, 20), not the blank pack image.
        assertEquals(vanilla.getPixelRGBA(20, 20), pixel(copy, 20, 20));
        // The mooshroom has a blink texture in the pack, so the test expects that file itself to
        // be drawn while it sleeps.
        assertTrue(draw(mooCopy).contains(ResourceLocation.withDefaultNamespace("textures/entity/cow/red_mooshroom_blink.png")));
        MC.removeResourcePack(pack);
        MC.reloadResourcePacks();
        // With the pack removed and resources reloaded, no texture is registered under the copy's
        // id.
        assertNull(MC.getTextureManager().getTexture(copy, null));
    }

    @Test
    void zParticlesRiseOnlyAboveSleepers() {
        Cow cow = world.spawn(EntityType.COW, 8, 8, AnimalGender.FEMALE);
        // Zero movement speed keeps the cow in place, so the particles stay near the copy's
        // position.
        cow.getAttribute(Attributes.MOVEMENT_SPEED).setBaseValue(0);
        world.tick();
        Cow copy = world.clientCopy(cow);
        // For 1000 awake ticks, no sleep particle may appear above the cow.
        assertFalse(runUntil(1000, () -> zAbove(copy)));
        asleep(cow, 14000);
        assertTrue(runUntil(2000, () -> zAbove(copy)));
    }

    /**
     * Renders one frame, then looks for a SleepParticle more than 1 block above the entity's feet
     * and within 2.5 blocks of its position.
     */
    static boolean zAbove(Entity e) {
        MC.renderFrame(1);
        return MC.particleEngine.getParticles().stream().anyMatch(p -> p instanceof SleepParticle
                && p.getPos().y > e.getY() + 1 && p.getPos().distanceTo(e.position()) < 2.5);
    }

    @Test
    void sleepingWolfBodyHasClosedEyes() {
        // The wolf spawns at 12000 and is put to sleep at 2000, so the test expects it to sleep
        // during the daytime hours.
        world.server().setDayTime(12000);
        var wolf = world.spawn(EntityType.WOLF, 8, 8, null);
        world.run(2);
        var copy = world.clientCopy(wolf);
        ResourceLocation own = MC.getEntityRenderDispatcher().getRenderer(copy).getTextureLocation(copy);
        assertTrue(draw(copy).contains(own));
        asleep(wolf, 2000);
        Set<ResourceLocation> drawn = draw(copy);
        // Asleep, the closed-eye texture must replace the wolf's own texture rather than being
        // drawn on top of it. The pixel at (4, 6) must also differ between the two.
        assertTrue(drawn.contains(closed(own)) && !drawn.contains(own), drawn.toString());
        assertNotEquals(pixel(own, 4, 6), pixel(closed(own), 4, 6));
    }
}
