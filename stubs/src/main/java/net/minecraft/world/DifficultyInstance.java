// Stand-in for Minecraft's DifficultyInstance, not the real game class.
package net.minecraft.world;

public class DifficultyInstance {
}
