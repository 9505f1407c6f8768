// Stand-in for Minecraft's MappedRegistry: the one registry implementation, entries kept in insertion order.
package net.minecraft.core;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import net.minecraft.resources.ClassPathResources;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Stream;

public class MappedRegistry<T> implements Registry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<ResourceLocation, Holder.Reference<T>> byLocation = new LinkedHashMap<>();
    private final Map<T, Holder.Reference<T>> byValue = new IdentityHashMap<>();
    private final Map<TagKey<T>, Set<ResourceLocation>> builtInTags = new HashMap<>();
    private final Map<TagKey<T>, Set<ResourceLocation>> resolvedTags = new HashMap<>();

    public MappedRegistry(ResourceKey<? extends Registry<T>> key) {
        this.key = key;
    }

    @Override
    public ResourceKey<? extends Registry<T>> key() {
        return key;
    }

    @Override
    public void registerEntry(ResourceKey<T> entryKey, T value) {
        if (byLocation.containsKey(entryKey.location())) {
            throw new IllegalStateException("Adding duplicate key '" + entryKey + "' to registry " + key.location());
        }
        Holder.Reference<T> ref = new Holder.Reference<>(this, entryKey, value);
        byLocation.put(entryKey.location(), ref);
        byValue.put(value, ref);
    }

    // A minecraft: tag with vanilla members built in (a tag JSON on the class path adds to them).
    public TagKey<T> builtInTag(String name, String... members) {
        TagKey<T> tag = TagKey.create(key, ResourceLocation.withDefaultNamespace(name));
        Set<ResourceLocation> ids = builtInTags.computeIfAbsent(tag, t -> new LinkedHashSet<>());
        for (String member : members) ids.add(ResourceLocation.withDefaultNamespace(member));
        resolvedTags.clear();
        return tag;
    }

    @Override
    public T get(ResourceLocation id) {
        Holder.Reference<T> ref = byLocation.get(id);
        return ref == null ? null : ref.value();
    }

    @Override
    public ResourceLocation getKey(T value) {
        Holder.Reference<T> ref = byValue.get(value);
        return ref == null ? null : ref.key().location();
    }

    @Override
    public boolean containsKey(ResourceLocation id) {
        return byLocation.containsKey(id);
    }

    @Override
    public Stream<T> stream() {
        return byLocation.values().stream().map(Holder.Reference::value);
    }

    @Override
    public Optional<Holder.Reference<T>> getHolder(ResourceLocation id) {
        return Optional.ofNullable(byLocation.get(id));
    }

    @Override
    public List<Holder<T>> getTagOrEmpty(TagKey<T> tag) {
        // Ids with no registered entry are dropped silently, and the required flag of an object
        // entry is never read; Minecraft refuses to load a tag that is missing a required entry.
        return tagIds(tag).stream().<Holder<T>>map(byLocation::get).filter(Objects::nonNull).toList();
    }

    @Override
    public boolean isInTag(TagKey<T> tag, T value) {
        return tagIds(tag).contains(getKey(value));
    }

    private Set<ResourceLocation> tagIds(TagKey<T> tag) {
        Set<ResourceLocation> ids = resolvedTags.get(tag);
        if (ids == null) {
            ids = new LinkedHashSet<>();
            collectTag(tag.location(), ids, new HashSet<>());
            resolvedTags.put(tag, ids);
        }
        return ids;
    }

    // The built-in members, then each tag JSON on the class path (data/<ns>/tags/<registry>/<path>.json).
    private void collectTag(ResourceLocation tagId, Set<ResourceLocation> out, Set<ResourceLocation> seen) {
        if (!seen.add(tagId)) return;
        out.addAll(builtInTags.getOrDefault(TagKey.create(key, tagId), Set.of()));
        String file = "data/" + tagId.getNamespace() + "/tags/" + key.location().getPath() + "/" + tagId.getPath() + ".json";
        for (String text : ClassPathResources.readAll(file)) {
            JsonObject obj = new JsonParser().parse(text).getAsJsonObject();
            // Here replace clears every id gathered so far for this lookup, the built-in members
            // included, whereas in Minecraft it only drops entries from lower-priority data packs.
            if (obj.has("replace") && obj.get("replace").getAsBoolean()) out.clear();
            for (JsonElement e : obj.getAsJsonArray("values")) {
                String v = e.isJsonObject() ? e.getAsJsonObject().get("id").getAsString() : e.getAsString();
                if (v.startsWith("#")) {
                    collectTag(ResourceLocation.parse(v.substring(1)), out, seen);
                } else {
                    out.add(ResourceLocation.parse(v));
                }
            }
        }
    }
}
