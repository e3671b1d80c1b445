// Stand-in for Minecraft's DustParticleOptions, not the real game class.
package net.minecraft.core.particles;

import org.joml.Vector3f;

public record DustParticleOptions(Vector3f color, float scale) {
}
