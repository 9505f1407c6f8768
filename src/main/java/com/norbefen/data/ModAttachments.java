/*
 * Registers the per-animal AnimalData attachment with NeoForge under this mod's id, so each
 * animal's data is saved through AnimalData.CODEC.
 */
package com.norbefen.data;

import com.norbefen.NorbeFen;

import java.util.function.Supplier;

import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

/**
 * Persistent per-animal attachments. Server-side authoritative state lives here
 * so it survives saves and unloads.
 */
public final class ModAttachments {

    public static final DeferredRegister<AttachmentType<?>> ATTACHMENT_TYPES =
            DeferredRegister.create(NeoForgeRegistries.ATTACHMENT_TYPES, NorbeFen.MOD_ID);

    /**
     * An animal without saved data gets a new AnimalData on first access; resolve this supplier
     * only after ATTACHMENT_TYPES is registered.
     */
    public static final Supplier<AttachmentType<AnimalData>> ANIMAL_DATA = ATTACHMENT_TYPES.register(
            "animal_data",
            () -> AttachmentType.builder(AnimalData::new).serialize(AnimalData.CODEC).build());

    private ModAttachments() {
    }
}
