/*
 * Each test starts with startServer, whose steps run in a fixed order. It loads the mods, restores
 * the config from the defaults snapshot and closes any client screen. Then it builds a new server
 * and stores its first level in the fields tests use. The helpers act on that server: placing
 * blocks, logging players in, ticking, reading chat, running commands and finding client screen
 * widgets by their text.
 */
package com.obbelix.roth;

import com.obbelix.roth.block.KOTHBlockEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.scores.PlayerTeam;
import net.minecraftforge.fml.ModLoader;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

/**
 * Shared test host: loads ROTH through the stand-in loader once, and gives each test a fresh server
 * with one level, the config at its defaults, and helpers for players, ticks, commands and screens.
 */
public abstract class RothTestHost {

    /**
     * A snapshot of every config value, taken on the first setup before any test has changed one.
     * It is static so it outlives each test instance, and it is reapplied every time so one test's
     * settings never carry into the next.
     */
    private static Map<String, String> defaults;

    protected MinecraftServer server;
    protected ServerLevel level;
    /**
     * Teams by name for the current test, so logins given the same team name join one PlayerTeam.
     */
    private final Map<String, PlayerTeam> teams = new HashMap<>();

    @BeforeEach
    void startServer() throws Exception {
        ModLoader.loadMods();
        if (defaults == null) defaults = RothConfigBridge.snapshotAll();
        RothConfigBridge.applyAll(defaults);
        // Closes a screen an earlier test left open, so widget lookups only see screens opened in
        // this test.
        Minecraft.m_91087_().m_91152_(null);
        server = new MinecraftServer(new HashMap<>());
        level = server.m_129783_();
    }

    @AfterEach
    void stopServer() {
        server.stopServer();
    }

    protected KOTHBlockEntity placeKoth(BlockPos pos) {
        level.setBlock(pos, ModRegistry.KOTH_BLOCK.get().defaultBlockState());
        // Placing the block creates its block entity, which is read back from the same position.
        return (KOTHBlockEntity) level.m_7702_(pos);
    }

    /** Logs a player in at pos, on the team named (none when null); level 2 makes an operator. */
    protected ServerPlayer login(String name, int permissionLevel, String team, BlockPos pos) {
        ServerPlayer player = new ServerPlayer(level, name, permissionLevel);
        // Centres the player on pos in x and z, keeping y as given.
        player.m_6027_(pos.x() + 0.5, pos.y(), pos.z() + 0.5);
        if (team != null) player.setTeam(teams.computeIfAbsent(team, PlayerTeam::new));
        server.m_6846_().placeNewPlayer(player);
        return player;
    }

    /** Logs in the player the stand-in client plays. */
    protected ServerPlayer loginClient(String name, int permissionLevel, BlockPos pos) {
        ServerPlayer player = login(name, permissionLevel, null, pos);
        // Makes this player the client's player, so packets the client sends, through sendToServer
        // or a screen's save, act as them.
        Minecraft.m_91087_().player = player;
        return player;
    }

    protected void tick(int ticks) {
        for (int i = 0; i < ticks; i++) server.tickServer();
    }

    protected static List<String> chat(ServerPlayer player) {
        // The plain text of each message the player has received, in list order.
        return player.messages.stream().map(Component::getString).toList();
    }

    protected void run(ServerPlayer player, String command) {
        server.performCommand(player.createCommandSourceStack(), command);
    }

    protected static EditBox box(String name) {
        return (EditBox) widget(name);
    }

    protected static void press(String label) {
        ((Button) widget(label)).onPress();
    }

    private static AbstractWidget widget(String message) {
        // Returns the first widget on the client's current screen whose message text equals the
        // string. It throws NoSuchElementException when none matches, and a screen must be open.
        return Minecraft.m_91087_().screen.renderables.stream()
                .filter(w -> w.getMessage().getString().equals(message)).findFirst().orElseThrow();
    }
}
