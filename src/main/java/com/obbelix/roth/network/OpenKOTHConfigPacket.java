/*
 * Sends one KOTH block's editable settings from the server to a single player so their client can
 * open that block's config screen pre-filled. sendTo reads each value from the KOTHBlockEntity,
 * and encode and decode turn the values into a fixed field sequence. handle passes the decoded
 * values to KOTHConfigScreenOpener on the client's main thread. The field list and wire layout are
 * identical to those of SaveKOTHConfigPacket.
 */
package com.obbelix.roth.network;

import com.obbelix.roth.block.KOTHBlockEntity;
import com.obbelix.roth.client.gui.KOTHConfigScreenOpener;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class OpenKOTHConfigPacket {

    private final BlockPos pos;
    private final String blockName;
    private final int radius;
    private final int captureTimeSeconds;
    private final int cooldownSeconds;
    private final int minPlayers;
    private final String announcementMessage;
    private final boolean enabled;
    private final List<String> rewardItems;
    /**
     * Tri-state: null means no per-block override, while true or false forces the setting. It
     * travels as one byte instead of a boolean so the null case survives.
     */
    private final Boolean counterKothOverride;

    public OpenKOTHConfigPacket(BlockPos pos, String blockName, int radius,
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
     * The reward list is copied into a new ArrayList, so the packet does not hold the entity's own
     * list object.
     */
    public static void sendTo(ServerPlayer player, KOTHBlockEntity entity) {
        RothNetwork.CHANNEL.send(
                PacketDistributor.PLAYER.with(() -> player),
                new OpenKOTHConfigPacket(
                        entity.m_58899_(),
                        entity.getBlockName(),
                        entity.getRadius(),
                        entity.getCaptureTimeSeconds(),
                        entity.getCooldownSeconds(),
                        entity.getMinPlayers(),
                        entity.getAnnouncementMessage(),
                        entity.isEnabled(),
                        new ArrayList<>(entity.getRewardItems()),
                        entity.getCounterKothOverride()
                )
        );
    }

    /**
     * Maps null to 0, true to 1 and false to 2, and decodeOverride reverses the mapping. For
     * example, false is written as 2 and read back as false.
     */
    private static byte encodeOverride(Boolean v) {
        if (v == null) return 0;
        return (byte) (v ? 1 : 2);
    }

    private static Boolean decodeOverride(byte b) {
        // Any byte other than 1 or 2, including 0, decodes to null, so an unknown value means no
        // override.
        return switch (b) {
            case 1 -> true;
            case 2 -> false;
            default -> null;
        };
    }

    /**
     * The field order here is the wire format, and decode must read fields in exactly this order.
     * Integers go out as varints, strings with a length prefix, and the reward list is preceded by
     * its count.
     */
    public static void encode(OpenKOTHConfigPacket packet, FriendlyByteBuf buf) {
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

    public static OpenKOTHConfigPacket decode(FriendlyByteBuf buf) {
        BlockPos pos = buf.m_130135_();
        String blockName = buf.m_130277_();
        int radius = buf.m_130242_();
        int captureTime = buf.m_130242_();
        int cooldown = buf.m_130242_();
        int minPlayers = buf.m_130242_();
        String announcement = buf.m_130277_();
        boolean enabled = buf.readBoolean();

        // The count is taken straight from the buffer. A count of zero gives an empty reward list.
        int rewardCount = buf.m_130242_();
        List<String> rewards = new ArrayList<>();
        for (int i = 0; i < rewardCount; i++) {
            rewards.add(buf.m_130277_());
        }
        Boolean override = decodeOverride(buf.readByte());

        return new OpenKOTHConfigPacket(pos, blockName, radius, captureTime, cooldown, minPlayers, announcement, enabled, rewards, override);
    }

    public static void handle(OpenKOTHConfigPacket packet, Supplier<NetworkEvent.Context> ctxSupplier) {
        NetworkEvent.Context ctx = ctxSupplier.get();
        // The decoded values are passed unchanged to the screen opener, which runs on the client's
        // main thread through enqueueWork.
        ctx.enqueueWork(() ->
                KOTHConfigScreenOpener.open(
                        packet.pos, packet.blockName, packet.radius,
                        packet.captureTimeSeconds, packet.cooldownSeconds,
                        packet.minPlayers, packet.announcementMessage,
                        packet.enabled, packet.rewardItems, packet.counterKothOverride
                )
        );
        ctx.setPacketHandled(true);
    }
}
