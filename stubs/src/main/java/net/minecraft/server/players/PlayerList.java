// Stand-in for Minecraft's PlayerList, not the real game class.
package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class PlayerList {

    private final List<ServerPlayer> players = new ArrayList<>();

    /** broadcastSystemMessage: every player gets it, and the server log prints it. */
    public void m_240416_(Component message, boolean overlay) {
        System.out.println("[Broadcast] " + message.getString());
        for (ServerPlayer player : players) {
            // The overlay flag is ignored, unlike Minecraft, which shows overlay messages above
            // the hotbar.
            player.messages.add(message);
        }
    }

    /** Logs the player in: it joins its level and PlayerLoggedInEvent is posted. */
    public void placeNewPlayer(ServerPlayer player) {
        players.add(player);
        player.serverLevel().m_7967_(player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
    }
}
