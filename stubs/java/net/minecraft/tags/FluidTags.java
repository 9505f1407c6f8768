// Stand-in for Minecraft's FluidTags: the fluid tags the mod checks (members from data/<ns>/tags/fluid/*.json, else built in).
package net.minecraft.tags;

import net.minecraft.core.MappedRegistry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.material.Fluid;

public final class FluidTags {
    public static final TagKey<Fluid> WATER = create("water", "water", "flowing_water");
    public static final TagKey<Fluid> LAVA = create("lava", "lava", "flowing_lava");

    private FluidTags() {
    }

    private static TagKey<Fluid> create(String name, String... members) {
        TagKey<Fluid> tag = TagKey.create(Registries.FLUID, ResourceLocation.withDefaultNamespace(name));
        ResourceLocation[] ids = new ResourceLocation[members.length];
        for (int i = 0; i < members.length; i++) ids[i] = ResourceLocation.withDefaultNamespace(members[i]);
        ((MappedRegistry<Fluid>) BuiltInRegistries.FLUID).addToTag(tag, ids);
        return tag;
    }
}
