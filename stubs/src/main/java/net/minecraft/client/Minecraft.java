// Stand-in for Minecraft's client, not the real game class: one client, played as a ServerPlayer the host names.
package net.minecraft.client;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.server.level.ServerPlayer;

public class Minecraft {

    private static final Minecraft INSTANCE = new Minecraft();

    public ServerPlayer player;
    public Screen screen;

    public static Minecraft m_91087_() { return INSTANCE; } // getInstance

    public void execute(Runnable task) { task.run(); }

    /** setScreen: the new screen is sized to a 960 x 540 GUI and initialised; null closes it. */
    public void m_91152_(Screen screen) {
        this.screen = screen;
        if (screen != null) screen.init(this, 960, 540);
    }
}
