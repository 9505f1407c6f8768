// Stand-in for Minecraft's BlockTags: the block tags the mod checks, with their vanilla members built in (a tag JSON on the class path adds to them).
package net.minecraft.tags;

import net.minecraft.core.MappedRegistry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.Block;

public final class BlockTags {
    public static final TagKey<Block> LOGS = create("logs",
            "oak_log", "spruce_log", "birch_log", "jungle_log", "acacia_log", "dark_oak_log", "mangrove_log",
            "cherry_log", "oak_wood", "spruce_wood", "birch_wood", "jungle_wood", "acacia_wood", "dark_oak_wood",
            "mangrove_wood", "cherry_wood", "stripped_oak_log", "stripped_spruce_log", "stripped_birch_log",
            "stripped_jungle_log", "stripped_acacia_log", "stripped_dark_oak_log", "stripped_mangrove_log",
            "stripped_cherry_log", "crimson_stem", "warped_stem");
    public static final TagKey<Block> LEAVES = create("leaves",
            "oak_leaves", "spruce_leaves", "birch_leaves", "jungle_leaves", "acacia_leaves", "dark_oak_leaves",
            "mangrove_leaves", "cherry_leaves", "azalea_leaves", "flowering_azalea_leaves");
    public static final TagKey<Block> ICE = create("ice", "ice", "packed_ice", "blue_ice", "frosted_ice");

    /**
     * Members are built in here, unlike Minecraft, where a tag gets its members only from loaded
     * data.
     */
    private static TagKey<Block> create(String name, String... members) {
        return ((MappedRegistry<Block>) BuiltInRegistries.BLOCK).builtInTag(name, members);
    }
}
