// Stand-in for Minecraft's RegistryAccess: a world's registries, the built-in ones plus the data-driven ones read from the class path.
package net.minecraft.core;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ClassPathResources;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.animal.WolfVariant;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.Function;

public class RegistryAccess implements HolderLookup.Provider {
    private final Map<ResourceKey<?>, Registry<?>> dataRegistries;

    private RegistryAccess(Map<ResourceKey<?>, Registry<?>> dataRegistries) {
        this.dataRegistries = dataRegistries;
    }

    public static RegistryAccess fromClassPath() {
        Map<ResourceKey<?>, Registry<?>> regs = new LinkedHashMap<>();
        // Only message_id and exhaustion are read, and a missing exhaustion gives 0, while
        // Minecraft's damage type format requires exhaustion and scaling.
        regs.put(Registries.DAMAGE_TYPE, load(Registries.DAMAGE_TYPE,
                json -> new DamageType(json.get("message_id").getAsString(),
                        json.has("exhaustion") ? json.get("exhaustion").getAsFloat() : 0.0F)));
        regs.put(Registries.WOLF_VARIANT, load(Registries.WOLF_VARIANT,
                json -> new WolfVariant(
                        ResourceLocation.parse(json.get("wild_texture").getAsString()),
                        ResourceLocation.parse(json.get("tame_texture").getAsString()),
                        ResourceLocation.parse(json.get("angry_texture").getAsString()))));
        return new RegistryAccess(regs);
    }

    // Every data/<ns>/<registry name>/<path>.json on the class path, parsed into an entry <ns>:<path>.
    private static <T> Registry<T> load(ResourceKey<? extends Registry<T>> key, Function<JsonObject, T> parser) {
        MappedRegistry<T> registry = new MappedRegistry<>(key);
        for (String file : ClassPathResources.list("data", ".json")) {
            String[] parts = file.split("/", 4);
            if (parts.length < 4 || !parts[2].equals(key.location().getPath())) continue;
            ResourceLocation id = ResourceLocation.fromNamespaceAndPath(parts[1], parts[3].substring(0, parts[3].length() - 5));
            JsonObject json = new JsonParser().parse(ClassPathResources.readAll(file).get(0)).getAsJsonObject();
            registry.registerEntry(ResourceKey.create(key, id), parser.apply(json));
        }
        return registry;
    }

    @SuppressWarnings("unchecked")
    public <E> Registry<E> registryOrThrow(ResourceKey<? extends Registry<? extends E>> key) {
        return this.<E>registry(key).orElseThrow(() -> new IllegalStateException("Missing registry: " + key));
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public <E> Optional<Registry<E>> registry(ResourceKey<? extends Registry<? extends E>> key) {
        Registry<?> r = dataRegistries.get(key);
        if (r == null) r = BuiltInRegistries.REGISTRY.get(key.location());
        return Optional.ofNullable((Registry<E>) r);
    }
}
