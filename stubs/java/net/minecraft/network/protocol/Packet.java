// Stand-in for Minecraft's Packet: a message sent to a listener of the given kind.
package net.minecraft.network.protocol;

import net.minecraft.network.PacketListener;

public interface Packet<T extends PacketListener> {
}
