// Stand-in for Minecraft's CatVariantTags: the cat variant tags, vanilla members built in (the tag JSON files on the class path add to them).
package net.minecraft.tags;

import net.minecraft.core.MappedRegistry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.animal.CatVariant;

public final class CatVariantTags {
    public static final TagKey<CatVariant> DEFAULT_SPAWNS = create("default_spawns",
            "tabby", "black", "red", "siamese", "british_shorthair", "calico", "persian", "ragdoll", "white", "jellie");

    private CatVariantTags() {
    }

    private static TagKey<CatVariant> create(String name, String... members) {
        TagKey<CatVariant> tag = TagKey.create(Registries.CAT_VARIANT, ResourceLocation.withDefaultNamespace(name));
        ResourceLocation[] ids = new ResourceLocation[members.length];
        for (int i = 0; i < members.length; i++) ids[i] = ResourceLocation.withDefaultNamespace(members[i]);
        ((MappedRegistry<CatVariant>) BuiltInRegistries.CAT_VARIANT).addToTag(tag, ids);
        return tag;
    }
}
