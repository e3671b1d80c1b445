package com.obbelix.roth.capture;

import com.obbelix.roth.RothConfig;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import org.joml.Vector3f;

/**
 * Renders the KOTH capture radius using particle ring formations.
 */
public final class RadiusVisualizer {

    private static final DustParticleOptions GOLD_DUST = new DustParticleOptions(new Vector3f(1.0f, 0.84f, 0.0f), 1.4f);
    private static final int POINTS_ON_RING = 48;
    private static final int REDRAW_INTERVAL_TICKS = 10;

    /** A preview still being shown: drawn again every REDRAW_INTERVAL_TICKS until its ticks run out. */
    private record Preview(ServerPlayer player, BlockPos center, double radius, int ticksLeft) {}

    /**
     * Each entry stays until its ticksLeft reaches zero. Records are immutable, so the countdown
     * replaces entries rather than changing them.
     */
    private static final List<Preview> PREVIEWS = new ArrayList<>();

    /** Show the capture radius ring to the given player, for visuals.radiusVisualDurationTicks. */
    public static void showRadius(ServerPlayer player, BlockPos center, double radius) {
        // The ring is drawn at once, then redrawn from the tick handler. A duration of 1 or less
        // is removed on the next END tick with no redraw.
        PREVIEWS.add(new Preview(player, center, radius, RothConfig.radiusVisualDurationTicks.get()));
        drawRings(player, center, radius);
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        // Only the END phase counts, so each preview loses exactly one tick per server tick.
        if (event.phase != TickEvent.Phase.END) return;
        PREVIEWS.replaceAll(p -> new Preview(p.player(), p.center(), p.radius(), p.ticksLeft() - 1));
        // Removal comes before drawing. With duration 100, redraws happen at ticksLeft 90, 80 …
        // 10, and the entry leaves at 0 with no final draw.
        PREVIEWS.removeIf(p -> p.ticksLeft() <= 0);
        for (Preview p : PREVIEWS) {
            if (p.ticksLeft() % REDRAW_INTERVAL_TICKS == 0) drawRings(p.player(), p.center(), p.radius());
        }
    }

    private static void drawRings(ServerPlayer player, BlockPos center, double radius) {
        // We need a ServerLevel context — use the player's level
        if (!(player.m_9236_() instanceof ServerLevel level)) return;

        // A full-size ring at center Y, plus smaller rings above and below
        drawRing(level, player, center, radius, 0.0);
        // Side rings are smaller and offset vertically; radius 10 gives rings of radius 7 at 6
        // blocks above and below.
        drawRing(level, player, center, radius * 0.7, radius * 0.6);
        drawRing(level, player, center, radius * 0.7, -radius * 0.6);
    }

    private static void drawRing(ServerLevel level, ServerPlayer player,
                                 BlockPos center, double ringRadius, double yOffset) {
        for (int i = 0; i < POINTS_ON_RING; i++) {
            // With 48 points, neighbouring particles sit 7.5 degrees apart whatever the radius, so
            // bigger rings look sparser.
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
