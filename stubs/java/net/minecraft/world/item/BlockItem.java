// Stand-in for Minecraft's BlockItem: the item form of a block.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.level.BlockEvent;

public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Properties properties) {
        super(properties);
        this.block = block;
    }

    public Block getBlock() {
        return block;
    }

    public boolean place(Level level, BlockPos pos, Entity placer) {
        // Always places the default state; Minecraft's BlockItem asks the block for its placement
        // state, plays a sound and takes one item.
        BlockState old = level.getBlockState(pos), state = block.defaultBlockState();
        if (!level.setBlock(pos, state, Block.UPDATE_ALL)) {
            return false;
        }
        if (NeoForge.EVENT_BUS.post(new BlockEvent.EntityPlaceEvent(level, pos, state, placer)).isCanceled()) {
            level.setBlock(pos, old, Block.UPDATE_ALL);
            return false;
        }
        return true;
    }

    @Override
    public String getDescriptionId() {
        var itemId = net.minecraft.core.registries.BuiltInRegistries.ITEM.getKey(this);
        var blockId = net.minecraft.core.registries.BuiltInRegistries.BLOCK.getKey(block);
        return itemId != null && itemId.equals(blockId) ? block.getDescriptionId() : super.getDescriptionId();
    }
}
