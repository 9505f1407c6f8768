/*
 * Registers both animal payloads as optional client-bound packets and holds their client handlers
 * and server senders. The server builds a state payload from the animal's gender and AnimalData.
 * It then sends that payload to one player, adds it to a caller's bundle, or sends state or action
 * payloads to every player in the animal's level who has the channel. On the client, the handlers
 * look the entity up by id and write the received values back into its AnimalData.
 */
package com.norbefen.network;

import com.norbefen.common.AnimalTypes;
import com.norbefen.data.AnimalData;
import com.norbefen.data.AnimalGender;
import com.norbefen.data.AnimalStats;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.animal.Animal;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.bundle.PacketAndPayloadAcceptor;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class ModNetwork {
    /**
     * Version string given to the registrar for both payloads.
     */
    private static final String PROTOCOL_VERSION = "3";

    private ModNetwork() {
    }

    public static void register(RegisterPayloadHandlersEvent event) {
        // optional() lets players connect without this channel, so each sender checks hasChannel
        // before sending.
        PayloadRegistrar registrar = event.registrar(PROTOCOL_VERSION).optional();
        registrar.playToClient(AnimalStatePayload.TYPE, AnimalStatePayload.STREAM_CODEC, ModNetwork::handleState);
        registrar.playToClient(AnimalActionPayload.TYPE, AnimalActionPayload.STREAM_CODEC, ModNetwork::handleAction);
    }

    // -----------------------------------------------------------------
    // Client-side handlers
    // -----------------------------------------------------------------

    private static void handleState(AnimalStatePayload packet, IPayloadContext context) {
        // The id is resolved in the client's own level; the packet is dropped if that entity isn't
        // loaded or isn't an Animal.
        Entity entity = context.player().level().getEntity(packet.entityId());
        if (!(entity instanceof Animal animal)) {
            return;
        }
        AnimalData data = AnimalStats.data(animal);
        // A gender byte of -1 leaves the stored gender unchanged. A value of 1 becomes MALE, and
        // any other non-negative value becomes FEMALE.
        if (packet.gender() >= 0) {
            data.setGender(packet.gender() == 1 ? AnimalGender.MALE : AnimalGender.FEMALE);
        }
        // For an animal younger than 5 ticks, the cooldown start is set 1000 ticks back, so game
        // time 5000 gives 4000. Otherwise it is the current game time.
        long cooldownStart = animal.tickCount < 5 ? animal.level().getGameTime() - 1000 : animal.level().getGameTime();
        data.setStateFlags(packet.flags(), cooldownStart);
        data.setVariant(packet.variant());
    }

    private static void handleAction(AnimalActionPayload packet, IPayloadContext context) {
        Entity entity = context.player().level().getEntity(packet.entityId());
        // Only ATTACK is acted on, and it stores the client's current game time as the last attack
        // time. Non-animal entities and other action bytes are ignored.
        if (entity instanceof Animal animal && packet.action() == AnimalActionPayload.ATTACK) {
            AnimalStats.data(animal).setLastAttackTime(animal.level().getGameTime());
        }
    }

    // -----------------------------------------------------------------
    // Server-side senders
    // -----------------------------------------------------------------

    private static AnimalStatePayload statePayload(Animal animal) {
        AnimalGender gender = AnimalStats.gender(animal);
        // Null maps to -1, MALE to 1 and any other gender to 0, the same mapping that handleState
        // decodes.
        byte genderByte = gender == null ? -1 : (byte) (gender == AnimalGender.MALE ? 1 : 0);
        AnimalData data = AnimalStats.data(animal);
        return new AnimalStatePayload(animal.getId(), genderByte, data.getStateFlags(), data.getVariant());
    }

    /**
     * Sends this animal's state to the player, if the player has the channel.
     */
    public static void sendState(ServerPlayer player, Animal animal) {
        // Unlike sendToNearby, this doesn't check AnimalTypes.isSupported before sending.
        if (player.connection.hasChannel(AnimalStatePayload.TYPE)) {
            PacketDistributor.sendToPlayer(player, statePayload(animal));
        }

    }

    /**
     * Adds this animal's state (gender, flags, variant) to the given bundle,
     * if the animal is supported and the player has the channel.
     */
    public static void addPairingState(ServerPlayer player, Animal animal, PacketAndPayloadAcceptor<?> bundleBuilder) {
        // The payload goes into the caller's bundle rather than being sent directly, so it travels
        // with whatever else the caller collects there.
        if (AnimalTypes.isSupported(animal) && player.connection.hasChannel(AnimalStatePayload.TYPE)) {
            bundleBuilder.accept(statePayload(animal));
        }
    }

    public static void sendStateToNearby(Animal animal) {
        sendToNearby(animal, statePayload(animal));
    }

    public static void sendAction(Animal animal, byte action) {
        sendToNearby(animal, new AnimalActionPayload(animal.getId(), action));
    }

    private static void sendToNearby(Animal animal, CustomPacketPayload payload) {
        // Nothing is sent when running on the client side or for an unsupported animal type.
        if (!(animal.level() instanceof ServerLevel level) || !AnimalTypes.isSupported(animal)) {
            return;
        }
        // Every player in the level is a candidate, not just players near the animal.
        for (ServerPlayer player : level.players()) {
            // The channel is optional, so skip players that don't have it.
            if (player.connection.hasChannel(payload.type())) {
                PacketDistributor.sendToPlayer(player, payload);
            }
        }
    }
}
