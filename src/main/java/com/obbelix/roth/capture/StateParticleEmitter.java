/*
 * Emits one colored dust particle at a randomly jittered point above a KOTH block to show its
 * state: green for IDLE, yellow for COOLDOWN, and red for the other four states. Each call sends
 * exactly one particle.
 */
package com.obbelix.roth.capture;

import com.obbelix.roth.block.KOTHBlockEntity;

import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.server.level.ServerLevel;

import org.joml.Vector3f;

/**
 * Emits state-colored particles from KOTH block positions.
 * IDLE = green, CAPTURING/CONTESTED/PAUSED_BELOW_MIN/PILLAGER_WAVE = red, COOLDOWN = yellow.
 */
public final class StateParticleEmitter {

    private static final DustParticleOptions GREEN = new DustParticleOptions(new Vector3f(0.2f, 0.9f, 0.2f), 1.0f);
    private static final DustParticleOptions RED = new DustParticleOptions(new Vector3f(0.9f, 0.15f, 0.15f), 1.0f);
    private static final DustParticleOptions YELLOW = new DustParticleOptions(new Vector3f(0.95f, 0.85f, 0.1f), 1.0f);
    private static final Random RANDOM = new Random();

    public static void emit(ServerLevel level, KOTHBlockEntity entity) {
        // The switch expression has no default, so it must name every state constant; adding a new
        // state without adding it here stops compilation.
        DustParticleOptions color = switch (entity.getState()) {
            case IDLE -> GREEN;
            case CAPTURING, CONTESTED, PAUSED_BELOW_MIN, PILLAGER_WAVE -> RED;
            case COOLDOWN -> YELLOW;
        };

        BlockPos pos = entity.m_58899_();
        // Emit a single particle just above the block
        double offsetX = (RANDOM.nextDouble() - 0.5) * 0.6;
        double offsetY = 1.1 + RANDOM.nextDouble() * 0.4;
        double offsetZ = (RANDOM.nextDouble() - 0.5) * 0.6;
        double x = pos.m_123341_() + 0.5 + offsetX;
        double y = pos.m_123342_() + offsetY;
        double z = pos.m_123343_() + 0.5 + offsetZ;

        // A count of 1 is passed, so each call adds one particle.
        level.m_8767_(color, x, y, z, 1, 0, 0.02, 0, 0);
    }

    private StateParticleEmitter() {}
}
