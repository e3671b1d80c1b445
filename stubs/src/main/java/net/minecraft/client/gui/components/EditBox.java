// Stand-in for Minecraft's EditBox, not the real game class: it holds 32 characters until its max length is raised.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {

    private String value = "";
    private int maxLength = 32;

    public EditBox(Font font, int x, int y, int width, int height, Component name) {
        super(x, y, width, height, name);
    }

    public void m_94144_(String value) { // setValue
        this.value = value.length() > maxLength ? value.substring(0, maxLength) : value;
    }

    public void m_94199_(int maxLength) { // setMaxLength
        this.maxLength = maxLength;
        m_94144_(value);
    }

    public String m_94155_() { return value; } // getValue

    @Override
    public void render(GuiGraphics graphics) {
        graphics.m_280653_(null, Component.m_237113_(value), x + width / 2, y, 0xE0E0E0);
    }
}
