// Stand-in for Minecraft's PathPackResources: a pack read from a folder on disk.
package net.minecraft.server.packs;

import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.IoSupplier;

import org.jetbrains.annotations.Nullable;

public class PathPackResources implements PackResources {
    private final String id;
    private final Path root;

    public PathPackResources(String id, Path root) {
        this.id = id;
        this.root = root;
    }

    @Nullable
    @Override
    public IoSupplier<InputStream> getResource(PackType type, ResourceLocation location) {
        // The path is joined without the path checks Minecraft's PathPackResources makes before
        // opening.
        Path file = this.root.resolve(type.getDirectory()).resolve(location.getNamespace()).resolve(location.getPath());
        return Files.isRegularFile(file) ? () -> Files.newInputStream(file) : null;
    }

    @Override
    public String packId() {
        return this.id;
    }
}
