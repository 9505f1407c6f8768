// Stand-in for Minecraft's AttributeModifier: an id'd change (add, multiply base, multiply total) to an attribute.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;

public record AttributeModifier(ResourceLocation id, double amount, Operation operation) {
    public boolean is(ResourceLocation id) {
        return id.equals(this.id);
    }

    public CompoundTag save() {
        CompoundTag tag = new CompoundTag();
        tag.putString("id", this.id.toString());
        tag.putDouble("amount", this.amount);
        tag.putInt("operation", this.operation.ordinal());
        return tag;
    }

    public static AttributeModifier load(CompoundTag tag) {
        return new AttributeModifier(ResourceLocation.parse(tag.getString("id")), tag.getDouble("amount"),
                Operation.values()[tag.getInt("operation")]);
    }

    public enum Operation {
        ADD_VALUE,
        ADD_MULTIPLIED_BASE,
        ADD_MULTIPLIED_TOTAL
    }
}
