// Stand-in for Minecraft's WolfVariant: a wolf coat (wild, tame and angry textures), from data/<ns>/wolf_variant/*.json.
package net.minecraft.world.entity.animal;

import net.minecraft.resources.ResourceLocation;

public record WolfVariant(ResourceLocation wildTexture, ResourceLocation tameTexture, ResourceLocation angryTexture) {
    public WolfVariant {
        wildTexture = fullTextureId(wildTexture);
        tameTexture = fullTextureId(tameTexture);
        angryTexture = fullTextureId(angryTexture);
    }

    private static ResourceLocation fullTextureId(ResourceLocation id) {
        return ResourceLocation.fromNamespaceAndPath(id.getNamespace(), "textures/" + id.getPath() + ".png");
    }
}
