// Stand-in for Minecraft's ServerEntity: the server's record of an entity being sent to the clients that track it.
package net.minecraft.server.level;

import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundAddEntityPacket;
import net.minecraft.world.entity.Entity;
import net.neoforged.neoforge.network.bundle.PacketAndPayloadAcceptor;

public class ServerEntity {
    private final ServerLevel level;
    private final Entity entity;

    public ServerEntity(ServerLevel level, Entity entity) {
        this.level = level;
        this.entity = entity;
    }

    public void sendPairingData(ServerPlayer player, PacketAndPayloadAcceptor<ClientGamePacketListener> acceptor) {
        // Sends only the add-entity packet, unlike the game.
        acceptor.accept(new ClientboundAddEntityPacket(this.entity));
    }

    public Entity getEntity() {
        return this.entity;
    }

    public ServerLevel getLevel() {
        return this.level;
    }
}
