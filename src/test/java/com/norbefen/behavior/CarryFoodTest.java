/*
 * Drops wheat near cows with carrying on and checks the whole carry cycle: a hungry cow picks
 * wheat into its mouth, holds it, then eats it; only one item leaves a stack; a fed mother carries
 * wheat to her hungry calf; and a fed cow takes only wheat a player threw.
 */
package com.norbefen.behavior;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.norbefen.GameTestBase;
import com.norbefen.data.AnimalGender;
import com.norbefen.data.AnimalStats;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;

/** S17 food carrying: pick up, hold, eat; mothers bring food to hungry young. */
class CarryFoodTest extends GameTestBase {
    static ItemEntity wheat(double x, double z) {
        ItemEntity item = new ItemEntity(world.server(), x, 64, z, new ItemStack(Items.WHEAT));
        world.server().addFreshEntity(item);
        return item;
    }

    /**
     * Each cow is female and stands at z = 20, the same row as the wheat.
     */
    static Cow cow(double x, int hunger) {
        Cow cow = world.spawn(EntityType.COW, x, 20, AnimalGender.FEMALE);
        AnimalStats.data(cow).setHunger(hunger, world.server().getGameTime());
        return cow;
    }

    @Test
    void hungryCowPicksUpWheatHoldsItAndEatsIt() {
        Cow cow = cow(0, 20);
        ItemEntity item = wheat(4, 20);
        assertTrue(runUntil(400, () -> cow.getMainHandItem().is(Items.WHEAT)));
        // Picking the wheat up removes its item entity before the cow eats from its mouth.
        assertTrue(item.isRemoved());
        assertTrue(runUntil(400, () -> cow.getMainHandItem().isEmpty()));
        assertTrue(AnimalStats.hunger(cow) >= 50, "hunger " + AnimalStats.hunger(cow));
    }

    @Test
    void aCowOnAStackTakesOnlyOneIntoItsMouth() {
        Cow cow = cow(0, 20);
        cow.getAttribute(Attributes.MOVEMENT_SPEED).setBaseValue(0);
        world.run(5);
        // The stack of three lands under the cow held in place by zero speed; two ticks after the
        // first pickup, two items remain on the ground and one is in the mouth.
        ItemEntity item = new ItemEntity(world.server(), cow.getX(), 64, cow.getZ(), new ItemStack(Items.WHEAT, 3));
        world.server().addFreshEntity(item);
        assertTrue(runUntil(400, () -> cow.getMainHandItem().is(Items.WHEAT)));
        world.run(2);
        assertEquals(2, item.getItem().getCount());
        assertEquals(1, cow.getMainHandItem().getCount());
    }

    @Test
    void motherBringsWheatToHerHungryCalf() {
        Cow mother = cow(30, 80);
        Cow calf = cow(36, 75);
        calf.setBaby(true);
        // Only the mother is recorded; the father is null.
        AnimalStats.data(calf).setParents(mother.getUUID(), null);
        wheat(28, 20);
        // The mother is fed at 80 and the wheat lies near her; the calf ends up holding it and the
        // mother's mouth is empty again.
        assertTrue(runUntil(1200, () -> calf.getMainHandItem().is(Items.WHEAT)));
        assertTrue(mother.getMainHandItem().isEmpty());
        // Dropping the calf's hunger to 40 makes it eat the wheat it holds; it ends at about 75,
        // within one.
        AnimalStats.data(calf).setHunger(40, world.server().getGameTime());
        assertTrue(runUntil(200, () -> calf.getMainHandItem().isEmpty()));
        assertEquals(75, AnimalStats.hunger(calf), 1);
    }

    @Test
    void fedCowTakesOnlyWheatThatAPlayerDropped() {
        Cow cow = cow(-30, 80);
        // The stray wheat lies two blocks from the cow and the thrown wheat four, yet only the
        // thrown one is taken and the stray one stays.
        ItemEntity stray = wheat(-32, 20);
        ItemEntity thrown = wheat(-26, 20);
        thrown.setThrower(world.player());
        assertTrue(runUntil(400, () -> thrown.isRemoved()));
        assertTrue(cow.getMainHandItem().is(Items.WHEAT));
        assertTrue(stray.isAlive());
    }
}
