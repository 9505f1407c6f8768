// Stand-in for FML's ModList: which mod ids are loaded (set by the start class).
package net.neoforged.fml;

import java.util.Collection;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public final class ModList {
    private static final ModList INSTANCE = new ModList();

    private final Set<String> loaded = new CopyOnWriteArraySet<>();

    private ModList() {
    }

    public static ModList get() {
        return INSTANCE;
    }

    public boolean isLoaded(String modId) {
        return this.loaded.contains(modId);
    }

    public void setLoadedMods(Collection<String> modIds) {
        this.loaded.clear();
        this.loaded.addAll(modIds);
    }
}
