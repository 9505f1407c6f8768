// Stand-in for Minecraft's PreparableReloadListener: something that refreshes when resources are reloaded (run at once here).
package net.minecraft.server.packs.resources;

@FunctionalInterface
public interface PreparableReloadListener {
    void reload(ResourceManager manager);

    default String getName() {
        return getClass().getSimpleName();
    }
}
