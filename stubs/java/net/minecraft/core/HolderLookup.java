// Stand-in for Minecraft's HolderLookup: read access to registries.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;

import java.util.Optional;

public interface HolderLookup {
    interface Provider {
        <T> Optional<Registry<T>> registry(ResourceKey<? extends Registry<? extends T>> key);
    }
}
