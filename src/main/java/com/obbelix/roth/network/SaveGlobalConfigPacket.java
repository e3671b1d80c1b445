/*
 * Carries config entries, keys and values as strings, to the server and applies them there. encode
 * writes the entry count, then each key and value in the map's order, and decode rebuilds them in
 * that order in a LinkedHashMap. handle does its work through enqueueWork: it drops a packet that
 * has no sender or whose sender fails m_20310_(2), then passes the whole map to
 * RothConfigBridge.applyAll and confirms to the player.
 */
package com.obbelix.roth.network;

import com.obbelix.roth.RothConfigBridge;
import com.obbelix.roth.util.RothText;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class SaveGlobalConfigPacket {

    private final Map<String, String> values;

    public SaveGlobalConfigPacket(Map<String, String> values) {
        this.values = values;
    }

    public static void encode(SaveGlobalConfigPacket packet, FriendlyByteBuf buf) {
        buf.m_130130_(packet.values.size());
        for (Map.Entry<String, String> entry : packet.values.entrySet()) {
            buf.m_130070_(entry.getKey());
            buf.m_130070_(entry.getValue());
        }
    }

    public static SaveGlobalConfigPacket decode(FriendlyByteBuf buf) {
        int count = buf.m_130242_();
        Map<String, String> values = new LinkedHashMap<>();
        for (int i = 0; i < count; i++) {
            // Java evaluates arguments left to right, so the first string read becomes the key and
            // the second its value, the order encode writes them in.
            values.put(buf.m_130277_(), buf.m_130277_());
        }
        return new SaveGlobalConfigPacket(values);
    }

    public static void handle(SaveGlobalConfigPacket packet, Supplier<NetworkEvent.Context> ctxSupplier) {
        NetworkEvent.Context ctx = ctxSupplier.get();
        ctx.enqueueWork(() -> {
            ServerPlayer player = ctx.getSender();
            if (player == null || !player.m_20310_(2)) return;

            RothConfigBridge.applyAll(packet.values);

            player.m_213846_(RothText.body("ROTH global config saved."));
        });
        ctx.setPacketHandled(true);
    }
}
