// Stand-in for NeoForge's AttachmentType: a kind of data attached to a holder, with its default and optional save codec.
package net.neoforged.neoforge.attachment;

import com.mojang.serialization.Codec;
import java.util.function.Supplier;
import org.jetbrains.annotations.Nullable;

public final class AttachmentType<T> {
    private final Supplier<T> defaultValueSupplier;
    @Nullable
    private final Codec<T> codec;

    private AttachmentType(Builder<T> builder) {
        this.defaultValueSupplier = builder.defaultValueSupplier;
        this.codec = builder.codec;
    }

    public static <T> Builder<T> builder(Supplier<T> defaultValueSupplier) {
        return new Builder<>(defaultValueSupplier);
    }

    public T createDefault() {
        return this.defaultValueSupplier.get();
    }

    @Nullable
    public Codec<T> codec() {
        return this.codec;
    }

    public static final class Builder<T> {
        private final Supplier<T> defaultValueSupplier;
        @Nullable
        private Codec<T> codec;

        private Builder(Supplier<T> defaultValueSupplier) {
            this.defaultValueSupplier = defaultValueSupplier;
        }

        public Builder<T> serialize(Codec<T> codec) {
            this.codec = codec;
            return this;
        }

        public AttachmentType<T> build() {
            return new AttachmentType<>(this);
        }
    }
}
