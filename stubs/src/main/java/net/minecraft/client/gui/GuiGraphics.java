// Stand-in for Minecraft's GuiGraphics, not the real game class: it keeps the strings drawn.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;

public class GuiGraphics {

    public final List<String> strings = new ArrayList<>();

    /**
     * Only the text is kept; font, position and color are ignored, unlike Minecraft, which draws
     * it.
     */
    public void m_280653_(Font font, Component text, int x, int y, int color) { // drawCenteredString
        strings.add(text.getString());
    }
}
