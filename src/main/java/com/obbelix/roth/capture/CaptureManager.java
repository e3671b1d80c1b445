/*
 * Drives every registered hill block through its capture states on a fixed five-tick cadence.
 * onServerTick keeps only the END phase, every fifth value of m_129921_() and the global switch,
 * then hands each KOTHBlockRegistry entry to tickBlock. tickBlock counts down cooldowns, groups
 * the entities inside the zone by team, and picks one branch: wave in progress, empty zone,
 * several teams, too few players, or normal progress. maybeTriggerCounterKoth runs on the
 * uncontested branches to start illager waves. complete pays out rewards, announces the capture
 * and starts the cooldown.
 */
package com.obbelix.roth.capture;

import com.obbelix.roth.RothConfig;
import com.obbelix.roth.block.KOTHBlockEntity;
import com.obbelix.roth.util.KOTHTeamUtil;
import com.obbelix.roth.util.RothText;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.scores.PlayerTeam;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class CaptureManager {

    /**
     * Each visit adds this many ticks to the cooldown, progress, uncontested and announce
     * counters, matching the modulo gate that spaces visits this far apart.
     */
    private static final int CHECK_INTERVAL_TICKS = 5;

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        // Skips all but every fifth value, e.g. 100 and 105 pass while 101 to 104 return.
        if (event.getServer().m_129921_() % CHECK_INTERVAL_TICKS != 0) return;
        if (!RothConfig.globalEnabled.get()) return;

        for (KOTHBlockEntity be : KOTHBlockRegistry.getAll()) {
            tickBlock(be);
        }
    }

    /**
     * Branch order matters here. COOLDOWN returns before any entity query, and PILLAGER_WAVE is
     * handled before the generic empty and contested checks. In this method a wave ends only when
     * the zone empties, a second team arrives, or every tracked mob is gone.
     */
    private static void tickBlock(KOTHBlockEntity be) {
        if (!be.isEnabled()) return;
        if (be.m_58904_() == null || !(be.m_58904_() instanceof ServerLevel level)) return;

        // Cooldown ends on the visit that brings it to 0 or below, e.g. 6000 ticks take 1200
        // visits. The zone is not inspected meanwhile, so nobody can capture or contest the block.
        if (be.getState() == KOTHBlockEntity.CaptureState.COOLDOWN) {
            int remaining = be.getCooldownRemainingTicks() - CHECK_INTERVAL_TICKS;
            if (remaining <= 0) {
                be.setCooldownRemainingTicks(0);
                be.setState(KOTHBlockEntity.CaptureState.IDLE);
            } else {
                be.setCooldownRemainingTicks(remaining);
            }
            StateParticleEmitter.emit(level, be);
            return;
        }

        BlockPos pos = be.m_58899_();
        double r = be.getRadius();
        // The box only prefilters. The loop below drops entities whose m_5647_() is null and keeps
        // only those that pass m_123314_(pos, r).
        AABB box = new AABB(pos).m_82400_(r);

        List<Entity> raw = level.m_45933_(null, box);
        List<Entity> entitiesInZone = new ArrayList<>();
        for (Entity e : raw) {
            if (e.m_5647_() != null && e.m_20183_().m_123314_(pos, r)) {
                entitiesInZone.add(e);
            }
        }

        // Every branch below depends on the number of teams in this map: none, one, or more than
        // one.
        Map<PlayerTeam, KOTHTeamUtil.TeamPresence> presence = KOTHTeamUtil.groupByTeam(entitiesInZone);

        // ---- PILLAGER_WAVE state handling ----
        if (be.getState() == KOTHBlockEntity.CaptureState.PILLAGER_WAVE) {
            if (presence.isEmpty()) {
                be.setState(KOTHBlockEntity.CaptureState.IDLE);
                be.setProgressTicks(0);
                be.setControllingTeamName(null);
                be.setUncontestedTicks(0);
                be.setTicksSinceLastWave(0);
                StateParticleEmitter.emit(level, be);
                return;
            }
            // A second team replaces the wave state with CONTESTED and restarts both counter-KOTH
            // counters.
            if (presence.size() > 1) {
                be.setState(KOTHBlockEntity.CaptureState.CONTESTED);
                be.setControllingTeamName(null);
                be.setUncontestedTicks(0);
                be.setTicksSinceLastWave(0);
                StateParticleEmitter.emit(level, be);
                return;
            }
            // Single team present — check if wave is cleared
            be.getActivePillagers().removeIf(uuid -> {
                Entity pe = level.m_8791_(uuid);
                return pe == null || !pe.m_6084_();
            });
            boolean waveCleared = be.getActivePillagers().isEmpty();
            if (waveCleared) {
                int timeoutTicks = RothConfig.counterKOTHTimeoutSeconds.get() * 20;
                int waveTicks    = RothConfig.counterKOTHWaveIntervalSeconds.get() * 20;
                // Presets uncontested time so the next wave comes one wave interval later instead
                // of after a full timeout. For example, a 120s timeout and a 60s interval give
                // 2400 − 1200 = 1200 ticks already elapsed; an interval longer than the timeout
                // clamps this to 0.
                be.setUncontestedTicks(Math.max(0, timeoutTicks - waveTicks));
                be.setState(KOTHBlockEntity.CaptureState.CAPTURING);
                // The lone team becomes controller, but progressTicks is untouched, so capture
                // resumes from where it stood when the wave began.
                be.setControllingTeamName(presence.values().iterator().next().team().m_5758_());
                StateParticleEmitter.emit(level, be);
            } else {
                StateParticleEmitter.emit(level, be);
            }
            return;
        }

        // ---- No players in zone ----
        if (presence.isEmpty()) {
            // Resets only when progress or a non-idle state exists, so an idle, empty zone skips
            // these setters.
            if (be.getProgressTicks() > 0 || be.getState() != KOTHBlockEntity.CaptureState.IDLE) {
                be.setProgressTicks(0);
                be.setControllingTeamName(null);
                be.setState(KOTHBlockEntity.CaptureState.IDLE);
                be.setCountdownWarningGiven(false);
                be.setTicksSinceLastCountdownAnnounce(0);
            }
            // An empty zone still accumulates counter-KOTH time, so an unattended hill can start a
            // wave.
            if (maybeTriggerCounterKoth(level, be)) return;
            StateParticleEmitter.emit(level, be);
            return;
        }

        // Contesting freezes progress without clearing it and zeroes uncontested time, so no wave
        // starts while several teams share the zone.
        if (presence.size() > 1) {
            be.setState(KOTHBlockEntity.CaptureState.CONTESTED);
            be.setControllingTeamName(null);
            be.setUncontestedTicks(0);
            StateParticleEmitter.emit(level, be);
            return;
        }

        KOTHTeamUtil.TeamPresence singleTeam = presence.values().iterator().next();
        PlayerTeam team = singleTeam.team();
        int playerCount = singleTeam.totalCount();

        // Below minPlayers the lone team is recorded as controller but progress does not advance;
        // counter-KOTH time still accrues.
        if (playerCount < be.getMinPlayers()) {
            be.setState(KOTHBlockEntity.CaptureState.PAUSED_BELOW_MIN);
            be.setControllingTeamName(team.m_5758_());
            if (maybeTriggerCounterKoth(level, be)) return;
            StateParticleEmitter.emit(level, be);
            return;
        }

        // Normal capture progression
        boolean wasIdle = be.getState() != KOTHBlockEntity.CaptureState.CAPTURING;
        be.setState(KOTHBlockEntity.CaptureState.CAPTURING);
        be.setControllingTeamName(team.m_5758_());
        // Returning here when a wave triggers skips this visit's progress and announcements.
        if (maybeTriggerCounterKoth(level, be)) return;
        StateParticleEmitter.emit(level, be);

        // Start-of-capture announcement
        if (wasIdle && be.getProgressTicks() == 0) {
            be.setCountdownWarningGiven(false);
            be.setTicksSinceLastCountdownAnnounce(0);
            if (RothConfig.announceCaptureStart.get()) {
                String startMsg = team.m_5758_() + " has started capturing " + be.getBlockName() + "!";
                level.m_7654_().m_6846_().m_240416_(RothText.body(startMsg), false);
            }
        }

        // Team speed scaling: extra players on the capturing team accelerate progress
        int progressDelta = CHECK_INTERVAL_TICKS;
        if (RothConfig.teamSpeedScaling.get() && playerCount > 1) {
            int extraPlayers = playerCount - 1;
            double multiplier = 1.0 + (extraPlayers * RothConfig.teamSpeedScalingPerExtraPlayer.get());
            // Example: 3 players at 0.5 per extra player give 1 + 2 × 0.5 = 2.0, so round(5 × 2.0)
            // = 10 ticks per visit; a lone player adds 5.
            progressDelta = (int) Math.round(CHECK_INTERVAL_TICKS * multiplier);
        }

        int newProgress = be.getProgressTicks() + progressDelta;

        // 10-second warning (one-time)
        final int TEN_SECONDS_TICKS = 200;
        // Fires once per capture, on the first visit that leaves between 1 and 200 ticks to go,
        // e.g. capture length 1200 with newProgress 1000.
        if (RothConfig.announceCountdownWarning.get()
                && !be.isCountdownWarningGiven()
                && newProgress < be.getCaptureTimeTicks()
                && (be.getCaptureTimeTicks() - newProgress) <= TEN_SECONDS_TICKS) {
            be.setCountdownWarningGiven(true);
            String warnMsg = be.getBlockName() + " will be captured by " + team.m_5758_() + " in 10 seconds!";
            level.m_7654_().m_6846_().m_240416_(RothText.header(warnMsg), false);
        }

        // Periodic countdown announcements
        if (RothConfig.periodicCountdownEnabled.get() && newProgress < be.getCaptureTimeTicks()) {
            // The counter grows by 5 per visit and resets to 0 on reaching the interval, e.g. a
            // 30s interval (600 ticks) announces every 120 visits. Remaining seconds are
            // truncated.
            int ticksSinceLastAnnounce = be.getTicksSinceLastCountdownAnnounce() + CHECK_INTERVAL_TICKS;
            int intervalTicks = RothConfig.periodicCountdownIntervalSeconds.get() * 20;
            if (ticksSinceLastAnnounce >= intervalTicks) {
                be.setTicksSinceLastCountdownAnnounce(0);
                int secondsRemaining = (be.getCaptureTimeTicks() - newProgress) / 20;
                String countdownMsg = be.getBlockName() + ": " + secondsRemaining + " seconds remaining until " + team.m_5758_() + " captures it.";
                level.m_7654_().m_6846_().m_240416_(RothText.body(countdownMsg), false);
            } else {
                be.setTicksSinceLastCountdownAnnounce(ticksSinceLastAnnounce);
            }
        }

        // Capture complete
        if (newProgress >= be.getCaptureTimeTicks()) {
            complete(level, be, team, singleTeam.players());
        } else {
            be.setProgressTicks(newProgress);
        }
    }

    /**
     * Called every CHECK_INTERVAL_TICKS during uncontested states.
     * Accumulates uncontested time and, when the threshold is reached,
     * stops capture progress and transitions to PILLAGER_WAVE.
     * Returns true if the block transitioned into PILLAGER_WAVE.
     */
    private static boolean maybeTriggerCounterKoth(ServerLevel level, KOTHBlockEntity be) {
        // When counter-KOTH is off for this block, the counter is zeroed, so turning it on later
        // starts the count from nothing.
        if (!be.isCounterKothEffectivelyEnabled()) {
            be.setUncontestedTicks(0);
            return false;
        }

        int newElapsed = be.getUncontestedTicks() + CHECK_INTERVAL_TICKS;
        int timeoutTicks = RothConfig.counterKOTHTimeoutSeconds.get() * 20;

        // For example, a 120s timeout is 2400 ticks, reached on the 480th consecutive uncontested
        // visit from zero.
        if (newElapsed >= timeoutTicks) {
            be.setUncontestedTicks(0);
            be.setTicksSinceLastWave(0);
            be.setState(KOTHBlockEntity.CaptureState.PILLAGER_WAVE);
            PillagerWaveSpawner.spawnWave(level, be);
            level.m_7654_().m_6846_().m_240416_(
                    RothText.header("An illager wave has been sighted at " + be.getBlockName() + "!"), false);
            return true;
        }

        be.setUncontestedTicks(newElapsed);
        return false;
    }

    private static void complete(ServerLevel level, KOTHBlockEntity be,
                                 PlayerTeam team, List<ServerPlayer> participants) {
        BlockPos pos = be.m_58899_();
        // With rewardMultiplied on, each stack scales by participant count, at least 1, e.g. 3
        // players and minecraft:emerald:5 drop 15.
        int multiplier = RothConfig.rewardMultiplied.get() ? Math.max(1, participants.size()) : 1;

        for (String rewardEntry : be.getRewardItems()) {
            // Splits on every colon: fewer than three parts skips the entry, parts after the third
            // are ignored, and a non-numeric count is swallowed by the catch below.
            String[] parts = rewardEntry.split(":");
            if (parts.length < 3) continue;
            try {
                String namespace = parts[0];
                String itemName  = parts[1];
                int    count     = Integer.parseInt(parts[2]) * multiplier;
                Item   item      = BuiltInRegistries.f_257033_.m_7745_(
                        new ResourceLocation(namespace + ":" + itemName));

                ItemStack stack = new ItemStack(item, count);
                // Each stack spawns at the block's horizontal centre, 1.2 above its origin.
                ItemEntity dropped = new ItemEntity(
                        level, pos.m_123341_() + 0.5, pos.m_123342_() + 1.2, pos.m_123343_() + 0.5, stack);
                level.m_7967_(dropped);
            } catch (NumberFormatException ignored) {}
        }

        String message = be.getAnnouncementMessage().replace("%team%", team.m_5758_());
        // The controller suffix is added only if the substituted text does not already contain the
        // team string, so the default message never gets it.
        if (RothConfig.announceController.get() && !message.contains(team.m_5758_())) {
            message = message + " (" + team.m_5758_() + ")";
        }
        // The block-name prefix and location are added after the controller check, so a block name
        // containing the team string does not suppress the suffix.
        if (RothConfig.announceBlockName.get()) {
            message = "[" + be.getBlockName() + "] " + message;
        }
        if (RothConfig.announceLocation.get()) {
            message = message + " [" + pos.m_123341_() + ", " + pos.m_123342_() + ", " + pos.m_123343_() + "]";
        }

        level.m_7654_().m_6846_().m_240416_(RothText.header(message), false);

        // Progress and controller are cleared before COOLDOWN starts, e.g. cooldownSeconds 300
        // becomes 6000 ticks for the cooldown branch to count down.
        be.setProgressTicks(0);
        be.setControllingTeamName(null);
        be.setState(KOTHBlockEntity.CaptureState.COOLDOWN);
        be.setCooldownRemainingTicks(be.getCooldownSeconds() * 20);
    }

    private CaptureManager() {}
}
