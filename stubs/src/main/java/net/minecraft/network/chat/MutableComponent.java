// Stand-in for Minecraft's MutableComponent, not the real game class.
package net.minecraft.network.chat;

public class MutableComponent extends Component {

    MutableComponent(String text) {
        super(text);
    }

    public MutableComponent m_6270_(Style style) { // setStyle
        this.style = style;
        return this;
    }
}
