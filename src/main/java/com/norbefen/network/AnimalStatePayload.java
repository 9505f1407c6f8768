/*
 * Carries an animal's synced state from server to client: the entity id, a gender byte, a
 * state-flag byte and a variant id byte. They are encoded in that order, with the id written as a
 * varint.
 */
package com.norbefen.network;

import com.norbefen.NorbeFen;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

// Client-bound animal state: gender (-1 = none, 1 = male, 0 = female), state flags and variant id.
public record AnimalStatePayload(int entityId, byte gender, byte flags, byte variant) implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<AnimalStatePayload> TYPE = new Type<>(NorbeFen.id("animal_state"));
    /**
     * Decoding passes the four values to the record constructor by position, so the field order
     * here must match the constructor's parameter order.
     */
    public static final StreamCodec<ByteBuf, AnimalStatePayload> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.VAR_INT, AnimalStatePayload::entityId,
            ByteBufCodecs.BYTE, AnimalStatePayload::gender,
            ByteBufCodecs.BYTE, AnimalStatePayload::flags,
            ByteBufCodecs.BYTE, AnimalStatePayload::variant,
            AnimalStatePayload::new);

    @Override
    public Type<? extends CustomPacketPayload> type() { return TYPE; }
}
