// Stand-in for NeoForge's PacketAndPayloadAcceptor: collects the packets and payloads sent to a client as one bundle.
package net.neoforged.neoforge.network.bundle;

import java.util.function.Consumer;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public final class PacketAndPayloadAcceptor<L> {
    private final Consumer<Packet<? super L>> packets;
    private final Consumer<CustomPacketPayload> payloads;

    public PacketAndPayloadAcceptor(Consumer<Packet<? super L>> packets, Consumer<CustomPacketPayload> payloads) {
        this.packets = packets;
        this.payloads = payloads;
    }

    public PacketAndPayloadAcceptor<L> accept(Packet<? super L> packet) {
        this.packets.accept(packet);
        return this;
    }

    public PacketAndPayloadAcceptor<L> accept(CustomPacketPayload payload) {
        this.payloads.accept(payload);
        return this;
    }
}
