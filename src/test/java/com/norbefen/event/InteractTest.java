/*
 * Tests riding tamed pets and the shift-right-click info line by acting as the player would. pet()
 * spawns a tamed, standing male owned by the test player and, when asked, calls FeedGrowth.grow
 * until it returns false. The riding tests then mount with a plain right-click and steer or jump
 * through PlayerRideableJumping, reached by a cast through Object.
 */
package com.norbefen.event;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.norbefen.GameTestBase;
import com.norbefen.common.FeedGrowth;
import com.norbefen.data.AnimalGender;
import com.norbefen.data.AnimalStats;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PlayerRideableJumping;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.animal.Cat;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.entity.animal.Wolf;

import org.junit.jupiter.api.Test;

/** S19 rideable pets (TamedRideMixin) and S20 info on shift + right-click. */
class InteractTest extends GameTestBase {
    static <T extends TamableAnimal> T pet(EntityType<T> type, double z, boolean grown) {
        T pet = world.spawn(type, 1, z, AnimalGender.MALE);
        pet.tame(world.player());
        // The pet starts standing, so a sit seen in the third test can only come from the
        // right-click.
        pet.setOrderedToSit(false);
        // All the work happens in the loop condition; grow is called until it returns false.
        while (grown && FeedGrowth.grow(pet)) {
        }
        return pet;
    }

    @Test
    void ownerRidesGrownWolfAndSteersIt() {
        ServerPlayer player = world.player();
        Wolf wolf = pet(EntityType.WOLF, 1, true);
        player.interactOn(wolf, InteractionHand.MAIN_HAND);
        assertEquals(wolf, player.getVehicle());
        // A ridden wolf cannot jump, while the cat test below expects the opposite.
        assertFalse(((PlayerRideableJumping) (Object) wolf).canJump());
        double x = wolf.getX();
        double z = wolf.getZ();
        // Yaw 90 faces negative x, so with forward input the wolf must take the rider's yaw, move
        // more than 4 blocks west in 40 ticks and keep z within half a block.
        player.setYRot(90);
        player.zza = 1;
        world.run(40);
        assertEquals(90, wolf.getYRot(), 0.01);
        assertTrue(wolf.getX() < x - 4, "x " + wolf.getX());
        assertEquals(z, wolf.getZ(), 0.5);
        // Input is cleared and the player dismounts, so the shared player starts the next test on
        // foot.
        player.zza = 0;
        player.stopRiding();
    }

    @Test
    void riddenCatJumps() {
        Cat cat = pet(EntityType.CAT, 10, true);
        world.player().interactOn(cat, InteractionHand.MAIN_HAND);
        world.run(5);
        PlayerRideableJumping jumper = (PlayerRideableJumping) (Object) cat;
        assertTrue(jumper.canJump());
        // A jump power of 90 must lift the cat above y 65 within 10 ticks.
        jumper.handleStartJump(90);
        assertTrue(runUntil(10, () -> cat.getY() > 65));
        world.player().stopRiding();
    }

    @Test
    void wolfNotFullyGrownSitsInsteadOfCarrying() {
        // A wolf that is not fully grown sits when right-clicked and does not carry the player.
        Wolf wolf = pet(EntityType.WOLF, -10, false);
        world.player().interactOn(wolf, InteractionHand.MAIN_HAND);
        assertNull(world.player().getVehicle());
        assertTrue(wolf.isOrderedToSit());
    }

    @Test
    void shiftRightClickShowsNameGenderAndHunger() {
        Cow cow = world.spawn(EntityType.COW, -5, -5, AnimalGender.FEMALE);
        AnimalStats.data(cow).setHunger(42, world.server().getGameTime());
        // Shift is held only for this click and released at once, so later tests get a standing
        // player.
        world.player().setShiftKeyDown(true);
        world.player().interactOn(cow, InteractionHand.MAIN_HAND);
        world.player().setShiftKeyDown(false);
        // The first action-bar message joins the display name, the gender and the hunger out of
        // 100.
        assertEquals(cow.getDisplayName().getString() + ": Female, hunger 42/100",
                world.player().actionBarMessages.get(0).getString());
    }
}
