/*
 * Checks milking and hay-bale feeding through the same player and block calls the game uses.
 * milk() puts an empty bucket in the player's hand and right-clicks the cow, so each call starts
 * from a bucket. The hay test follows one bale's bite count through a cow's eating, breaking and
 * placing again.
 */
package com.norbefen.event;

import static org.junit.jupiter.api.Assertions.*;

import com.norbefen.GameTestBase;
import com.norbefen.common.HayFeeders;
import com.norbefen.data.AnimalGender;
import com.norbefen.data.AnimalStats;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;

import org.junit.jupiter.api.Test;

/** S7 milking only after calving, S8 hay bales eaten bite by bite. */
class CommonEventsTest extends GameTestBase {
    InteractionResult milk(Cow cow) {
        // Setting the hand on every call keeps a milk bucket from an earlier call from affecting
        // the next result.
        world.player().setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.BUCKET));
        return world.player().interactOn(cow, InteractionHand.MAIN_HAND);
    }

    @Test
    void onlyACowThatCalvedGivesMilk() {
        Cow bull = world.spawn(EntityType.COW, 2, 2, AnimalGender.MALE);
        Cow cow = world.spawn(EntityType.COW, 2, -2, AnimalGender.FEMALE);
        // Neither a bull nor a cow that has never calved gives milk, and a failed try leaves the
        // bucket empty.
        assertEquals(InteractionResult.FAIL, milk(bull));
        assertEquals(InteractionResult.FAIL, milk(cow));
        assertTrue(world.player().getMainHandItem().is(Items.BUCKET));
        // Breeding with the bull counts as calving here, which opens the 120000-tick milking
        // window.
        cow.spawnChildFromBreeding(world.server(), bull);
        assertTrue(milk(cow).consumesAction());
        assertTrue(world.player().getMainHandItem().is(Items.MILK_BUCKET));
        // Moving exactly 120000 ticks past calving reaches the end of the window, so milking fails
        // again.
        world.server().setGameTime(world.server().getGameTime() + 120_000);
        assertEquals(InteractionResult.FAIL, milk(cow));
    }

    @Test
    void hayBaleDropsOnlyItsBitesLeftAndResetsWhenPlaced() {
        BlockPos pos = new BlockPos(-6, 64, 6);
        HayFeeders hay = HayFeeders.get(world.server());
        world.server().setBlockAndUpdate(pos, Blocks.HAY_BLOCK.defaultBlockState());
        Cow cow = world.spawn(EntityType.COW, -9, 9, AnimalGender.FEMALE);
        AnimalStats.data(cow).setHunger(40, world.server().getGameTime());
        // The wait ends at the first bite, so the bale is left with 8 of its 9 bites.
        assertTrue(runUntil(2000, () -> hay.bitesLeft(pos) < 9));
        // The cow is removed so it cannot take more bites before the bale is broken.
        cow.discard();
        world.server().destroyBlock(pos, true);
        var drops = world.server().getEntitiesOfClass(ItemEntity.class, new AABB(pos).inflate(1));
        // Breaking the bale yields one stack of 8 wheat, one per bite left, and not the hay block
        // itself.
        assertEquals(1, drops.size());
        assertTrue(drops.get(0).getItem().is(Items.WHEAT));
        assertEquals(8, drops.get(0).getItem().getCount());
        // A bite is taken first, so the assertion shows that placing the block resets the count to
        // 9.
        hay.bite(pos);
        ((BlockItem) Items.HAY_BLOCK).place(world.server(), pos, world.player());
        assertEquals(9, hay.bitesLeft(pos));
    }
}
