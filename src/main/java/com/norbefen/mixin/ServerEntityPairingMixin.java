/*
 * Appends mod state for animals to the data the server sends when a player starts tracking an
 * entity. The hook runs at the end of sendPairingData, after vanilla's spawn packets have gone to
 * the acceptor, so the extra state is added through the same acceptor after them. Entities that
 * are not animals are skipped.
 */
package com.norbefen.mixin;

import com.norbefen.network.ModNetwork;

import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.server.level.ServerEntity;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.animal.Animal;
import net.neoforged.neoforge.network.bundle.PacketAndPayloadAcceptor;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Piggybacks on spawn pairing so every animal sends its extra state to a client
 * that starts tracking it.
 */
@Mixin(ServerEntity.class)
public abstract class ServerEntityPairingMixin {

    /**
     * The entity this tracker pairs, checked for Animal on each pairing.
     */
    @Shadow @Final private Entity entity;

    @Inject(method = "sendPairingData", at = @At("TAIL"))
    private void norbefen$sendState(ServerPlayer player,
                                            PacketAndPayloadAcceptor<ClientGamePacketListener> acceptor,
                                            CallbackInfo ci) {
        if (this.entity instanceof Animal animal) {
            ModNetwork.addPairingState(player, animal, acceptor);
        }
    }
}
