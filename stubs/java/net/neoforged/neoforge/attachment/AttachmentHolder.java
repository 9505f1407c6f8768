// Stand-in for NeoForge's AttachmentHolder: typed data attached to an object (an entity), saved through each type's codec.
package net.neoforged.neoforge.attachment;

import java.util.IdentityHashMap;
import java.util.Map;
import java.util.function.Supplier;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public abstract class AttachmentHolder {
    private final Map<AttachmentType<?>, Object> attachments = new IdentityHashMap<>();

    @SuppressWarnings("unchecked")
    public <T> T getData(Supplier<AttachmentType<T>> type) {
        return (T) this.attachments.computeIfAbsent(type.get(), AttachmentType::createDefault);
    }

    public <T> boolean hasData(Supplier<AttachmentType<T>> type) {
        return this.attachments.containsKey(type.get());
    }

    public CompoundTag serializeAttachments() {
        CompoundTag tag = new CompoundTag();
        this.attachments.forEach((type, value) -> {
            if (type.codec != null) {
                tag.put(NeoForgeRegistries.ATTACHMENT_TYPES.getKey(type).toString(), type.write(value));
            }
        });
        return tag;
    }

    public void deserializeAttachments(CompoundTag tag) {
        for (String key : tag.getAllKeys()) {
            AttachmentType<?> type = NeoForgeRegistries.ATTACHMENT_TYPES.get(ResourceLocation.parse(key));
            // Unknown keys are dropped silently here, while NeoForge logs an error for each.
            if (type != null && type.codec != null) {
                this.attachments.put(type, type.read(tag.get(key)));
            }
        }
    }
}
