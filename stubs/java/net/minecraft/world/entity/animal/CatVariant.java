// Stand-in for Minecraft's CatVariant: a cat coat (its texture), kept in the cat_variant registry.
package net.minecraft.world.entity.animal;

import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;

public record CatVariant(ResourceLocation texture) {
    public static CatVariant bootstrap(Registry<CatVariant> registry) {
        CatVariant last = null;
        for (String name : List.of("tabby", "black", "red", "siamese", "british_shorthair", "calico", "persian",
                "ragdoll", "white", "jellie", "all_black")) {
            last = Registry.register(registry, name,
                    new CatVariant(ResourceLocation.withDefaultNamespace("textures/entity/cat/" + name + ".png")));
        }
        return last;
    }
}
