// Stand-in for Forge's SimpleChannel, not the real Forge class: a loopback between the server and the one stand-in client.
package net.minecraftforge.network.simple;

import io.netty.buffer.Unpooled;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;
import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class SimpleChannel {

    private record Message<M>(int index, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
                              BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {}

    private final Map<Class<?>, Message<?>> byType = new HashMap<>();
    private final Map<Integer, Message<?>> byIndex = new HashMap<>();

    public <M> void registerMessage(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
                                    Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        Message<M> message = new Message<>(index, encoder, decoder, handler);
        byType.put(type, message);
        byIndex.put(index, message);
    }

    /** Reaches the client's handler when the packet is for the player the client plays. */
    public <M> void send(PacketDistributor.PacketTarget target, M packet) {
        if (target.target() == Minecraft.m_91087_().player) deliver(packet, null);
    }

    /** Reaches the server's handler, sent by the player the client plays. */
    public <M> void sendToServer(M packet) {
        deliver(packet, Minecraft.m_91087_().player);
    }

    /** Encodes the packet with its index, then decodes it by that index and hands it on. */
    @SuppressWarnings("unchecked")
    private <M> void deliver(M packet, ServerPlayer sender) {
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        Message<M> sent = (Message<M>) byType.get(packet.getClass());
        buf.m_130130_(sent.index());
        sent.encoder().accept(packet, buf);
        Message<Object> received = (Message<Object>) byIndex.get(buf.m_130242_());
        Object decoded = received.decoder().apply(buf);
        NetworkEvent.Context context = new NetworkEvent.Context(sender);
        received.handler().accept(decoded, () -> context);
    }
}
