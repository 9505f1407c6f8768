// Stand-in for Minecraft's Blocks: the vanilla blocks the mod names, plus those a small world needs.
package net.minecraft.world.level.block;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public final class Blocks {
    public static final Block AIR = register("air", new Block(Block.Properties.of().air()));
    public static final Block STONE = register("stone", new Block(Block.Properties.of()));
    public static final Block GRASS_BLOCK = register("grass_block", block(SoundType.GRASS));
    public static final Block DIRT = register("dirt", block(SoundType.GRAVEL));
    public static final Block COARSE_DIRT = register("coarse_dirt", block(SoundType.GRAVEL));
    public static final Block PODZOL = register("podzol", block(SoundType.GRAVEL));
    public static final Block ROOTED_DIRT = register("rooted_dirt", block(SoundType.GRAVEL));
    public static final Block MYCELIUM = register("mycelium", block(SoundType.GRASS));
    public static final Block MUD = register("mud", block(SoundType.MUD));
    /**
     * A plain Block whose liquid() flag yields the water fluid; Minecraft's water is a
     * LiquidBlock.
     */
    public static final Block WATER = register("water", new Block(Block.Properties.of().liquid()));
    /**
     * Ice, sand, white wool and cactus keep the default STONE sound here, unlike Minecraft, which
     * gives them glass, sand and wool sounds.
     */
    public static final Block ICE = register("ice", new Block(Block.Properties.of()));
    public static final Block OAK_LOG = register("oak_log", block(SoundType.WOOD));
    public static final Block HAY_BLOCK = register("hay_block", block(SoundType.GRASS));
    public static final Block WHEAT = register("wheat", crop());
    public static final Block CARROTS = register("carrots", crop());
    public static final Block POTATOES = register("potatoes", crop());
    public static final Block BEETROOTS = register("beetroots",
            new BeetrootBlock(Block.Properties.of().noCollission().sound(SoundType.GRASS)));
    public static final Block SHORT_GRASS = register("short_grass", plant());
    public static final Block TALL_GRASS = register("tall_grass", plant());
    public static final Block FERN = register("fern", plant());
    public static final Block DEAD_BUSH = register("dead_bush", plant());
    public static final Block DANDELION = register("dandelion", new Block(Block.Properties.of().noCollission().sound(SoundType.GRASS)));
    public static final Block RED_MUSHROOM = register("red_mushroom", new Block(Block.Properties.of().noCollission().sound(SoundType.GRASS)));
    public static final Block BROWN_MUSHROOM = register("brown_mushroom", new Block(Block.Properties.of().noCollission().sound(SoundType.GRASS)));
    public static final Block CACTUS = register("cactus", new Block(Block.Properties.of().notFullCube()));
    /**
     * Minecraft gives bamboo its own BAMBOO sound type rather than WOOD.
     */
    public static final Block BAMBOO = register("bamboo", new Block(Block.Properties.of().notFullCube().sound(SoundType.WOOD)));
    public static final Block SEAGRASS = register("seagrass", new Block(Block.Properties.of().liquid().sound(SoundType.GRASS)));
    public static final Block TALL_SEAGRASS = register("tall_seagrass", new Block(Block.Properties.of().liquid().sound(SoundType.GRASS)));
    public static final Block SAND = register("sand", new Block(Block.Properties.of()));
    public static final Block WHITE_WOOL = register("white_wool", new Block(Block.Properties.of()));
    public static final Block TURTLE_EGG = register("turtle_egg", new Block(Block.Properties.of().notFullCube()));

    private static Block block(SoundType sound) {
        return new Block(Block.Properties.of().sound(sound));
    }

    /**
     * Crops get the GRASS sound here, where Minecraft uses the CROP sound type.
     */
    private static Block crop() {
        return new CropBlock(Block.Properties.of().noCollission().sound(SoundType.GRASS));
    }

    private static Block plant() {
        return new Block(Block.Properties.of().noCollission().replaceable().sound(SoundType.GRASS));
    }

    private static Block register(String name, Block block) {
        return Registry.register(BuiltInRegistries.BLOCK, ResourceLocation.withDefaultNamespace(name), block);
    }
}
