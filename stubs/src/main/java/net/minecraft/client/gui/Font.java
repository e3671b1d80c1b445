// Stand-in for Minecraft's Font, not the real game class: nothing is measured or drawn.
package net.minecraft.client.gui;

public class Font {
}
