// Stand-in for NeoForge's DeferredRegister: collects a mod's entries and adds them to their registry on RegisterEvent.
package net.neoforged.neoforge.registries;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.IEventBus;
import org.jetbrains.annotations.Nullable;

public class DeferredRegister<T> {
    @Nullable
    private final ResourceKey<? extends Registry<T>> registryKey;
    @Nullable
    private final Registry<T> registry;
    private final String namespace;
    private final Map<DeferredHolder<T, ? extends T>, Supplier<? extends T>> entries = new LinkedHashMap<>();
    private boolean registeredEventBus;
    private boolean seenRegisterEvent;

    private DeferredRegister(@Nullable ResourceKey<? extends Registry<T>> registryKey, @Nullable Registry<T> registry,
            String namespace) {
        this.registryKey = registryKey;
        this.registry = registry;
        this.namespace = namespace;
    }

    public static <T> DeferredRegister<T> create(ResourceKey<? extends Registry<T>> key, String namespace) {
        return new DeferredRegister<>(key, null, namespace);
    }

    public static <T> DeferredRegister<T> create(Registry<T> registry, String namespace) {
        return new DeferredRegister<>(null, registry, namespace);
    }

    public <I extends T> DeferredHolder<T, I> register(String name, Supplier<? extends I> supplier) {
        if (this.seenRegisterEvent) {
            throw new IllegalStateException("Cannot register new entries to DeferredRegister after RegisterEvent has been fired.");
        }
        ResourceLocation id = ResourceLocation.fromNamespaceAndPath(this.namespace, name);
        for (DeferredHolder<T, ? extends T> existing : this.entries.keySet()) {
            if (existing.getId().equals(id)) {
                throw new IllegalArgumentException("Duplicate registration " + name);
            }
        }
        DeferredHolder<T, I> holder = new DeferredHolder<>(id);
        this.entries.put(holder, supplier);
        return holder;
    }

    public void register(IEventBus bus) {
        if (this.registeredEventBus) {
            throw new IllegalStateException("Cannot register DeferredRegister to more than one event bus.");
        }
        this.registeredEventBus = true;
        bus.addListener(RegisterEvent.class, this::addEntries);
    }

    public Collection<DeferredHolder<T, ? extends T>> getEntries() {
        return Collections.unmodifiableSet(this.entries.keySet());
    }

    public String getNamespace() {
        return this.namespace;
    }

    @SuppressWarnings("unchecked")
    private void addEntries(RegisterEvent event) {
        boolean matches = this.registry != null
                ? event.getRegistry() == this.registry
                : event.getRegistryKey().equals(this.registryKey);
        if (!matches) {
            return;
        }
        this.seenRegisterEvent = true;
        ResourceKey<? extends Registry<T>> key = (ResourceKey<? extends Registry<T>>) event.getRegistryKey();
        Registry<T> target = (Registry<T>) event.getRegistry();
        List<Map.Entry<DeferredHolder<T, ? extends T>, Supplier<? extends T>>> todo = new ArrayList<>(this.entries.entrySet());
        for (Map.Entry<DeferredHolder<T, ? extends T>, Supplier<? extends T>> entry : todo) {
            DeferredHolder<T, ? extends T> holder = entry.getKey();
            event.register(key, holder.getId(), () -> entry.getValue().get());
            bindFromRegistry(holder, target);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T, I extends T> void bindFromRegistry(DeferredHolder<T, I> holder, Registry<T> target) {
        T value = target.get(holder.getId());
        if (value == null) {
            throw new IllegalStateException("Registry did not keep " + holder.getId());
        }
        holder.bind((I) value);
    }
}
