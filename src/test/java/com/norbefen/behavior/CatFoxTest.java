/*
 * Runs cat, fox and polar bear behaviors in the shared test world and checks what each one
 * produces. A tame cat's kill is carried to the player, a wild cat crouches before it targets a
 * chicken, cats on logs make oak-log block particles, a fox buries a chicken item and digs it up
 * later, and a bear on ice gains hunger. Every animal starts with a hunger value set through
 * AnimalStats and stamped with the current game time. Results are polled with runUntil, so each
 * bound is a tick budget, not an exact time.
 */
package com.norbefen.behavior;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.norbefen.GameTestBase;
import com.norbefen.data.AnimalData;
import com.norbefen.data.AnimalStats;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.animal.Cat;
import net.minecraft.world.entity.animal.Chicken;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** S18 cats and foxes: ambush, scratch, gift, fox cache, polar bear fishing. */
class CatFoxTest extends GameTestBase {
    /**
     * Every test starts at day time 14000, except the bear test, which sets 1000 itself.
     */
    @BeforeEach
    void night() {
        world.server().setDayTime(14000);
    }

    /**
     * Spawns with a null gender argument, then sets hunger at the current game time, and returns
     * the spawned instance so callers can keep a typed handle.
     */
    static <T extends Animal> T spawn(EntityType<T> type, double x, double z, int hunger) {
        T a = world.spawn(type, x, z, null);
        AnimalStats.data(a).setHunger(hunger, world.server().getGameTime());
        return a;
    }

    /**
     * Looks for chicken item entities inside the player's bounding box, shifted by (x, 0, z) and
     * grown by 2.5 blocks on every side, so itemNear(0, 0) means "near the player".
     */
    boolean itemNear(double x, double z) {
        return !world.server().getEntitiesOfClass(ItemEntity.class, world.player().getBoundingBox().move(x, 0, z).inflate(2.5),
                e -> e.getItem().is(Items.CHICKEN)).isEmpty();
    }

    @Test
    void tameCatBringsItsKillToTheOwner() {
        Cat cat = spawn(EntityType.CAT, 10, 10, 60);
        cat.tame(world.player());
        // Clearing the sit order leaves the tamed cat free to walk the gift over.
        cat.setOrderedToSit(false);
        Chicken chicken = spawn(EntityType.CHICKEN, 10, 10, 60);
        // A 100-point mob attack credited to the cat kills the chicken at once, and the gift is
        // checked before any tick runs.
        chicken.hurt(world.server().damageSources().mobAttack(cat), 100);
        assertTrue(AnimalStats.data(cat).getGift().is(Items.CHICKEN));
        world.tick();
        // One tick after the kill, no chicken item lies at the kill offset, so the cat has not
        // dropped its prey where the chicken died.
        assertTrue(!itemNear(10, 10));
        assertTrue(runUntil(600, () -> itemNear(0, 0)));
        assertTrue(AnimalStats.data(cat).getGift().isEmpty());
    }

    @Test
    void wildCatStalksAndPouncesOnAChicken() {
        Cat cat = spawn(EntityType.CAT, 0, 5, 60);
        Chicken chicken = spawn(EntityType.CHICKEN, 8, 5, 60);
        // The chicken is 8 blocks away along x, and the two polls run in sequence: crouching
        // within 600 ticks, then targeting within 200 more.
        assertTrue(runUntil(600, () -> cat.getPose() == Pose.CROUCHING));
        assertTrue(runUntil(200, () -> cat.getTarget() == chicken));
    }

    @Test
    void catsScratchLogs() {
        // Lays a 19 by 19 floor of oak logs at y 63, from -9 to 9 on both axes.
        for (int x = -9; x <= 9; x++) {
            for (int z = -9; z <= 9; z++) {
                world.server().setBlockAndUpdate(new BlockPos(x, 63, z), Blocks.OAK_LOG.defaultBlockState());
            }
        }
        for (int i = 0; i < 12; i++) {
            // Twelve cats fill a 4 by 3 grid: i % 4 - 2 gives x from -2 to 1 and i / 4 - 1 gives z
            // from -1 to 1, so i = 5 lands at (-1, 0).
            spawn(EntityType.CAT, i % 4 - 2, i / 4 - 1, 60);
        }
        // Scratching is seen only through the server's recorded particle list, as any block
        // particle whose state is an oak log.
        assertTrue(runUntil(4000, () -> world.server().particles.stream().anyMatch(
                p -> p.particle() instanceof BlockParticleOption b && b.getState().is(Blocks.OAK_LOG))));
    }

    @Test
    void foxBuriesASurplusItemAndDigsItUpWhenHungry() {
        // At hunger 100 the fox is full when the chicken item appears 3 blocks away on each axis.
        Animal fox = spawn(EntityType.FOX, 0, 0, 100);
        ItemEntity food = new ItemEntity(world.server(), 3, 64, 3, new ItemStack(Items.CHICKEN));
        world.server().addFreshEntity(food);
        AnimalData data = AnimalStats.data(fox);
        assertTrue(runUntil(600, () -> data.getCacheCount() == 1));
        // Checked together with the cache count, a removed item shows the chicken went into the
        // cache rather than lying on the ground.
        assertTrue(food.isRemoved());
        // Dropping hunger to 40 is what should send the fox back to its cache. The final value of
        // 75 plus or minus 3 means the dug-up chicken gave about 35.
        data.setHunger(40, world.server().getGameTime());
        assertTrue(runUntil(1000, () -> data.getCacheCount() == 0));
        assertEquals(75, AnimalStats.hunger(fox), 3);
    }

    @Test
    void hungryPolarBearFishesAtAnIceEdge() {
        world.server().setDayTime(1000);
        // Builds a 43 by 43 square. The ring where max(|x|, |z|) is 21 becomes a two-high log wall
        // at y 64 and 65. Inside it, y 63 is a checkerboard chosen by the parity of x + z. Java's
        // % keeps the sign, so x = -1, z = 0 gives -1 and places water, while x = 1, z = 1 gives 0
        // and places ice.
        for (int x = -21; x <= 21; x++) {
            for (int z = -21; z <= 21; z++) {
                if (Math.max(Math.abs(x), Math.abs(z)) == 21) { // a log wall keeps the bear on the ice
                    world.server().setBlockAndUpdate(new BlockPos(x, 64, z), Blocks.OAK_LOG.defaultBlockState());
                    world.server().setBlockAndUpdate(new BlockPos(x, 65, z), Blocks.OAK_LOG.defaultBlockState());
                } else {
                    world.server().setBlockAndUpdate(new BlockPos(x, 63, z),
                            ((x + z) % 2 == 0 ? Blocks.ICE : Blocks.WATER).defaultBlockState());
                }
            }
        }
        Animal bear = spawn(EntityType.POLAR_BEAR, 0, 0, 50);
        // Waits for the bit with value 4 in the bear's state flags before measuring hunger.
        assertTrue(runUntil(6000, () -> (AnimalStats.data(bear).getStateFlags() & 4) != 0));
        int[] last = {50};
        // The left operand reads the previous hunger before the assignment stores the new one. The
        // check therefore passes only when hunger rises by more than 20 between two polls, such as
        // 50 to 71, while 50 to 70 fails. A drop simply lowers the baseline.
        assertTrue(runUntil(40000, () -> last[0] + 20 < (last[0] = AnimalStats.hunger(bear))));
    }
}
