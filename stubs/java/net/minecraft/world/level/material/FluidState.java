// Stand-in for Minecraft's FluidState: the fluid in a block position (empty for most blocks).
package net.minecraft.world.level.material;

import net.minecraft.tags.TagKey;

public final class FluidState {
    private final Fluid type;
    private final boolean source;

    FluidState(Fluid type, boolean source) {
        this.type = type;
        this.source = source;
    }

    public Fluid getType() {
        return type;
    }

    public boolean isEmpty() {
        return type.isEmpty();
    }

    public boolean is(TagKey<Fluid> tag) {
        return type.is(tag);
    }

    public boolean is(Fluid fluid) {
        return type == fluid;
    }

    @Override
    public String toString() {
        return type + (source ? "[source]" : "[flowing]");
    }
}
