// Stand-in for Minecraft's Fluid: a kind of fluid (empty, water), with its source and flowing states.
package net.minecraft.world.level.material;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.tags.TagKey;

public class Fluid {
    private final boolean empty;
    private final FluidState source;
    private final FluidState flowing;

    public Fluid(boolean empty) {
        this.empty = empty;
        this.source = new FluidState(this, true);
        this.flowing = new FluidState(this, false);
    }

    public FluidState defaultFluidState() {
        return source;
    }

    /**
     * Ignores falling and returns the one source state; Minecraft sets the falling property on it.
     */
    public FluidState getSource(boolean falling) {
        return source;
    }

    public boolean isEmpty() {
        return empty;
    }

    public boolean is(TagKey<Fluid> tag) {
        return BuiltInRegistries.FLUID.isInTag(tag, this);
    }

    @Override
    public String toString() {
        return "Fluid{" + BuiltInRegistries.FLUID.getKey(this) + "}";
    }
}
