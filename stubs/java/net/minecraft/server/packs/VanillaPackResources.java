// Stand-in for Minecraft's VanillaPackResources: the built-in pack, read from the class path.
package net.minecraft.server.packs;

import java.io.InputStream;
import java.net.URL;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.IoSupplier;

import org.jetbrains.annotations.Nullable;

public class VanillaPackResources implements PackResources {
    @Nullable
    @Override
    public IoSupplier<InputStream> getResource(PackType type, ResourceLocation location) {
        String path = type.getDirectory() + "/" + location.getNamespace() + "/" + location.getPath();
        URL url = VanillaPackResources.class.getClassLoader().getResource(path);
        return url == null ? null : url::openStream;
    }

    @Override
    public String packId() {
        return "vanilla";
    }
}
