/*
 * Carries edited settings for one KOTH block from a client to the server, which applies them to
 * the block entity at the given position. Encode and decode use the same field order and tri-state
 * override byte as OpenKOTHConfigPacket. On the server, handle checks the sender's permission and
 * finds the block entity. It then clamps the numbers to minimums, overwrites every setting and
 * confirms to the sender.
 */
package com.obbelix.roth.network;

import com.obbelix.roth.block.KOTHBlockEntity;
import com.obbelix.roth.util.RothText;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.network.NetworkEvent;

public class SaveKOTHConfigPacket {

    private final BlockPos pos;
    private final String blockName;
    private final int radius;
    private final int captureTimeSeconds;
    private final int cooldownSeconds;
    private final int minPlayers;
    private final String announcementMessage;
    private final boolean enabled;
    private final List<String> rewardItems;
    private final Boolean counterKothOverride;

    public SaveKOTHConfigPacket(BlockPos pos, String blockName, int radius,
                                int captureTimeSeconds, int cooldownSeconds,
                                int minPlayers, String announcementMessage,
                                boolean enabled, List<String> rewardItems,
                                Boolean counterKothOverride) {
        this.pos = pos;
        this.blockName = blockName;
        this.radius = radius;
        this.captureTimeSeconds = captureTimeSeconds;
        this.cooldownSeconds = cooldownSeconds;
        this.minPlayers = minPlayers;
        this.announcementMessage = announcementMessage;
        this.enabled = enabled;
        this.rewardItems = rewardItems;
        this.counterKothOverride = counterKothOverride;
    }

    /**
     * Null becomes 0, true 1 and false 2, so the override round-trips, including the unset case.
     */
    private static byte encodeOverride(Boolean v) {
        if (v == null) return 0;
        return (byte) (v ? 1 : 2);
    }

    private static Boolean decodeOverride(byte b) {
        return switch (b) {
            case 1 -> true;
            case 2 -> false;
            default -> null;
        };
    }

    /**
     * Writes fields in the order that decode reads them. Any reordering here must be matched
     * there.
     */
    public static void encode(SaveKOTHConfigPacket packet, FriendlyByteBuf buf) {
        buf.m_130064_(packet.pos);
        buf.m_130070_(packet.blockName);
        buf.m_130130_(packet.radius);
        buf.m_130130_(packet.captureTimeSeconds);
        buf.m_130130_(packet.cooldownSeconds);
        buf.m_130130_(packet.minPlayers);
        buf.m_130070_(packet.announcementMessage);
        buf.writeBoolean(packet.enabled);
        buf.m_130130_(packet.rewardItems.size());
        for (String item : packet.rewardItems) {
            buf.m_130070_(item);
        }
        buf.writeByte(encodeOverride(packet.counterKothOverride));
    }

    public static SaveKOTHConfigPacket decode(FriendlyByteBuf buf) {
        BlockPos pos = buf.m_130135_();
        String blockName = buf.m_130277_();
        int radius = buf.m_130242_();
        int captureTime = buf.m_130242_();
        int cooldown = buf.m_130242_();
        int minPlayers = buf.m_130242_();
        String announcement = buf.m_130277_();
        boolean enabled = buf.readBoolean();

        int rewardCount = buf.m_130242_();
        List<String> rewards = new ArrayList<>();
        for (int i = 0; i < rewardCount; i++) {
            rewards.add(buf.m_130277_());
        }
        // The override byte is the last field on the wire, after the variable-length reward list.
        Boolean override = decodeOverride(buf.readByte());

        return new SaveKOTHConfigPacket(pos, blockName, radius, captureTime, cooldown, minPlayers, announcement, enabled, rewards, override);
    }

    public static void handle(SaveKOTHConfigPacket packet, Supplier<NetworkEvent.Context> ctxSupplier) {
        NetworkEvent.Context ctx = ctxSupplier.get();
        // All checks and writes run inside the queued task on the server's main thread, where the
        // world can be read and changed.
        ctx.enqueueWork(() -> {
            ServerPlayer player = ctx.getSender();
            // Requires permission level 2, the same level the /roth command demands, since the
            // values come from a client. A missing sender or a lower level drops the packet
            // silently.
            if (player == null || !player.m_20310_(2)) return;

            BlockEntity be = player.m_9236_().m_7702_(packet.pos);
            // A position that holds no KOTHBlockEntity is ignored with no reply to the sender.
            if (!(be instanceof KOTHBlockEntity koth)) return;

            // Values are clamped, not rejected: a blank name becomes KOTH Block, a radius of 0
            // becomes 1 and a capture time of -3 becomes 1. A cooldown of -5 becomes 0, and 0
            // minimum players becomes 1.
            koth.setBlockName(packet.blockName.isBlank() ? "KOTH Block" : packet.blockName);
            koth.setRadius(Math.max(1, packet.radius));
            koth.setCaptureTimeSeconds(Math.max(1, packet.captureTimeSeconds));
            koth.setCooldownSeconds(Math.max(0, packet.cooldownSeconds));
            koth.setMinPlayers(Math.max(1, packet.minPlayers));
            koth.setAnnouncementMessage(packet.announcementMessage);
            koth.setEnabled(packet.enabled);
            // The reward list is replaced in place, so the entity keeps its own list object. An
            // empty incoming list clears all rewards.
            koth.getRewardItems().clear();
            koth.getRewardItems().addAll(packet.rewardItems);
            koth.setCounterKothOverride(packet.counterKothOverride);

            player.m_213846_(RothText.body("KOTH block config saved."));
        });
        ctx.setPacketHandled(true);
    }
}
