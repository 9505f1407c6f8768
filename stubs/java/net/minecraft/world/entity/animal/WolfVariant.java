// Stand-in for Minecraft's WolfVariant: a wolf coat (wild, tame and angry textures), from data/<ns>/wolf_variant/*.json.
package net.minecraft.world.entity.animal;

import net.minecraft.resources.ResourceLocation;

public final class WolfVariant {
    private final ResourceLocation wildTexture;
    private final ResourceLocation tameTexture;
    private final ResourceLocation angryTexture;

    public WolfVariant(ResourceLocation wildTexture, ResourceLocation tameTexture, ResourceLocation angryTexture) {
        this.wildTexture = fullTextureId(wildTexture);
        this.tameTexture = fullTextureId(tameTexture);
        this.angryTexture = fullTextureId(angryTexture);
    }

    private static ResourceLocation fullTextureId(ResourceLocation id) {
        return ResourceLocation.fromNamespaceAndPath(id.getNamespace(), "textures/" + id.getPath() + ".png");
    }

    public ResourceLocation wildTexture() {
        return wildTexture;
    }

    public ResourceLocation tameTexture() {
        return tameTexture;
    }

    public ResourceLocation angryTexture() {
        return angryTexture;
    }
}
