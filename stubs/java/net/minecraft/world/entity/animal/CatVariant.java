// Stand-in for Minecraft's CatVariant: a cat coat (its texture), kept in the cat_variant registry.
package net.minecraft.world.entity.animal;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public record CatVariant(ResourceLocation texture) {
    public static final ResourceKey<CatVariant> TABBY = createKey("tabby");
    public static final ResourceKey<CatVariant> BLACK = createKey("black");
    public static final ResourceKey<CatVariant> RED = createKey("red");
    public static final ResourceKey<CatVariant> SIAMESE = createKey("siamese");
    public static final ResourceKey<CatVariant> BRITISH_SHORTHAIR = createKey("british_shorthair");
    public static final ResourceKey<CatVariant> CALICO = createKey("calico");
    public static final ResourceKey<CatVariant> PERSIAN = createKey("persian");
    public static final ResourceKey<CatVariant> RAGDOLL = createKey("ragdoll");
    public static final ResourceKey<CatVariant> WHITE = createKey("white");
    public static final ResourceKey<CatVariant> JELLIE = createKey("jellie");
    public static final ResourceKey<CatVariant> ALL_BLACK = createKey("all_black");

    private static ResourceKey<CatVariant> createKey(String name) {
        return ResourceKey.create(Registries.CAT_VARIANT, ResourceLocation.withDefaultNamespace(name));
    }

    public static CatVariant bootstrap(Registry<CatVariant> registry) {
        register(registry, TABBY, "tabby");
        register(registry, BLACK, "black");
        register(registry, RED, "red");
        register(registry, SIAMESE, "siamese");
        register(registry, BRITISH_SHORTHAIR, "british_shorthair");
        register(registry, CALICO, "calico");
        register(registry, PERSIAN, "persian");
        register(registry, RAGDOLL, "ragdoll");
        register(registry, WHITE, "white");
        register(registry, JELLIE, "jellie");
        return register(registry, ALL_BLACK, "all_black");
    }

    private static CatVariant register(Registry<CatVariant> registry, ResourceKey<CatVariant> key, String texture) {
        return Registry.register(registry, key.location(),
                new CatVariant(ResourceLocation.withDefaultNamespace("textures/entity/cat/" + texture + ".png")));
    }
}
