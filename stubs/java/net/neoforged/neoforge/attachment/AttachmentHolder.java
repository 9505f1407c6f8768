// Stand-in for NeoForge's AttachmentHolder: typed data attached to an object (an entity), saved through each type's codec.
package net.neoforged.neoforge.attachment;

import com.mojang.serialization.Codec;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.function.Supplier;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import org.jetbrains.annotations.Nullable;

public abstract class AttachmentHolder {
    private final Map<AttachmentType<?>, Object> attachments = new IdentityHashMap<>();

    @SuppressWarnings("unchecked")
    public <T> T getData(AttachmentType<T> type) {
        return (T) this.attachments.computeIfAbsent(type, AttachmentType::createDefault);
    }

    public <T> T getData(Supplier<AttachmentType<T>> type) {
        return getData(type.get());
    }

    public boolean hasData(AttachmentType<?> type) {
        return this.attachments.containsKey(type);
    }

    public <T> boolean hasData(Supplier<AttachmentType<T>> type) {
        return hasData(type.get());
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public <T> T setData(AttachmentType<T> type, T data) {
        return (T) this.attachments.put(type, data);
    }

    @Nullable
    public <T> T setData(Supplier<AttachmentType<T>> type, T data) {
        return setData(type.get(), data);
    }

    public CompoundTag serializeAttachments() {
        CompoundTag tag = new CompoundTag();
        for (Map.Entry<AttachmentType<?>, Object> entry : this.attachments.entrySet()) {
            AttachmentType<?> type = entry.getKey();
            if (type.codec() == null) {
                continue;
            }
            ResourceLocation id = NeoForgeRegistries.ATTACHMENT_TYPES.getKey(type);
            if (id == null) {
                throw new IllegalStateException("Attachment type is not registered: " + type);
            }
            tag.put(id.toString(), encode(type, entry.getValue()));
        }
        return tag;
    }

    public void deserializeAttachments(CompoundTag tag) {
        for (String key : tag.getAllKeys()) {
            ResourceLocation id = ResourceLocation.tryParse(key);
            AttachmentType<?> type = id == null ? null : NeoForgeRegistries.ATTACHMENT_TYPES.get(id);
            if (type == null || type.codec() == null) {
                continue;
            }
            this.attachments.put(type, decode(type, tag.get(key)));
        }
    }

    @SuppressWarnings("unchecked")
    private static <T> Tag encode(AttachmentType<T> type, Object value) {
        Codec<T> codec = type.codec();
        return codec.encodeStart(NbtOps.INSTANCE, (T) value).getOrThrow();
    }

    private static <T> T decode(AttachmentType<T> type, Tag tag) {
        Codec<T> codec = type.codec();
        return codec.parse(NbtOps.INSTANCE, tag).getOrThrow();
    }
}
