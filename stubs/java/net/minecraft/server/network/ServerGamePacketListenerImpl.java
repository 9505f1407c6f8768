// Stand-in for Minecraft's ServerGamePacketListenerImpl: a player's connection, delivering packets to the linked client player.
package net.minecraft.server.network;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.common.ClientboundCustomPayloadPacket;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.network.protocol.game.ClientboundAddEntityPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

import org.jetbrains.annotations.Nullable;

public class ServerGamePacketListenerImpl {
    public final ServerPlayer player;
    @Nullable
    public Player clientPlayer;

    public ServerGamePacketListenerImpl(ServerPlayer player) {
        this.player = player;
    }

    public boolean hasChannel(CustomPacketPayload.Type<?> type) {
        return this.clientPlayer != null && PayloadRegistrar.isRegistered(type);
    }

    /**
     * Only add-entity and custom payload packets are acted on and all others are dropped, unlike
     * Minecraft, which writes each packet to the network connection.
     */
    public void send(Packet<?> packet) {
        if (this.clientPlayer != null && packet instanceof ClientboundAddEntityPacket add) {
            this.spawnClientCopy(add);
        } else if (this.clientPlayer != null && packet instanceof ClientboundCustomPayloadPacket custom) {
            PacketDistributor.sendToPlayer(this.player, custom.payload());
        }
    }

    private void spawnClientCopy(ClientboundAddEntityPacket add) {
        Level clientLevel = this.clientPlayer.level();
        if (clientLevel.getEntity(add.getId()) != null) {
            return;
        }
        Entity copy = add.getType().create(clientLevel);
        if (copy == null) {
            return;
        }
        Entity original = this.player.level().getEntity(add.getId());
        if (original != null) {
            CompoundTag tag = original.saveWithoutId(new CompoundTag());
            tag.remove("neoforge:attachments");
            copy.load(tag);
        }
        copy.setId(add.getId());
        copy.setUUID(add.getUUID());
        copy.moveTo(add.getX(), add.getY(), add.getZ(), add.getYRot(), add.getXRot());
        clientLevel.addFreshEntity(copy);
    }

    /**
     * Server entity state is copied field by field onto the client copy, unlike Minecraft, which
     * sends it to the client as packets.
     */
    public void syncClientCopy(Entity original) {
        if (this.clientPlayer == null) {
            return;
        }
        Entity copy = this.clientPlayer.level().getEntity(original.getId());
        if (copy == null || copy == original) {
            return;
        }
        copy.setPos(original.getX(), original.getY(), original.getZ());
        copy.setYRot(original.getYRot());
        copy.setXRot(original.getXRot());
        copy.setYHeadRot(original.getYHeadRot());
        copy.setDeltaMovement(original.getDeltaMovement());
        copy.setOnGround(original.onGround());
        copy.setPose(original.getPose());
        copy.setShiftKeyDown(original.isShiftKeyDown());
        copy.setInvisible(original.isInvisible());
        copy.setCustomName(original.getCustomName());
        if (original instanceof LivingEntity from && copy instanceof LivingEntity to) {
            to.getAttributes().assignAllValues(from.getAttributes());
            to.setHealth(from.getHealth());
            to.yBodyRot = from.yBodyRot;
            to.hurtTime = from.hurtTime;
            for (EquipmentSlot slot : EquipmentSlot.values()) {
                to.setItemSlot(slot, from.getItemBySlot(slot).copy());
            }
        }
        if (original instanceof AgeableMob from && copy instanceof AgeableMob to && from.isBaby() != to.isBaby()) {
            to.setAge(from.isBaby() ? AgeableMob.BABY_START_AGE : 0);
        }
        if (original instanceof TamableAnimal from && copy instanceof TamableAnimal to) {
            to.setTame(from.isTame(), false);
            to.setOwnerUUID(from.getOwnerUUID());
            to.setOrderedToSit(from.isOrderedToSit());
            to.setInSittingPose(from.isInSittingPose());
        }
    }

    public void removeClientCopy(int entityId) {
        if (this.clientPlayer == null) {
            return;
        }
        Entity copy = this.clientPlayer.level().getEntity(entityId);
        if (copy != null) {
            copy.discard();
            this.clientPlayer.level().removeEntity(copy);
        }
    }

    public void sendEntityEvent(int entityId, byte event) {
        if (this.clientPlayer == null) {
            return;
        }
        Entity copy = this.clientPlayer.level().getEntity(entityId);
        if (copy != null) {
            copy.handleEntityEvent(event);
        }
    }
}
