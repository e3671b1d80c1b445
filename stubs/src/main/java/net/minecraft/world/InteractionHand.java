// Stand-in for Minecraft's InteractionHand, not the real game class.
package net.minecraft.world;

public enum InteractionHand {
    MAIN_HAND
}
