// Stand-in for Minecraft's ReloadableResourceManager: the client's resource manager; a reload swaps packs and runs the listeners.
package net.minecraft.server.packs.resources;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.PackResources;
import net.minecraft.server.packs.PackType;

public class ReloadableResourceManager implements ResourceManager {
    private final PackType type;
    private final List<PackResources> packs = new ArrayList<>();
    private final List<PreparableReloadListener> listeners = new ArrayList<>();

    public ReloadableResourceManager(PackType type) {
        this.type = type;
    }

    public void registerReloadListener(PreparableReloadListener listener) {
        listeners.add(listener);
    }

    /**
     * Listeners run at once on the calling thread, unlike Minecraft, whose reload runs on
     * executors and returns a reload instance.
     */
    public void createReload(List<PackResources> newPacks) {
        setPacks(newPacks);
        for (PreparableReloadListener listener : List.copyOf(listeners)) {
            listener.reload(this);
        }
    }

    public void setPacks(List<PackResources> newPacks) {
        packs.clear();
        packs.addAll(newPacks);
    }

    @Override
    public Optional<Resource> getResource(ResourceLocation location) {
        for (int i = packs.size() - 1; i >= 0; i--) {
            PackResources pack = packs.get(i);
            IoSupplier<InputStream> supplier = pack.getResource(type, location);
            if (supplier != null) {
                return Optional.of(new Resource(pack, supplier));
            }
        }
        return Optional.empty();
    }
}
