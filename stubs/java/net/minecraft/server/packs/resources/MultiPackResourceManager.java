// Stand-in for Minecraft's MultiPackResourceManager: resources over a stack of packs, the last pack on top.
package net.minecraft.server.packs.resources;

import java.io.InputStream;
import java.util.List;
import java.util.Optional;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.PackResources;
import net.minecraft.server.packs.PackType;

public class MultiPackResourceManager implements ResourceManager {
    private final PackType type;
    private final List<PackResources> packs;

    public MultiPackResourceManager(PackType type, List<PackResources> packs) {
        this.type = type;
        this.packs = List.copyOf(packs);
    }

    @Override
    public Optional<Resource> getResource(ResourceLocation location) {
        for (int i = this.packs.size() - 1; i >= 0; i--) {
            PackResources pack = this.packs.get(i);
            IoSupplier<InputStream> supplier = pack.getResource(this.type, location);
            if (supplier != null) {
                return Optional.of(new Resource(pack, supplier));
            }
        }
        return Optional.empty();
    }

    public List<PackResources> listPacks() {
        return this.packs;
    }
}
