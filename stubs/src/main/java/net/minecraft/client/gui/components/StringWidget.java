// Stand-in for Minecraft's StringWidget, not the real game class.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;

public class StringWidget extends AbstractWidget {

    public StringWidget(int x, int y, int width, int height, Component text, Font font) {
        super(x, y, width, height, text);
    }
}
