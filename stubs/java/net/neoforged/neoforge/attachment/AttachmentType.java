// Stand-in for NeoForge's AttachmentType: a kind of data attached to a holder, with its default and optional save codec.
package net.neoforged.neoforge.attachment;

import com.mojang.serialization.Codec;
import java.util.function.Supplier;
import net.minecraft.nbt.NbtOps;
import net.minecraft.nbt.Tag;
import org.jetbrains.annotations.Nullable;

public final class AttachmentType<T> {
    private final Supplier<T> defaultValueSupplier;
    @Nullable
    Codec<T> codec;

    private AttachmentType(Supplier<T> defaultValueSupplier) {
        this.defaultValueSupplier = defaultValueSupplier;
    }

    public static <T> Builder<T> builder(Supplier<T> defaultValueSupplier) {
        return new Builder<>(new AttachmentType<>(defaultValueSupplier));
    }

    T createDefault() {
        return this.defaultValueSupplier.get();
    }

    @SuppressWarnings("unchecked")
    Tag write(Object value) {
        // Encodes with plain NbtOps, without the registry access NeoForge supplies, so codecs that
        // look up registry entries may fail here.
        return this.codec.encodeStart(NbtOps.INSTANCE, (T) value).getOrThrow();
    }

    T read(Tag tag) {
        return this.codec.parse(NbtOps.INSTANCE, tag).getOrThrow();
    }

    public static final class Builder<T> {
        private final AttachmentType<T> type;

        private Builder(AttachmentType<T> type) {
            this.type = type;
        }

        public Builder<T> serialize(Codec<T> codec) {
            this.type.codec = codec;
            return this;
        }

        public AttachmentType<T> build() {
            return this.type;
        }
    }
}
