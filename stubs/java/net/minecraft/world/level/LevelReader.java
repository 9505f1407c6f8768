// Stand-in for Minecraft's LevelReader: read access to a world's blocks, loaded area and biomes.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.world.level.biome.Biome;

public interface LevelReader extends BlockGetter {
    boolean hasChunkAt(BlockPos pos);

    Holder<Biome> getBiome(BlockPos pos);

    default boolean isEmptyBlock(BlockPos pos) {
        return this.getBlockState(pos).isAir();
    }

    default boolean isLoaded(BlockPos pos) {
        return this.hasChunkAt(pos);
    }
}
