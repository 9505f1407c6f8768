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

    private final String version;
    private final boolean optional;

    public PayloadRegistrar(String version) {
        this(version, false);
    }

    private PayloadRegistrar(String version, boolean optional) {
        this.version = version;
        this.optional = optional;
    }

    public PayloadRegistrar optional() {
        return new PayloadRegistrar(this.version, true);
    }

    public <T extends CustomPacketPayload> PayloadRegistrar playToClient(CustomPacketPayload.Type<T> type,
            StreamCodec<? super ByteBuf, T> codec, IPayloadHandler<T> handler) {
        Registration<T> registration = new Registration<>(type, codec, handler, this.version, this.optional);
        if (REGISTRATIONS.putIfAbsent(type.id(), registration) != null) {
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

    public static void clearRegistrations() {
        REGISTRATIONS.clear();
    }

    public record Registration<T extends CustomPacketPayload>(CustomPacketPayload.Type<T> type,
            StreamCodec<? super ByteBuf, T> codec, IPayloadHandler<T> clientHandler, String version,
            boolean optional) {
    }
}
