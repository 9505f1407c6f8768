// Stand-in for Minecraft's BlockItem: the item form of a block.
package net.minecraft.world.item;

import net.minecraft.world.level.block.Block;

public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Properties properties) {
        super(properties);
        this.block = block;
    }

    public Block getBlock() {
        return block;
    }

    @Override
    public String getDescriptionId() {
        var itemId = net.minecraft.core.registries.BuiltInRegistries.ITEM.getKey(this);
        var blockId = net.minecraft.core.registries.BuiltInRegistries.BLOCK.getKey(block);
        return itemId != null && itemId.equals(blockId) ? block.getDescriptionId() : super.getDescriptionId();
    }
}
