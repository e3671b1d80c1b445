// Stand-in for Minecraft's MinecraftServer, not the real game class: one level, ticks and commands.
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.Map;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;

public class MinecraftServer {

    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
    private final PlayerList playerList = new PlayerList();
    private final ServerLevel level;
    private int tickCount;

    /** Starts a server whose level's data storage opens on the saved data given (empty for a new world). */
    public MinecraftServer(Map<String, CompoundTag> savedData) {
        level = new ServerLevel(this, savedData);
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
    }

    public int m_129921_() { return tickCount; } // getTickCount

    public PlayerList m_6846_() { return playerList; } // getPlayerList

    public ServerLevel m_129783_() { return level; } // overworld

    public void tickServer() {
        tickCount++;
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START, this));
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, this));
    }

    /** Runs a command typed by the source, with or without its leading slash; a syntax error goes back as a failure. */
    public int performCommand(CommandSourceStack source, String command) {
        try {
            return dispatcher.execute(command.startsWith("/") ? command.substring(1) : command, source);
        } catch (CommandSyntaxException e) {
            source.m_81352_(Component.m_237113_(e.getMessage()));
            return 0;
        }
    }

    public CommandSourceStack createCommandSourceStack() {
        return new CommandSourceStack(null, 4);
    }

    /** Stops the server: its level's block entities are removed as their chunks unload. */
    public void stopServer() {
        // Nothing is saved here, unlike Minecraft, which saves levels and players while stopping.
        level.unloadAll();
    }
}
