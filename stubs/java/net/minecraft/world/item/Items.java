// Stand-in for Minecraft's Items: the vanilla items the mod names (food values as in the game).
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Items {
    private static final Map<Block, Item> BY_BLOCK = new ConcurrentHashMap<>();

    public static final Item AIR = register("air", new BlockItem(Blocks.AIR, new Item.Properties()));
    public static final Item APPLE = register("apple", new Item(new Item.Properties().food(new FoodProperties(4, 2.4F))));
    public static final Item BAMBOO = register("bamboo", new BlockItem(Blocks.BAMBOO, new Item.Properties()));
    public static final Item BEEF = register("beef", new Item(new Item.Properties().food(new FoodProperties(3, 1.8F))));
    public static final Item BEETROOT = register("beetroot", new Item(new Item.Properties().food(new FoodProperties(1, 1.2F))));
    public static final Item BEETROOT_SEEDS = register("beetroot_seeds", new BlockItem(Blocks.BEETROOTS, new Item.Properties()));
    public static final Item BONE = register("bone", new Item(new Item.Properties()));
    public static final Item BOWL = register("bowl", new Item(new Item.Properties()));
    public static final Item BUCKET = register("bucket", new Item(new Item.Properties().stacksTo(16)));
    public static final Item CACTUS = register("cactus", new BlockItem(Blocks.CACTUS, new Item.Properties()));
    public static final Item CAKE = register("cake", new Item(new Item.Properties().stacksTo(1)));
    public static final Item CARROT = register("carrot", new BlockItem(Blocks.CARROTS, new Item.Properties().food(new FoodProperties(3, 3.6F))));
    public static final Item CHICKEN = register("chicken", new Item(new Item.Properties().food(new FoodProperties(2, 1.2F))));
    public static final Item COD = register("cod", new Item(new Item.Properties().food(new FoodProperties(2, 0.4F))));
    public static final Item COOKED_BEEF = register("cooked_beef", new Item(new Item.Properties().food(new FoodProperties(8, 12.8F))));
    public static final Item COOKED_CHICKEN = register("cooked_chicken", new Item(new Item.Properties().food(new FoodProperties(6, 7.2F))));
    public static final Item COOKED_MUTTON = register("cooked_mutton", new Item(new Item.Properties().food(new FoodProperties(6, 9.6F))));
    public static final Item COOKED_PORKCHOP = register("cooked_porkchop", new Item(new Item.Properties().food(new FoodProperties(8, 12.8F))));
    public static final Item COOKED_RABBIT = register("cooked_rabbit", new Item(new Item.Properties().food(new FoodProperties(5, 6.0F))));
    public static final Item DANDELION = register("dandelion", new BlockItem(Blocks.DANDELION, new Item.Properties()));
    public static final Item GLOW_BERRIES = register("glow_berries", new Item(new Item.Properties().food(new FoodProperties(2, 0.4F))));
    public static final Item GOLDEN_CARROT = register("golden_carrot", new Item(new Item.Properties().food(new FoodProperties(6, 14.4F))));
    public static final Item HAY_BLOCK = register("hay_block", new BlockItem(Blocks.HAY_BLOCK, new Item.Properties()));
    public static final Item MELON_SEEDS = register("melon_seeds", new Item(new Item.Properties()));
    public static final Item MUTTON = register("mutton", new Item(new Item.Properties().food(new FoodProperties(2, 1.2F))));
    public static final Item PITCHER_POD = register("pitcher_pod", new Item(new Item.Properties()));
    public static final Item PORKCHOP = register("porkchop", new Item(new Item.Properties().food(new FoodProperties(3, 1.8F))));
    public static final Item POTATO = register("potato", new BlockItem(Blocks.POTATOES, new Item.Properties().food(new FoodProperties(1, 0.6F))));
    public static final Item PUMPKIN_SEEDS = register("pumpkin_seeds", new Item(new Item.Properties()));
    public static final Item RABBIT = register("rabbit", new Item(new Item.Properties().food(new FoodProperties(3, 1.8F))));
    public static final Item ROTTEN_FLESH = register("rotten_flesh", new Item(new Item.Properties().food(new FoodProperties(4, 0.8F))));
    public static final Item SALMON = register("salmon", new Item(new Item.Properties().food(new FoodProperties(2, 0.4F))));
    public static final Item SEAGRASS = register("seagrass", new BlockItem(Blocks.SEAGRASS, new Item.Properties()));
    public static final Item SWEET_BERRIES = register("sweet_berries", new Item(new Item.Properties().food(new FoodProperties(2, 0.4F))));
    public static final Item TORCHFLOWER_SEEDS = register("torchflower_seeds", new Item(new Item.Properties()));
    public static final Item TROPICAL_FISH = register("tropical_fish", new Item(new Item.Properties().food(new FoodProperties(1, 0.2F))));
    public static final Item TROPICAL_FISH_BUCKET = register("tropical_fish_bucket", new Item(new Item.Properties().stacksTo(1)));
    public static final Item MILK_BUCKET = register("milk_bucket", new Item(new Item.Properties().stacksTo(1)));
    public static final Item MUSHROOM_STEW = register("mushroom_stew", new Item(new Item.Properties().stacksTo(1)));
    public static final Item EGG = register("egg", new Item(new Item.Properties().stacksTo(16)));
    public static final Item SHEARS = register("shears", new Item(new Item.Properties().stacksTo(1)));
    public static final Item SADDLE = register("saddle", new Item(new Item.Properties().stacksTo(1)));
    public static final Item CHEST = register("chest", new Item(new Item.Properties()));
    public static final Item GOAT_HORN = register("goat_horn", new Item(new Item.Properties().stacksTo(1)));
    public static final Item WHITE_WOOL = register("white_wool", new BlockItem(Blocks.WHITE_WOOL, new Item.Properties()));
    public static final Item WHEAT = register("wheat", new Item(new Item.Properties()));
    public static final Item WHEAT_SEEDS = register("wheat_seeds", new BlockItem(Blocks.WHEAT, new Item.Properties()));

    private Items() {
    }

    public static Item byBlock(Block block) {
        Item item = BY_BLOCK.get(block);
        return item != null ? item : AIR;
    }

    private static Item register(String name, Item item) {
        if (item instanceof BlockItem bi) BY_BLOCK.putIfAbsent(bi.getBlock(), bi);
        return Registry.register(BuiltInRegistries.ITEM, ResourceLocation.withDefaultNamespace(name), item);
    }
}
