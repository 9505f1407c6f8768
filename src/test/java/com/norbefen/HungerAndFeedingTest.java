/*
 * Drives hunger, grazing, hay bales, dropped wheat, crops, hand feeding, fattening and drop
 * scaling through a fresh world each test, always starting in the morning. Animals are spawned
 * female with a chosen hunger, the player feeds them from the main hand, and fatten() feeds an
 * adult until FeedGrowth reports it fully grown. Drops are measured by summing item entities near
 * the animal. Config values changed by a test are set back to on before its checks, so later tests
 * see the default.
 */
package com.norbefen;

import static org.junit.jupiter.api.Assertions.*;

import com.norbefen.common.FeedGrowth;
import com.norbefen.common.HayFeeders;
import com.norbefen.data.AnimalGender;
import com.norbefen.data.AnimalStats;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.entity.animal.Sheep;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingDropsEvent;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** S4 hunger and grazing, S4b crops, S5 hand feeding, S6 drops, and the drop scaling of FeedGrowth. */
class HungerAndFeedingTest extends GameTestBase {
    static final InteractionHand HAND = InteractionHand.MAIN_HAND;

    @BeforeEach
    void morning() {
        world.server().setDayTime(1000);
    }

    static long now() {
        return world.server().getGameTime();
    }

    static <T extends Animal> T spawn(EntityType<T> type, double x, double z, int hunger) {
        T a = world.spawn(type, x, z, AnimalGender.FEMALE);
        AnimalStats.data(a).setHunger(hunger, now());
        return a;
    }

    static int hunger(Animal a) {
        return AnimalStats.hunger(a);
    }

    /**
     * Returns the same stack the player holds, so a test can watch its count fall as it is fed.
     */
    static ItemStack hold(ItemStack stack) {
        world.player().setItemInHand(HAND, stack);
        return stack;
    }

    static void fatten(Animal a) {
        AnimalStats.data(a).setHunger(100, now());
        // A positive age is vanilla's breeding cooldown for an adult, so the feedings go into
        // growth rather than love mode; 21 feedings reach the maximum and the last action-bar
        // message announces it.
        a.setAge(6000);
        for (int i = 0; i < 21; i++) {
            world.player().interactOn(a, HAND);
        }
        assertTrue(FeedGrowth.isMaxGrown(a));
        List<?> bar = world.player().actionBarMessages;
        assertEquals("message.norbefen.max_size", ((MutableComponent) bar.get(bar.size() - 1)).getKey());
    }

    /**
     * Sums stack counts, not entities, of the item lying within 3 blocks of the animal.
     */
    static int dropped(Animal a, Item item) {
        return world.server().getEntitiesOfClass(ItemEntity.class, a.getBoundingBox().inflate(3)).stream()
                .filter(e -> e.getItem().is(item)).mapToInt(e -> e.getItem().getCount()).sum();
    }

    @Test
    void hungerDecaysAndAHungrySheepGrazesGrass() {
        long t0 = now();
        // The cow stands far from the grass so only the sheep can eat it.
        Cow cow = spawn(EntityType.COW, -30.5, 0.5, 90);
        Sheep sheep = spawn(EntityType.SHEEP, 10.5, 0.5, 20);
        // The sheep starts sheared so eating the grass can be seen to regrow its wool.
        sheep.setSheared(true);
        BlockPos grass = sheep.blockPosition();
        world.server().setBlockAndUpdate(grass, Blocks.SHORT_GRASS.defaultBlockState());
        assertTrue(runUntil(600, () -> world.server().getBlockState(grass).isAir()));
        world.run(480);
        // Hunger falls by one per full 240 ticks; for example after 1000 ticks the cow is at 90 -
        // 4 = 86.
        assertEquals(90 - (now() - t0) / 240, hunger(cow));
        assertTrue(hunger(sheep) >= 35, "sheep " + hunger(sheep));
        assertFalse(sheep.isSheared());
    }

    @Test
    void aHungryCowEatsAHayBaleBiteByBite() {
        BlockPos hay = new BlockPos(3, 64, 40);
        world.server().setBlockAndUpdate(hay, Blocks.HAY_BLOCK.defaultBlockState());
        Cow cow = spawn(EntityType.COW, 0.5, 40.5, 10);
        HayFeeders feeders = HayFeeders.get(world.server());
        // A fresh bale holds nine bites; after the first bite eight remain and the block is still
        // hay.
        assertTrue(runUntil(600, () -> feeders.bitesLeft(hay) < 9));
        assertEquals(8, feeders.bitesLeft(hay));
        assertTrue(world.server().getBlockState(hay).is(Blocks.HAY_BLOCK));
        assertTrue(hunger(cow) >= 40);
    }

    @Test
    void withCarryingOffAHungryCowEatsDroppedWheatWhereItLies() {
        // With carrying off the cow eats the wheat where it lies, so nothing ends up in its mouth.
        NorbeFenConfig.CARRY_FOOD.set(false);
        Cow cow = spawn(EntityType.COW, 0.5, 80.5, 20);
        ItemEntity item = new ItemEntity(world.server(), 4.5, 64, 80.5, new ItemStack(Items.WHEAT));
        world.server().addFreshEntity(item);
        assertTrue(runUntil(600, item::isRemoved));
        NorbeFenConfig.CARRY_FOOD.set(true);
        assertTrue(cow.getMainHandItem().isEmpty());
        assertTrue(hunger(cow) >= 45);
    }

