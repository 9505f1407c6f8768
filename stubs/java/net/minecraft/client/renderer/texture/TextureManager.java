// Stand-in for Minecraft's TextureManager: textures by id; dynamic ones registered in code, others loaded from PNG.
package net.minecraft.client.renderer.texture;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TextureManager implements AutoCloseable {
    private static final Logger LOGGER = LoggerFactory.getLogger(TextureManager.class);

    private final Map<ResourceLocation, AbstractTexture> byPath = new HashMap<>();
    private final ResourceManager resourceManager;

    public TextureManager(ResourceManager resourceManager) {
        this.resourceManager = resourceManager;
    }

    public void register(ResourceLocation location, AbstractTexture texture) {
        AbstractTexture old = byPath.put(location, texture);
        if (old != null && old != texture) {
            old.close();
        }
    }

    public AbstractTexture getTexture(ResourceLocation location) {
        AbstractTexture texture = byPath.get(location);
        if (texture == null) {
            SimpleTexture simple = new SimpleTexture(location);
            try {
                simple.load(resourceManager);
            } catch (IOException e) {
                LOGGER.warn("Failed to load texture: {}", location);
            }
            byPath.put(location, simple);
            texture = simple;
        }
        return texture;
    }

    public AbstractTexture getTexture(ResourceLocation location, AbstractTexture defaultTexture) {
        return byPath.getOrDefault(location, defaultTexture);
    }

    public void release(ResourceLocation location) {
        AbstractTexture texture = byPath.remove(location);
        if (texture != null) {
            texture.close();
        }
    }

    @Override
    public void close() {
        byPath.values().forEach(AbstractTexture::close);
        byPath.clear();
    }
}
