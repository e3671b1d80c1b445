// Stand-in for Minecraft's MobSpawnType, not the real game class.
package net.minecraft.world.entity;

public enum MobSpawnType {
    EVENT
}
