/*
 * Defines a fixed diet for each supported species as a shared AnimalDiet constant. Each diet is
 * built from a set of edible items, an ordered list of GrazeRule entries and a set of crop blocks.
 * Block-state predicates are reused across rules, and the GRAZER list and the HAY rule are shared
 * by several diets. Every value is built once, during class initialization, in declaration order.
 * The lists and sets come from List.of and Set.of, so they cannot be modified afterwards.
 */
package com.norbefen.common;

import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public final class AnimalDiets {
    private AnimalDiets() {
    }

    /**
     * Matches only the grass block itself, not the plants on top, which GRASS_PLANTS covers;
     * keeping the two apart lets CHICKEN and PARROT give each one its own rule.
     */
    private static final Predicate<BlockState> GRASS_BLOCK = state -> state.is(Blocks.GRASS_BLOCK);
    private static final Predicate<BlockState> GRASS_PLANTS = state -> state.is(Blocks.SHORT_GRASS)
            || state.is(Blocks.TALL_GRASS)
            || state.is(Blocks.FERN);
    /**
     * Used only by PIG; unlike the chicken rules, it folds the grass block in with the dirt
     * variants as a single rule.
     */
    private static final Predicate<BlockState> ROOTING_GROUND = state -> state.is(Blocks.GRASS_BLOCK)
            || state.is(Blocks.DIRT)
            || state.is(Blocks.COARSE_DIRT)
            || state.is(Blocks.PODZOL)
            || state.is(Blocks.MYCELIUM)
            || state.is(Blocks.ROOTED_DIRT);
    /**
     * Public, and the same instance sits in GRAZER and in MOOSHROOM, so changing it changes every
     * diet that lists it.
     */
    public static final GrazeRule HAY = new GrazeRule(state -> state.is(Blocks.HAY_BLOCK), 35, GrazeRule.Consumption.HAY, false);
    /**
     * grazeRuleFor returns the first rule whose predicate matches, so order decides the result
     * whenever two predicates overlap; the two here never match the same state. COW, SHEEP, HORSE,
     * LLAMA and GOAT all share this one list.
     */
    private static final List<GrazeRule> GRAZER = List.of(new GrazeRule(GRASS_PLANTS, 20, GrazeRule.Consumption.DESTROY, false), HAY);

    public static final AnimalDiet COW = new AnimalDiet(items(Items.WHEAT), GRAZER, Set.of(Blocks.WHEAT));

    /**
     * Repeats GRAZER's two rules and appends a mycelium rule, so it cannot reuse the shared list.
     */
    public static final AnimalDiet MOOSHROOM = new AnimalDiet(items(Items.WHEAT),
            List.of(new GrazeRule(GRASS_PLANTS, 20, GrazeRule.Consumption.DESTROY, false),
                    HAY,
                    new GrazeRule(state -> state.is(Blocks.MYCELIUM), 15, GrazeRule.Consumption.NONE, true)),
            Set.of(Blocks.WHEAT));

    public static final AnimalDiet SHEEP = new AnimalDiet(items(Items.WHEAT), GRAZER, Set.of(Blocks.WHEAT));

    public static final AnimalDiet HORSE = new AnimalDiet(items(Items.WHEAT, Items.HAY_BLOCK, Items.APPLE), GRAZER, Set.of(Blocks.WHEAT));

    public static final AnimalDiet LLAMA = new AnimalDiet(items(Items.WHEAT, Items.HAY_BLOCK), GRAZER, Set.of(Blocks.WHEAT));

    /**
     * Empty crop set: camels have no crop blocks to feed on.
     */
    public static final AnimalDiet CAMEL = new AnimalDiet(items(Items.CACTUS),
            List.of(new GrazeRule(state -> state.is(Blocks.CACTUS), 18, GrazeRule.Consumption.NONE, false),
                    new GrazeRule(state -> state.is(Blocks.DEAD_BUSH), 10, GrazeRule.Consumption.DESTROY, false),
                    new GrazeRule(GRASS_PLANTS, 15, GrazeRule.Consumption.DESTROY, false)),
            Set.of());

    public static final AnimalDiet GOAT = new AnimalDiet(items(Items.WHEAT), GRAZER, Set.of());

    public static final AnimalDiet PIG = new AnimalDiet(items(Items.CARROT, Items.POTATO, Items.BEETROOT),
            List.of(new GrazeRule(ROOTING_GROUND, 8, GrazeRule.Consumption.NONE, true)),
            Set.of(Blocks.CARROTS, Blocks.POTATOES, Blocks.BEETROOTS));

    /**
     * Shared by CHICKEN and PARROT. It must stay declared above them, because static initializers
     * run top to bottom.
     */
    private static final Item[] SEEDS = {
            Items.WHEAT_SEEDS, Items.BEETROOT_SEEDS, Items.MELON_SEEDS,
            Items.PUMPKIN_SEEDS, Items.TORCHFLOWER_SEEDS, Items.PITCHER_POD
    };

    public static final AnimalDiet CHICKEN = new AnimalDiet(items(SEEDS),
            List.of(new GrazeRule(GRASS_PLANTS, 10, GrazeRule.Consumption.NONE, false),
                    new GrazeRule(GRASS_BLOCK, 8, GrazeRule.Consumption.NONE, true)),
            Set.of(Blocks.WHEAT, Blocks.BEETROOTS));

    public static final AnimalDiet PARROT = new AnimalDiet(items(SEEDS),
            List.of(new GrazeRule(GRASS_PLANTS, 10, GrazeRule.Consumption.NONE, false),
                    new GrazeRule(GRASS_BLOCK, 8, GrazeRule.Consumption.NONE, true)),
            Set.of(Blocks.WHEAT, Blocks.BEETROOTS));

    public static final AnimalDiet RABBIT = new AnimalDiet(items(Items.CARROT, Items.GOLDEN_CARROT, Items.DANDELION),
            List.of(new GrazeRule(state -> state.is(Blocks.DANDELION), 25, GrazeRule.Consumption.DESTROY, false),
                    new GrazeRule(GRASS_PLANTS, 8, GrazeRule.Consumption.NONE, false)),
            Set.of(Blocks.CARROTS));

    /**
     * With an empty graze list, grazeRuleFor always returns null for this diet, and the crop set
     * is empty too; the same holds for FOX, CAT, POLAR_BEAR and AXOLOTL.
     */
    public static final AnimalDiet WOLF = new AnimalDiet(items(Items.BEEF, Items.PORKCHOP, Items.MUTTON, Items.CHICKEN, Items.RABBIT, Items.COOKED_BEEF,
            Items.COOKED_PORKCHOP, Items.COOKED_MUTTON, Items.COOKED_CHICKEN, Items.COOKED_RABBIT, Items.ROTTEN_FLESH, Items.BONE), List.of(), Set.of());

    public static final AnimalDiet FOX = new AnimalDiet(items(Items.BEEF, Items.PORKCHOP, Items.CHICKEN, Items.RABBIT, Items.MUTTON,
            Items.COOKED_BEEF, Items.COOKED_PORKCHOP, Items.COOKED_CHICKEN, Items.COOKED_RABBIT, Items.COD, Items.SALMON,
            Items.SWEET_BERRIES, Items.GLOW_BERRIES), List.of(), Set.of());

    public static final AnimalDiet CAT = new AnimalDiet(items(Items.COD, Items.SALMON, Items.CHICKEN, Items.RABBIT), List.of(), Set.of());

    public static final AnimalDiet PANDA = new AnimalDiet(items(Items.BAMBOO, Items.CAKE),
            List.of(new GrazeRule(state -> state.is(Blocks.BAMBOO), 20, GrazeRule.Consumption.NONE, false)),
            Set.of());

    public static final AnimalDiet TURTLE = new AnimalDiet(items(Items.SEAGRASS),
            List.of(new GrazeRule(state -> state.is(Blocks.SEAGRASS) || state.is(Blocks.TALL_SEAGRASS),
                    15, GrazeRule.Consumption.NONE, false)),
            Set.of());

    public static final AnimalDiet POLAR_BEAR = new AnimalDiet(items(Items.COD, Items.SALMON, Items.TROPICAL_FISH), List.of(), Set.of());
    public static final AnimalDiet AXOLOTL = new AnimalDiet(items(Items.TROPICAL_FISH), List.of(), Set.of());

    /**
     * Builds an item-membership test for a diet, for example items(Items.CARROT, Items.POTATO)
     * accepts a stack of potatoes but rejects ItemStack.EMPTY. Set.of throws
     * IllegalArgumentException on a repeated element, so naming the same item twice in one diet
     * makes class initialization fail.
     */
    private static Predicate<ItemStack> items(Item... items) {
        Set<Item> set = Set.of(items);
        return stack -> !stack.isEmpty() && set.contains(stack.getItem());
    }
}
