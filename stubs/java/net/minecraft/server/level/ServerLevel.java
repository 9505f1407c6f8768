// Stand-in for Minecraft's ServerLevel: the server world, with its players, saved data, particles sent to clients and entity tracking.
package net.minecraft.server.level;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.bundle.PacketAndPayloadAcceptor;

import org.jetbrains.annotations.Nullable;

public class ServerLevel extends Level {
    private final List<ServerPlayer> players = new ArrayList<>();
    @Nullable
    private final File dataFolder;
    @Nullable
    private DimensionDataStorage dataStorage;
    private final Map<ServerPlayer, Set<Integer>> tracked = new HashMap<>();

    public ServerLevel(@Nullable File dataFolder) {
        super(false);
        this.dataFolder = dataFolder;
    }

    @Override
    public List<ServerPlayer> players() {
        return this.players;
    }

    public void addNewPlayer(ServerPlayer player) {
        player.setLevel(this);
        if (NeoForge.EVENT_BUS.post(new EntityJoinLevelEvent(player, this)).isCanceled()) {
            return;
        }
        this.players.add(player);
    }

    @Nullable
    @Override
    public Entity getEntity(int id) {
        Entity e = super.getEntity(id);
        return e != null ? e : this.players.stream().filter(p -> p.getId() == id).findFirst().orElse(null);
    }

    @Nullable
    @Override
    public Entity getEntity(UUID uuid) {
        Entity e = super.getEntity(uuid);
        return e != null ? e : this.players.stream().filter(p -> p.getUUID().equals(uuid)).findFirst().orElse(null);
    }

    public DimensionDataStorage getDataStorage() {
        if (this.dataStorage == null) {
            this.dataStorage = new DimensionDataStorage(this.dataFolder, this.registryAccess());
        }
        return this.dataStorage;
    }

    /**
     * Records the call in the particles list and returns count, unlike Minecraft, which sends a
     * particle packet to each player in range and returns how many players got it.
     */
    public <T extends ParticleOptions> int sendParticles(T particle, double x, double y, double z, int count,
            double xDist, double yDist, double zDist, double speed) {
        this.particles.add(new ParticleCall(particle, x, y, z, count, xDist, yDist, zDist, speed));
        return count;
    }

    @Override
    public void tick() {
        super.tick();
        for (ServerPlayer player : List.copyOf(this.players)) {
            if (!player.isPassenger() && !player.isRemoved()) {
                this.tickEntity(player);
            }
        }
        this.updateTracking();
    }

    public void updateTracking() {
        for (ServerPlayer player : List.copyOf(this.players)) {
            Set<Integer> seen = this.tracked.computeIfAbsent(player, p -> new HashSet<>());
            for (Entity entity : this.getAllEntities()) {
                if (entity == player || entity.isRemoved()) {
                    continue;
                }
                double range = entity.getType().clientTrackingRange() * 16.0;
                // Each axis is tested on its own, a square around the player, unlike Minecraft,
                // which compares horizontal distance with a circle capped by view distance.
                boolean inRange = Math.abs(entity.getX() - player.getX()) <= range
                        && Math.abs(entity.getZ() - player.getZ()) <= range;
                if (inRange && seen.add(entity.getId())) {
                    this.startTracking(player, entity);
                } else if (inRange) {
                    player.connection.syncClientCopy(entity);
                } else if (seen.remove(entity.getId())) {
                    player.connection.removeClientCopy(entity.getId());
                }
            }
            for (Integer id : List.copyOf(seen)) {
                Entity e = super.getEntity(id);
                if (e == null || e.isRemoved()) {
                    player.connection.removeClientCopy(id);
                    seen.remove(id);
                }
            }
        }
    }

    private void startTracking(ServerPlayer player, Entity entity) {
        PacketAndPayloadAcceptor<ClientGamePacketListener> acceptor = new PacketAndPayloadAcceptor<>(
                player.connection::send,
                payload -> PacketDistributor.sendToPlayer(player, payload));
        new ServerEntity(this, entity).sendPairingData(player, acceptor);
        NeoForge.EVENT_BUS.post(new PlayerEvent.StartTracking(player, entity));
    }

    @Override
    public void broadcastEntityEvent(Entity entity, byte event) {
        super.broadcastEntityEvent(entity, event);
        // A player never tracks itself, so its own events reach only trackers, unlike Minecraft,
        // which also sends them to that player.
        for (ServerPlayer player : this.players) {
            if (this.tracked.getOrDefault(player, Set.of()).contains(entity.getId())) {
                player.connection.sendEntityEvent(entity.getId(), event);
            }
        }
    }
}
