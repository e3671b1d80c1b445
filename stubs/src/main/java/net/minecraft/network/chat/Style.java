// Stand-in for Minecraft's Style, not the real game class.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public record Style(ChatFormatting color, boolean bold) {

    public static final Style f_131099_ = new Style(null, false); // EMPTY

    public Style m_131140_(ChatFormatting color) { return new Style(color, bold); } // withColor

    public Style m_131136_(Boolean bold) { return new Style(color, bold); } // withBold
}
