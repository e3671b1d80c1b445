// Stand-in for Minecraft's Screen, not the real game class.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;

public class Screen {

    protected final Component f_96539_; // title
    protected Minecraft minecraft;
    protected Font f_96547_; // font
    protected int f_96543_; // width
    protected int height;
    public final List<AbstractWidget> renderables = new ArrayList<>();

    protected Screen(Component title) {
        this.f_96539_ = title;
    }

    public void init(Minecraft minecraft, int width, int height) {
        this.minecraft = minecraft;
        // Each init makes a new Font here, while Minecraft's Screen takes the client's shared
        // font.
        this.f_96547_ = new Font();
        this.f_96543_ = width;
        this.height = height;
        renderables.clear();
        m_7856_();
    }

    protected void m_7856_() { // init
    }

    /**
     * The widget is only drawn here; Minecraft also adds it to the screen's children so it gets
     * input.
     */
    protected <T extends AbstractWidget> T m_142416_(T widget) { // addRenderableWidget
        renderables.add(widget);
        return widget;
    }

    public void m_7379_() { minecraft.m_91152_(null); } // onClose

    public boolean m_7043_() { return true; } // isPauseScreen

    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) { // render
        for (AbstractWidget widget : renderables) {
            widget.render(graphics);
        }
    }

    public void m_280273_(GuiGraphics graphics) { // renderBackground: no background to draw
    }
}
