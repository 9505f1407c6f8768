// Stand-in for Minecraft's MappedRegistry: the one registry implementation, entries kept in insertion order.
package net.minecraft.core;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import net.minecraft.resources.ClassPathResources;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.jar.JarFile;
import java.util.stream.Stream;

public class MappedRegistry<T> implements Registry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<ResourceLocation, Holder.Reference<T>> byLocation = new LinkedHashMap<>();
    private final Map<T, Holder.Reference<T>> byValue = new IdentityHashMap<>();
    private final List<T> byId = new ArrayList<>();
    private final Map<T, Integer> toId = new IdentityHashMap<>();
    private final Map<TagKey<T>, Set<ResourceLocation>> builtInTags = new ConcurrentHashMap<>();
    private final Map<TagKey<T>, TagFile> tagFiles = new ConcurrentHashMap<>();
    private final Map<TagKey<T>, Set<ResourceLocation>> resolvedTags = new ConcurrentHashMap<>();

    public MappedRegistry(ResourceKey<? extends Registry<T>> key) {
        this.key = key;
    }

    @Override
    public ResourceKey<? extends Registry<T>> key() {
        return key;
    }

    @Override
    public synchronized Holder.Reference<T> registerEntry(ResourceKey<T> entryKey, T value) {
        if (byLocation.containsKey(entryKey.location())) {
            throw new IllegalStateException("Adding duplicate key '" + entryKey + "' to registry " + key.location());
        }
        if (byValue.containsKey(value)) {
            throw new IllegalStateException("Adding duplicate value '" + value + "' to registry " + key.location());
        }
        Holder.Reference<T> ref = new Holder.Reference<>(this, entryKey, value);
        byLocation.put(entryKey.location(), ref);
        byValue.put(value, ref);
        toId.put(value, byId.size());
        byId.add(value);
        return ref;
    }

    public void addToTag(TagKey<T> tag, ResourceLocation... ids) {
        builtInTags.computeIfAbsent(tag, t -> Collections.synchronizedSet(new LinkedHashSet<>()))
                .addAll(List.of(ids));
        resolvedTags.clear();
    }

    @Override
    public synchronized T get(ResourceLocation id) {
        Holder.Reference<T> ref = id == null ? null : byLocation.get(id);
        return ref == null ? null : ref.value();
    }

    @Override
    public T get(ResourceKey<T> entryKey) {
        return entryKey == null ? null : get(entryKey.location());
    }

    @Override
    public Optional<T> getOptional(ResourceLocation id) {
        return Optional.ofNullable(get(id));
    }

    @Override
    public synchronized ResourceLocation getKey(T value) {
        Holder.Reference<T> ref = byValue.get(value);
        return ref == null ? null : ref.key().location();
    }

    @Override
    public synchronized Optional<ResourceKey<T>> getResourceKey(T value) {
        Holder.Reference<T> ref = byValue.get(value);
        return ref == null ? Optional.empty() : Optional.of(ref.key());
    }

    @Override
    public synchronized int getId(T value) {
        Integer id = toId.get(value);
        return id == null ? -1 : id;
    }

    @Override
    public synchronized T byId(int id) {
        return id >= 0 && id < byId.size() ? byId.get(id) : null;
    }

    @Override
    public synchronized boolean containsKey(ResourceLocation id) {
        return byLocation.containsKey(id);
    }

    @Override
    public synchronized Set<ResourceLocation> keySet() {
        return Collections.unmodifiableSet(new LinkedHashSet<>(byLocation.keySet()));
    }

    @Override
    public synchronized int size() {
        return byId.size();
    }

    @Override
    public synchronized Stream<T> stream() {
        return new ArrayList<>(byId).stream();
    }

    @Override
    public Iterator<T> iterator() {
        return stream().iterator();
    }

    @Override
    public Optional<Holder.Reference<T>> getHolder(ResourceKey<T> entryKey) {
        return getHolder(entryKey.location());
    }

    @Override
    public synchronized Optional<Holder.Reference<T>> getHolder(ResourceLocation id) {
        return Optional.ofNullable(byLocation.get(id));
    }

    @Override
    public synchronized Holder<T> wrapAsHolder(T value) {
        Holder.Reference<T> ref = byValue.get(value);
        return ref != null ? ref : Holder.direct(value);
    }

    private Set<ResourceLocation> tagIds(TagKey<T> tag) {
        return resolvedTags.computeIfAbsent(tag, t -> {
            Set<ResourceLocation> ids = new LinkedHashSet<>();
            collectTag(t.location(), ids, new HashSet<>());
            return Collections.unmodifiableSet(ids);
        });
    }

    @Override
    public List<Holder<T>> getTagOrEmpty(TagKey<T> tag) {
        Set<ResourceLocation> ids = tagIds(tag);
        List<Holder<T>> out = new ArrayList<>();
        synchronized (this) {
            for (ResourceLocation id : ids) {
                Holder.Reference<T> ref = byLocation.get(id);
                if (ref != null) out.add(ref);
            }
        }
        return out;
    }

    @Override
    public boolean isInTag(TagKey<T> tag, T value) {
        ResourceLocation id = getKey(value);
        return id != null && tagIds(tag).contains(id);
    }

    private void collectTag(ResourceLocation tagId, Set<ResourceLocation> out, Set<ResourceLocation> seen) {
        if (!seen.add(tagId)) return;
        TagKey<T> tag = TagKey.create(key, tagId);
        Set<ResourceLocation> builtIn = builtInTags.get(tag);
        if (builtIn != null) {
            synchronized (builtIn) {
                out.addAll(builtIn);
            }
        }
        TagFile file = tagFiles.computeIfAbsent(tag, this::readTagFiles);
        if (file.replace) {
            out.clear();
        }
        for (String v : file.values) {
            if (v.startsWith("#")) {
                collectTag(ResourceLocation.parse(v.substring(1)), out, seen);
            } else {
                out.add(ResourceLocation.parse(v));
            }
        }
    }

    private TagFile readTagFiles(TagKey<T> tag) {
        String name = "data/" + tag.location().getNamespace() + "/tags/" + key.location().getPath() + "/"
                + tag.location().getPath() + ".json";
        List<String> values = new ArrayList<>();
        boolean replace = false;
        for (File root : ClassPathResources.roots()) {
            String text = readFromRoot(root, name);
            if (text == null) continue;
            JsonObject obj = new JsonParser().parse(text).getAsJsonObject();
            if (obj.has("replace") && obj.get("replace").getAsBoolean()) {
                values.clear();
                replace = true;
            }
            if (obj.has("values")) {
                for (JsonElement e : obj.getAsJsonArray("values")) {
                    values.add(e.isJsonObject() ? e.getAsJsonObject().get("id").getAsString() : e.getAsString());
                }
            }
        }
        return new TagFile(replace, values);
    }

    static String readFromRoot(File root, String name) {
        try {
            if (root.isDirectory()) {
                File f = new File(root, name);
                return f.isFile() ? Files.readString(f.toPath(), StandardCharsets.UTF_8) : null;
            }
            if (root.isFile() && root.getName().endsWith(".jar")) {
                try (JarFile jar = new JarFile(root)) {
                    var entry = jar.getJarEntry(name);
                    if (entry == null) return null;
                    try (InputStream in = jar.getInputStream(entry)) {
                        return new String(in.readAllBytes(), StandardCharsets.UTF_8);
                    }
                }
            }
            return null;
        } catch (java.io.IOException e) {
            throw new IllegalStateException("Cannot read " + name + " from " + root, e);
        }
    }

    private record TagFile(boolean replace, Collection<String> values) {
    }

    @Override
    public String toString() {
        return "Registry[" + key.location() + "]";
    }
}
