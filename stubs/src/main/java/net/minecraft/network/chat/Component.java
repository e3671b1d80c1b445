// Stand-in for Minecraft's Component, not the real game class: a literal text with one style.
package net.minecraft.network.chat;

public class Component {

    private final String text;
    protected Style style = Style.f_131099_;

    protected Component(String text) {
        this.text = text;
    }

    public static MutableComponent m_237113_(String text) { return new MutableComponent(text); } // literal

    public String getString() { return text; }

    public Style getStyle() { return style; }
}
