// Stand-in for Minecraft's PackResources: one resource or data pack, giving its files by id.
package net.minecraft.server.packs;

import java.io.InputStream;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.IoSupplier;

import org.jetbrains.annotations.Nullable;

public interface PackResources extends AutoCloseable {
    @Nullable
    IoSupplier<InputStream> getResource(PackType type, ResourceLocation location);

    String packId();

    @Override
    default void close() {
    }
}
