// Stand-in for Minecraft's Items: the vanilla items the mod names (food values as in the game).
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

import java.util.Map;
import java.util.HashMap;

public final class Items {
    private static final Map<Block, Item> BY_BLOCK = new HashMap<>();

    public static final Item AIR = register("air", new BlockItem(Blocks.AIR, new Item.Properties()));
    public static final Item APPLE = food("apple", 4, 2.4F);
    public static final Item BAMBOO = register("bamboo", new BlockItem(Blocks.BAMBOO, new Item.Properties()));
    public static final Item BEEF = food("beef", 3, 1.8F);
    public static final Item BEETROOT = food("beetroot", 1, 1.2F);
    public static final Item BEETROOT_SEEDS = register("beetroot_seeds", new BlockItem(Blocks.BEETROOTS, new Item.Properties()));
    public static final Item BONE = item("bone", 64);
    public static final Item BOWL = item("bowl", 64);
    public static final Item BUCKET = item("bucket", 16);
    public static final Item CACTUS = register("cactus", new BlockItem(Blocks.CACTUS, new Item.Properties()));
    public static final Item CAKE = item("cake", 1);
    public static final Item CARROT = register("carrot", new BlockItem(Blocks.CARROTS, new Item.Properties().food(new FoodProperties(3, 3.6F))));
    public static final Item CHICKEN = food("chicken", 2, 1.2F);
    public static final Item COD = food("cod", 2, 0.4F);
    public static final Item COOKED_BEEF = food("cooked_beef", 8, 12.8F);
    public static final Item COOKED_CHICKEN = food("cooked_chicken", 6, 7.2F);
    public static final Item COOKED_MUTTON = food("cooked_mutton", 6, 9.6F);
    public static final Item COOKED_PORKCHOP = food("cooked_porkchop", 8, 12.8F);
    public static final Item COOKED_RABBIT = food("cooked_rabbit", 5, 6.0F);
    public static final Item DANDELION = register("dandelion", new BlockItem(Blocks.DANDELION, new Item.Properties()));
    public static final Item GLOW_BERRIES = food("glow_berries", 2, 0.4F);
    public static final Item GOLDEN_CARROT = food("golden_carrot", 6, 14.4F);
    public static final Item HAY_BLOCK = register("hay_block", new BlockItem(Blocks.HAY_BLOCK, new Item.Properties()));
    public static final Item MELON_SEEDS = item("melon_seeds", 64);
    public static final Item MUTTON = food("mutton", 2, 1.2F);
    public static final Item PITCHER_POD = item("pitcher_pod", 64);
    public static final Item PORKCHOP = food("porkchop", 3, 1.8F);
    public static final Item POTATO = register("potato", new BlockItem(Blocks.POTATOES, new Item.Properties().food(new FoodProperties(1, 0.6F))));
    public static final Item PUMPKIN_SEEDS = item("pumpkin_seeds", 64);
    public static final Item RABBIT = food("rabbit", 3, 1.8F);
    /**
     * Only nutrition and saturation are set here, while in the game rotten flesh and raw chicken
     * also carry a chance of Hunger.
     */
    public static final Item ROTTEN_FLESH = food("rotten_flesh", 4, 0.8F);
    public static final Item SALMON = food("salmon", 2, 0.4F);
    public static final Item SEAGRASS = register("seagrass", new BlockItem(Blocks.SEAGRASS, new Item.Properties()));
    public static final Item SWEET_BERRIES = food("sweet_berries", 2, 0.4F);
    public static final Item TORCHFLOWER_SEEDS = item("torchflower_seeds", 64);
    public static final Item TROPICAL_FISH = food("tropical_fish", 1, 0.2F);
    public static final Item TROPICAL_FISH_BUCKET = item("tropical_fish_bucket", 1);
    public static final Item MILK_BUCKET = item("milk_bucket", 1);
    public static final Item MUSHROOM_STEW = item("mushroom_stew", 1);
    public static final Item EGG = item("egg", 16);
    public static final Item SHEARS = item("shears", 1);
    public static final Item GOAT_HORN = item("goat_horn", 1);
    public static final Item WHITE_WOOL = register("white_wool", new BlockItem(Blocks.WHITE_WOOL, new Item.Properties()));
    public static final Item WHEAT = item("wheat", 64);
    public static final Item WHEAT_SEEDS = register("wheat_seeds", new BlockItem(Blocks.WHEAT, new Item.Properties()));

    /**
     * Only items built as BlockItem here are found, so cake, sweet berries, glow berries and the
     * melon, pumpkin, pitcher and torchflower seeds give AIR for their blocks, though the game
     * maps those blocks to these items.
     */
    public static Item byBlock(Block block) {
        Item item = BY_BLOCK.get(block);
        return item != null ? item : AIR;
    }

    private static Item food(String name, int nutrition, float saturation) {
        return register(name, new Item(new Item.Properties().food(new FoodProperties(nutrition, saturation))));
    }

    private static Item item(String name, int maxStackSize) {
        return register(name, new Item(new Item.Properties().stacksTo(maxStackSize)));
    }

    private static Item register(String name, Item item) {
        if (item instanceof BlockItem bi) BY_BLOCK.putIfAbsent(bi.getBlock(), bi);
        return Registry.register(BuiltInRegistries.ITEM, ResourceLocation.withDefaultNamespace(name), item);
    }
}
