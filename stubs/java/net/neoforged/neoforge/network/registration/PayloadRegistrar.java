// Stand-in for NeoForge's PayloadRegistrar: registers payload types with their stream codec and handler.
package net.neoforged.neoforge.network.registration;

import io.netty.buffer.ByteBuf;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadHandler;
import org.jetbrains.annotations.Nullable;

public class PayloadRegistrar {
    private static final Map<ResourceLocation, Registration<?>> REGISTRATIONS = new ConcurrentHashMap<>();

    /**
     * The version is ignored here, unlike NeoForge, which matches it with the other side.
     */
    public PayloadRegistrar(String version) {
    }

    /**
     * Marks nothing here, unlike NeoForge, which returns an optional-payload copy.
     */
    public PayloadRegistrar optional() {
        return this;
    }

    public <T extends CustomPacketPayload> PayloadRegistrar playToClient(CustomPacketPayload.Type<T> type,
            StreamCodec<? super ByteBuf, T> codec, IPayloadHandler<T> handler) {
        if (REGISTRATIONS.putIfAbsent(type.id(), new Registration<>(codec, handler)) != null) {
            throw new IllegalStateException("Payload " + type.id() + " is already registered");
        }
        return this;
    }

    @Nullable
    public static Registration<?> registration(CustomPacketPayload.Type<?> type) {
        return REGISTRATIONS.get(type.id());
    }

    public static boolean isRegistered(CustomPacketPayload.Type<?> type) {
        return REGISTRATIONS.containsKey(type.id());
    }

    public record Registration<T extends CustomPacketPayload>(StreamCodec<? super ByteBuf, T> codec,
            IPayloadHandler<T> clientHandler) {
    }
}
