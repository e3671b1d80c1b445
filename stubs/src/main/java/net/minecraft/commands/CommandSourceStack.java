// Stand-in for Minecraft's CommandSourceStack, not the real game class: a player or the console.
package net.minecraft.commands;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.function.Supplier;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.server.level.ServerPlayer;

public class CommandSourceStack {

    private final ServerPlayer player;
    private final int permissionLevel;

    /** A player's source, or the console's when player is null. */
    public CommandSourceStack(ServerPlayer player, int permissionLevel) {
        this.player = player;
        this.permissionLevel = permissionLevel;
    }

    public boolean m_6761_(int level) { return permissionLevel >= level; } // hasPermission

    public ServerPlayer m_81375_() throws CommandSyntaxException { // getPlayerOrException
        if (player == null) throw new CommandSyntaxException("A player is required to run this command here");
        return player;
    }

    /**
     * broadcastToOps is ignored here; Minecraft also tells the other operators when it is true.
     */
    public void m_288197_(Supplier<Component> message, boolean broadcastToOps) { // sendSuccess
        send(message.get());
    }

    public void m_81352_(Component message) { // sendFailure
        // The message is flattened to plain text here; Minecraft keeps the component's own styling
        // and colours it red.
        send(Component.m_237113_(message.getString()).m_6270_(Style.f_131099_.m_131140_(ChatFormatting.RED)));
    }

    private void send(Component message) {
        if (player != null) {
            player.m_213846_(message);
        } else {
            System.out.println("[Server] " + message.getString());
        }
    }
}
