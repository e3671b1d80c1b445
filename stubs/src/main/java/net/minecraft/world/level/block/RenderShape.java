// Stand-in for Minecraft's RenderShape, not the real game class.
package net.minecraft.world.level.block;

public enum RenderShape {
    MODEL
}
