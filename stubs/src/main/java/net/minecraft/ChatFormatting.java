// Stand-in for Minecraft's ChatFormatting, not the real game class.
package net.minecraft;

public enum ChatFormatting {
    GOLD,
    WHITE,
    RED
}
