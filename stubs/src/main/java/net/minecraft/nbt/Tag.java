// Stand-in for Minecraft's NBT Tag, not the real game class.
package net.minecraft.nbt;

public interface Tag {
}
