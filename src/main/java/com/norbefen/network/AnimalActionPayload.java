/*
 * Carries a one-off animal event from server to client as an entity id plus an action byte. The
 * codec writes the id as a varint and then the byte, and the Type key routes the packet to its
 * registered handler.
 */
package com.norbefen.network;

import com.norbefen.NorbeFen;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

// Client-bound one-off action event for an animal (e.g. it attacked).
public record AnimalActionPayload(int entityId, byte action) implements CustomPacketPayload {
    /**
     * This is the only action code defined, and the client handler ignores any other byte value.
     */
    public static final byte ATTACK = 1;

    public static final CustomPacketPayload.Type<AnimalActionPayload> TYPE = new CustomPacketPayload.Type<>(NorbeFen.id("animal_action"));
    public static final StreamCodec<ByteBuf, AnimalActionPayload> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.VAR_INT, AnimalActionPayload::entityId,
            ByteBufCodecs.BYTE, AnimalActionPayload::action,
            AnimalActionPayload::new);

    @Override
    public Type<? extends CustomPacketPayload> type() { return TYPE; }
}
