// Stand-in for NeoForge's DeferredHolder: a registry entry known by id now and bound to its value at registration.
package net.neoforged.neoforge.registries;

import java.util.Objects;
import java.util.function.Supplier;
import net.minecraft.resources.ResourceLocation;

public class DeferredHolder<R, T extends R> implements Supplier<T> {
    private final ResourceLocation id;
    private T value;

    protected DeferredHolder(ResourceLocation id) {
        this.id = id;
    }

    public ResourceLocation getId() {
        return this.id;
    }

    @Override
    public T get() {
        return Objects.requireNonNull(this.value, () -> "Trying to access unbound value: " + this.id);
    }

    @SuppressWarnings("unchecked")
    void bind(R value) {
        this.value = (T) value;
    }
}
