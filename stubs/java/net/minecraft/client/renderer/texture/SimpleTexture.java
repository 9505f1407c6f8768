// Stand-in for Minecraft's SimpleTexture: a texture loaded from its PNG file in the resources.
package net.minecraft.client.renderer.texture;

import com.mojang.blaze3d.platform.NativeImage;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;

import org.jetbrains.annotations.Nullable;

public class SimpleTexture extends AbstractTexture {
    protected final ResourceLocation location;
    @Nullable
    private NativeImage image;

    public SimpleTexture(ResourceLocation location) {
        this.location = location;
    }

    public void load(ResourceManager manager) throws IOException {
        try (InputStream in = manager.getResource(location)
                .orElseThrow(() -> new FileNotFoundException(location.toString())).open()) {
            // The decoded image is only kept here; Minecraft uploads it to the GPU.
            this.image = NativeImage.read(in);
        }
    }

    @Nullable
    public NativeImage getImage() {
        return image;
    }
}
