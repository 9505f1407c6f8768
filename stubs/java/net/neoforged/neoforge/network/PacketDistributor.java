// Stand-in for NeoForge's PacketDistributor: sends payloads to a player's client through their stream codec.
package net.neoforged.neoforge.network;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import java.util.Objects;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class PacketDistributor {
    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload, CustomPacketPayload... payloads) {
        deliver(player, payload);
        for (CustomPacketPayload more : payloads) {
            deliver(player, more);
        }
    }

    /** Encodes the payload, decodes it again and hands the copy to the client handler, as the connection would. */
    @SuppressWarnings("unchecked")
    private static void deliver(ServerPlayer player, CustomPacketPayload payload) {
        var registration = (PayloadRegistrar.Registration<CustomPacketPayload>) Objects.requireNonNull(
                PayloadRegistrar.registration(payload.type()), () -> "Unregistered payload " + payload.type().id());
        Player client = player.connection.clientPlayer;
        // Without a client player the payload is quietly dropped; NeoForge would send it over the
        // connection.
        if (client != null) {
            ByteBuf buf = Unpooled.buffer();
            registration.codec().encode(buf, payload);
            CustomPacketPayload received = registration.codec().decode(buf);
            if (buf.isReadable()) {
                throw new IllegalStateException("Payload " + payload.type().id() + " left unread bytes");
            }
            registration.clientHandler().handle(received, () -> client);
        }
    }
}
