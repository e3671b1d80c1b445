package com.obbelix.roth.capture;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

import org.joml.Vector3f;

/**
 * Renders the KOTH capture radius using particle ring formations.
 */
public final class RadiusVisualizer {

    private static final DustParticleOptions GOLD_DUST = new DustParticleOptions(new Vector3f(1.0f, 0.84f, 0.0f), 1.4f);
    private static final int POINTS_ON_RING = 48;

    /** Show the capture radius ring to the given player. */
    public static void showRadius(ServerPlayer player, BlockPos center, double radius) {
        // We need a ServerLevel context — use the player's level
        if (!(player.m_9236_() instanceof ServerLevel level)) return;

        // A full-size ring at center Y, plus smaller rings above and below
        drawRing(level, player, center, radius, 0.0);
        drawRing(level, player, center, radius * 0.7, radius * 0.6);
        drawRing(level, player, center, radius * 0.7, -radius * 0.6);
    }

    private static void drawRing(ServerLevel level, ServerPlayer player,
                                 BlockPos center, double ringRadius, double yOffset) {
        for (int i = 0; i < POINTS_ON_RING; i++) {
            double angle = (2 * Math.PI * i) / POINTS_ON_RING;
            double dx = ringRadius * Math.cos(angle);
            double dz = ringRadius * Math.sin(angle);
            double px = center.m_123341_() + 0.5 + dx;
            double py = center.m_123342_() + 0.5 + yOffset;
            double pz = center.m_123343_() + 0.5 + dz;
            // Send particle only to the requesting player
            level.m_8624_(player, GOLD_DUST, false, px, py, pz, 1, 0, 0, 0, 0);
        }
    }

    private RadiusVisualizer() {}
}
