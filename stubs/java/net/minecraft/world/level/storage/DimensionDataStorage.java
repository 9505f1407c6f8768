// Stand-in for Minecraft's DimensionDataStorage: a world's saved data by name, kept in data/<name>.dat (gzipped NBT) when the world has a folder.
package net.minecraft.world.level.storage;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.world.level.saveddata.SavedData;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.LinkedHashMap;
import java.util.Map;

public class DimensionDataStorage {
    private final Map<String, SavedData> cache = new LinkedHashMap<>();
    private final File dataFolder;
    private final HolderLookup.Provider registries;

    public DimensionDataStorage(File dataFolder, HolderLookup.Provider registries) {
        this.dataFolder = dataFolder;
        this.registries = registries;
    }

    @SuppressWarnings("unchecked")
    public <T extends SavedData> T computeIfAbsent(SavedData.Factory<T> factory, String name) {
        T data = get(factory, name);
        if (data == null) {
            data = factory.constructor().get();
            set(name, data);
        }
        return data;
    }

    @SuppressWarnings("unchecked")
    public <T extends SavedData> T get(SavedData.Factory<T> factory, String name) {
        SavedData cached = cache.get(name);
        if (cached == null && !cache.containsKey(name)) {
            CompoundTag tag = read(name);
            // The factory's data-fix type is unused, so tags load as stored, with no DataVersion
            // upgrade as in Minecraft.
            cached = tag == null ? null : factory.deserializer().apply(tag.getCompound("data"), registries);
            // A missing file is not cached, so later gets read the disk again; Minecraft caches
            // the miss.
            if (cached != null) cache.put(name, cached);
        }
        return (T) cached;
    }

    public void set(String name, SavedData data) {
        cache.put(name, data);
    }

    private File file(String name) {
        return new File(dataFolder, name + ".dat");
    }

    private CompoundTag read(String name) {
        if (dataFolder == null) return null;
        File f = file(name);
        if (!f.isFile()) return null;
        try {
            return NbtIo.readCompressed(f.toPath());
        } catch (IOException e) {
            // Minecraft logs a failed load and returns null instead.
            throw new UncheckedIOException("Could not load saved data " + f, e);
        }
    }

    public void save() {
        cache.forEach((name, data) -> {
            if (data == null || !data.isDirty()) return;
            if (dataFolder != null) {
                CompoundTag root = new CompoundTag();
                root.put("data", data.save(new CompoundTag(), registries));
                try {
                    dataFolder.mkdirs();
                    NbtIo.writeCompressed(root, file(name).toPath());
                } catch (IOException e) {
                    throw new UncheckedIOException("Could not save data " + name, e);
                }
            }
            data.setDirty(false);
        });
    }
}
