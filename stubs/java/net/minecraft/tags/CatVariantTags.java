// Stand-in for Minecraft's CatVariantTags: the cat variant tags, vanilla members built in (the tag JSON files on the class path add to them).
package net.minecraft.tags;

import net.minecraft.core.MappedRegistry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.animal.CatVariant;

public final class CatVariantTags {
    public static final TagKey<CatVariant> DEFAULT_SPAWNS = create("default_spawns",
            "tabby", "black", "red", "siamese", "british_shorthair", "calico", "persian", "ragdoll", "white", "jellie");

    private static TagKey<CatVariant> create(String name, String... members) {
        return ((MappedRegistry<CatVariant>) BuiltInRegistries.CAT_VARIANT).builtInTag(name, members);
    }
}
