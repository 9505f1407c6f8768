// Stand-in for Minecraft's FluidTags: the fluid tags the mod checks (members from data/<ns>/tags/fluid/*.json, else built in).
package net.minecraft.tags;

import net.minecraft.core.MappedRegistry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.material.Fluid;

public final class FluidTags {
    public static final TagKey<Fluid> WATER = create("water", "water", "flowing_water");
    public static final TagKey<Fluid> LAVA = create("lava", "lava", "flowing_lava");

    private static TagKey<Fluid> create(String name, String... members) {
        return ((MappedRegistry<Fluid>) BuiltInRegistries.FLUID).builtInTag(name, members);
    }
}
