// Stand-in for Minecraft's TextureManager: textures by id; dynamic ones registered in code, others loaded from PNG.
package net.minecraft.client.renderer.texture;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TextureManager {
    private static final Logger LOGGER = LoggerFactory.getLogger(TextureManager.class);

    private final Map<ResourceLocation, AbstractTexture> byPath = new HashMap<>();
    private final ResourceManager resourceManager;

    public TextureManager(ResourceManager resourceManager) {
        this.resourceManager = resourceManager;
    }

    public void register(ResourceLocation location, AbstractTexture texture) {
        byPath.put(location, texture);
    }

    public AbstractTexture getTexture(ResourceLocation location) {
        return byPath.computeIfAbsent(location, id -> {
            SimpleTexture simple = new SimpleTexture(id);
            try {
                simple.load(resourceManager);
            } catch (IOException e) {
                // A failed load still caches a SimpleTexture with a null image, where Minecraft
                // substitutes its missing texture.
                LOGGER.warn("Failed to load texture: {}", id);
            }
            return simple;
        });
    }

    public AbstractTexture getTexture(ResourceLocation location, AbstractTexture defaultTexture) {
        return byPath.getOrDefault(location, defaultTexture);
    }

    public void release(ResourceLocation location) {
        byPath.remove(location);
    }
}
