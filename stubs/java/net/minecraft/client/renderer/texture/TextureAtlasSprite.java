// Stand-in for Minecraft's TextureAtlasSprite: one named image in a texture atlas.
package net.minecraft.client.renderer.texture;

import net.minecraft.resources.ResourceLocation;

public class TextureAtlasSprite {
    private final ResourceLocation atlasLocation;
    private final ResourceLocation name;

    public TextureAtlasSprite(ResourceLocation atlasLocation, ResourceLocation name) {
        this.atlasLocation = atlasLocation;
        this.name = name;
    }

    public ResourceLocation atlasLocation() {
        return atlasLocation;
    }

    public ResourceLocation name() {
        return name;
    }

    @Override
    public String toString() {
        return "TextureAtlasSprite{name='" + name + "'}";
    }
}