    @Test
    void withCarryingOffACowOnAStackEatsOnlyOneItemPerTrip() {
        NorbeFenConfig.CARRY_FOOD.set(false);
        Cow cow = spawn(EntityType.COW, 0.5, 100.5, 20);
        // Zero speed keeps the cow in place and the five ticks let it settle before the stack of
        // three lands at its feet; two more ticks after the first bite show it took no second
        // item.
        cow.getAttribute(Attributes.MOVEMENT_SPEED).setBaseValue(0);
        world.run(5);
        ItemEntity item = new ItemEntity(world.server(), 0.5, 64, 100.5, new ItemStack(Items.WHEAT, 3));
        world.server().addFreshEntity(item);
        assertTrue(runUntil(400, () -> item.getItem().getCount() < 3));
        world.run(2);
        NorbeFenConfig.CARRY_FOOD.set(true);
        assertEquals(2, item.getItem().getCount());
    }

    @Test
    void aHungryCowEatsMatureWheatOnlyWhenMobsMayGrief() {
        // A crop-eating chance of 1.0 makes eating certain whenever it is allowed, so the crop
        // surviving 200 ticks is due to the mob griefing rule alone.
        NorbeFenConfig.CROP_EATING_CHANCE.set(1.0);
        GameRules.BooleanValue griefing = world.server().getGameRules().getRule(GameRules.RULE_MOBGRIEFING);
        griefing.set(false);
        BlockPos crop = new BlockPos(1, 64, 120);
        world.server().setBlockAndUpdate(crop, ((CropBlock) Blocks.WHEAT).getStateForAge(7));
        Cow cow = spawn(EntityType.COW, 0.5, 120.5, 20);
        cow.getAttribute(Attributes.MOVEMENT_SPEED).setBaseValue(0);
        world.run(200);
        griefing.set(true);
        assertEquals(7, world.server().getBlockState(crop).getValue(CropBlock.AGE));
        // Age 0 means the eaten wheat is reset to a fresh crop instead of removed.
        assertTrue(runUntil(1000, () -> world.server().getBlockState(crop).getValue(CropBlock.AGE) == 0));
        assertTrue(hunger(cow) >= 45);
    }

    @Test
    void handFeedingABachelorFeedsItAndAFullAdultGrowsToMaxSize() {
        world.server().particles.clear();
        Cow cow = spawn(EntityType.COW, 0.5, 160.5, 40);
        ItemStack wheat = hold(new ItemStack(Items.WHEAT, 64));
        world.player().interactOn(cow, HAND);
        // One wheat raises hunger from 40 to 75, uses one item from the 64 and does not start love
        // mode.
        assertEquals(75, hunger(cow));
        assertFalse(cow.isInLove());
        assertEquals(63, wheat.getCount());
        assertTrue(world.server().particles.stream().anyMatch(p -> p.particle().getType() == ParticleTypes.ITEM));
        fatten(cow);
        assertEquals(2.0, cow.getAttributeValue(Attributes.SCALE), 1e-6);
    }

    @Test
    void fattenedAnimalsDropMoreAndShedMoreWool() {
        Cow cow = spawn(EntityType.COW, 0.5, 200.5, 100);
        hold(new ItemStack(Items.WHEAT, 64));
        fatten(cow);
        // The held wheat is a guaranteed drop and exactly one comes out, so items from equipment
        // are not multiplied; beef always comes in multiples of six.
        cow.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(Items.WHEAT));
        cow.setGuaranteedDrop(EquipmentSlot.MAINHAND);
        cow.hurt(cow.damageSources().generic(), 1e6f);
        assertEquals(1, dropped(cow, Items.WHEAT));
        int beef = dropped(cow, Items.BEEF);
        assertTrue(beef >= 6 && beef % 6 == 0, "beef " + beef);
        Sheep sheep = spawn(EntityType.SHEEP, 0.5, 240.5, 100);
        fatten(sheep);
        hold(new ItemStack(Items.SHEARS));
        world.player().interactOn(sheep, HAND);
        assertTrue(dropped(sheep, Items.WHITE_WOOL) >= 5, "wool " + dropped(sheep, Items.WHITE_WOOL));
    }

    @Test
    void dropScalingDiscountsTheMaleBonusAndSpillsOverflowIntoNewStacks() {
        Cow bull = world.spawn(EntityType.COW, 0.5, 280.5, AnimalGender.MALE);
        hold(new ItemStack(Items.WHEAT, 64));
        fatten(bull);
        // A fully fed bull has growth 0.9 and a drop multiplier of 6.
        assertEquals(0.9, FeedGrowth.growth(bull), 1e-6);
        assertEquals(6, FeedGrowth.dropMultiplier(bull), 1e-6);
        List<ItemEntity> drops = new ArrayList<>();
        drops.add(new ItemEntity(world.server(), 0, 64, 280, new ItemStack(Items.BEEF, 20)));
        // Posting the drops event directly applies the scaling: 20 beef times 6 is 120, which
        // exceeds one stack, so 64 stay in the original entity and the remaining 56 go into a new
        // one.
        NeoForge.EVENT_BUS.post(new LivingDropsEvent(bull, bull.damageSources().generic(), drops, false));
        assertEquals(2, drops.size());
        assertEquals(64, drops.get(0).getItem().getCount());
        assertEquals(56, drops.get(1).getItem().getCount(), 1);
    }
}
