// Stand-in for NeoForge's PacketDistributor: sends payloads to a player's client through their stream codec.
package net.neoforged.neoforge.network;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class PacketDistributor {
    private PacketDistributor() {
    }

    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload, CustomPacketPayload... payloads) {
        deliver(player, payload);
        for (CustomPacketPayload more : payloads) {
            deliver(player, more);
        }
    }

    private static void deliver(ServerPlayer player, CustomPacketPayload payload) {
        PayloadRegistrar.Registration<?> registration = PayloadRegistrar.registration(payload.type());
        if (registration == null) {
            throw new IllegalStateException("Unknown payload type " + payload.type().id()
                    + ": it was not registered through RegisterPayloadHandlersEvent");
        }
        Player client = player.connection.clientPlayer;
        if (client == null) {
            return;
        }
        handle(registration, payload, client);
    }

    @SuppressWarnings("unchecked")
    private static <T extends CustomPacketPayload> void handle(PayloadRegistrar.Registration<T> registration,
            CustomPacketPayload payload, Player client) {
        StreamCodec<? super ByteBuf, T> codec = registration.codec();
        ByteBuf buf = Unpooled.buffer();
        try {
            encode(codec, buf, (T) payload);
            T received = decode(codec, buf);
            if (buf.isReadable()) {
                throw new IllegalStateException("Payload " + registration.type().id() + " left "
                        + buf.readableBytes() + " unread bytes");
            }
            IPayloadContext context = () -> client;
            registration.clientHandler().handle(received, context);
        } finally {
            buf.release();
        }
    }

    @SuppressWarnings("unchecked")
    private static <T> void encode(StreamCodec<? super ByteBuf, T> codec, ByteBuf buf, T value) {
        ((StreamCodec<ByteBuf, T>) codec).encode(buf, value);
    }

    @SuppressWarnings("unchecked")
    private static <T> T decode(StreamCodec<? super ByteBuf, T> codec, ByteBuf buf) {
        return ((StreamCodec<ByteBuf, T>) codec).decode(buf);
    }
}
