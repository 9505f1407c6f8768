// Stand-in for Minecraft's AbstractTexture: a texture the texture manager holds (no GPU object here).
package net.minecraft.client.renderer.texture;

import java.io.IOException;

import net.minecraft.server.packs.resources.ResourceManager;

public abstract class AbstractTexture implements AutoCloseable {
    private boolean released;

    public void load(ResourceManager manager) throws IOException {
    }

    public void releaseId() {
        this.released = true;
    }

    public boolean isReleased() {
        return released;
    }

    @Override
    public void close() {
        releaseId();
    }
}
