// Stand-in for Minecraft's AbstractWidget, not the real game class: bounds and a message.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget {

    public int x, y, width, height;
    private Component message;

    protected AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public Component getMessage() { return message; }

    public void m_93666_(Component message) { this.message = message; } // setMessage

    /** Draws the widget's text. */
    public void render(GuiGraphics graphics) {
        graphics.m_280653_(null, message, x + width / 2, y, 0xFFFFFF);
    }
}
