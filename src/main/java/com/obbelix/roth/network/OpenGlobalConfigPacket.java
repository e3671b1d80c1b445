/*
 * Carries a snapshot of all global config values, as string key/value pairs from RothConfigBridge,
 * from the server to one player. That player's client then opens the global config screen with
 * those values. Encoding writes the entry count as a varint, then alternating keys and values.
 * Decoding reads them back in that same order.
 */
package com.obbelix.roth.network;

import com.obbelix.roth.RothConfigBridge;
import com.obbelix.roth.client.gui.RothGlobalConfigScreenOpener;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class OpenGlobalConfigPacket {

    private final Map<String, String> values;

    public OpenGlobalConfigPacket(Map<String, String> values) {
        this.values = values;
    }

    public static void sendTo(ServerPlayer player) {
        RothNetwork.CHANNEL.send(
                PacketDistributor.PLAYER.with(() -> player),
                new OpenGlobalConfigPacket(RothConfigBridge.snapshotAll())
        );
    }

    public static void encode(OpenGlobalConfigPacket packet, FriendlyByteBuf buf) {
        buf.m_130130_(packet.values.size());
        for (Map.Entry<String, String> entry : packet.values.entrySet()) {
            buf.m_130070_(entry.getKey());
            buf.m_130070_(entry.getValue());
        }
    }

    public static OpenGlobalConfigPacket decode(FriendlyByteBuf buf) {
        // Decoding into a LinkedHashMap keeps the entries in wire order, which is the iteration
        // order of the sender's map.
        int count = buf.m_130242_();
        Map<String, String> values = new LinkedHashMap<>();
        for (int i = 0; i < count; i++) {
            values.put(buf.m_130277_(), buf.m_130277_());
        }
        return new OpenGlobalConfigPacket(values);
    }

    public static void handle(OpenGlobalConfigPacket packet, Supplier<NetworkEvent.Context> ctxSupplier) {
        NetworkEvent.Context ctx = ctxSupplier.get();
        // Opening the screen is queued onto the main thread through enqueueWork. The packet is
        // marked as handled right away, before the queued work runs.
        ctx.enqueueWork(() ->
                RothGlobalConfigScreenOpener.open(packet.values)
        );
        ctx.setPacketHandled(true);
    }
}
