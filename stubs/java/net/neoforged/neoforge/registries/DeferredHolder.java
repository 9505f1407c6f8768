// Stand-in for NeoForge's DeferredHolder: a registry entry known by id now and bound to its value at registration.
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;
import net.minecraft.resources.ResourceLocation;
import org.jetbrains.annotations.Nullable;

public class DeferredHolder<R, T extends R> implements Supplier<T> {
    private final ResourceLocation id;
    @Nullable
    private T value;

    protected DeferredHolder(ResourceLocation id) {
        this.id = id;
    }

    public ResourceLocation getId() {
        return this.id;
    }

    public boolean isBound() {
        return this.value != null;
    }

    @Override
    public T get() {
        if (this.value == null) {
            throw new NullPointerException("Trying to access unbound value: " + this.id);
        }
        return this.value;
    }

    void bind(T value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "DeferredHolder{" + this.id + "}";
    }
}
