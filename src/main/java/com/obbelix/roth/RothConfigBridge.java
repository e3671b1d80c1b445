/*
 * Converts the live RothConfig values to and from a map of section-qualified string keys and
 * string values. snapshotAll reads each option's current value into an ordered map. applyAll walks
 * a supplied map and passes each entry to apply, which parses the string for that option's type
 * and sets it. The keys in snapshotAll and the cases in apply must stay in step, because apply
 * only logs a key it does not know.
 */
package com.obbelix.roth;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Bridges {@link RothConfig}'s defined options to the flat string-keyed map used by the in-game
 * Config GUI. Each entry is self-describing ("capture.teamSpeedScalingPerExtraPlayer" -> "0.5").
 */
public final class RothConfigBridge {

    /**
     * LinkedHashMap keeps insertion order, so callers see the options in the same section order as
     * the config spec, with interaction left out.
     */
    public static Map<String, String> snapshotAll() {
        Map<String, String> snapshot = new LinkedHashMap<>();
        snapshot.put("global.globalEnabled", String.valueOf(RothConfig.globalEnabled.get()));
        snapshot.put("capture.teamSpeedScaling", String.valueOf(RothConfig.teamSpeedScaling.get()));
        snapshot.put("capture.teamSpeedScalingPerExtraPlayer", String.valueOf(RothConfig.teamSpeedScalingPerExtraPlayer.get()));
        snapshot.put("announcements.announceLocation", String.valueOf(RothConfig.announceLocation.get()));
        snapshot.put("announcements.announceController", String.valueOf(RothConfig.announceController.get()));
        snapshot.put("announcements.announceBlockName", String.valueOf(RothConfig.announceBlockName.get()));
        snapshot.put("announcements.announceCaptureStart", String.valueOf(RothConfig.announceCaptureStart.get()));
        snapshot.put("announcements.announceCountdownWarning", String.valueOf(RothConfig.announceCountdownWarning.get()));
        snapshot.put("announcements.periodicCountdownEnabled", String.valueOf(RothConfig.periodicCountdownEnabled.get()));
        snapshot.put("announcements.periodicCountdownIntervalSeconds", String.valueOf(RothConfig.periodicCountdownIntervalSeconds.get()));
        snapshot.put("rewards.rewardMultiplied", String.valueOf(RothConfig.rewardMultiplied.get()));
        snapshot.put("visuals.radiusVisualDurationTicks", String.valueOf(RothConfig.radiusVisualDurationTicks.get()));
        snapshot.put("counterKoth.counterKOTHGlobalEnabled", String.valueOf(RothConfig.counterKOTHGlobalEnabled.get()));
        snapshot.put("counterKoth.counterKOTHTimeoutSeconds", String.valueOf(RothConfig.counterKOTHTimeoutSeconds.get()));
        snapshot.put("counterKoth.counterKOTHWaveSize", String.valueOf(RothConfig.counterKOTHWaveSize.get()));
        snapshot.put("counterKoth.counterKOTHWaveIntervalSeconds", String.valueOf(RothConfig.counterKOTHWaveIntervalSeconds.get()));
        // The list is joined with plain commas and no spaces, so the default pool becomes
        // "minecraft:pillager,minecraft:vindicator,...". This is the form that apply splits back
        // apart.
        snapshot.put("counterKoth.counterKOTHIllagerPool", String.join(",", RothConfig.counterKOTHIllagerPool.get()));
        return snapshot;
    }

    /**
     * Entries are applied one at a time in the supplied map's iteration order. Only
     * NumberFormatException is caught, so any other exception from apply stops the loop, leaving
     * earlier entries already set.
     */
    public static void applyAll(Map<String, String> values) {
        for (Map.Entry<String, String> entry : values.entrySet()) {
            try {
                apply(entry.getKey(), entry.getValue());
            } catch (NumberFormatException ignored) {
                // A malformed value is skipped; the remaining entries are still applied.
            }
        }
    }

    /**
     * Parses by option type. Booleans go through Boolean.parseBoolean, which never throws and
     * turns anything but a case-insensitive "true" into false, so "yes" sets false. Integers and
     * the double go through parseInt and parseDouble, which throw NumberFormatException on text
     * such as "abc", or "1.5" for an int.
     */
    private static void apply(String key, String value) {
        switch (key) {
            case "global.globalEnabled" -> RothConfig.globalEnabled.set(Boolean.parseBoolean(value));
            case "capture.teamSpeedScaling" -> RothConfig.teamSpeedScaling.set(Boolean.parseBoolean(value));
            case "capture.teamSpeedScalingPerExtraPlayer" -> RothConfig.teamSpeedScalingPerExtraPlayer.set(Double.parseDouble(value));
            case "announcements.announceLocation" -> RothConfig.announceLocation.set(Boolean.parseBoolean(value));
            case "announcements.announceController" -> RothConfig.announceController.set(Boolean.parseBoolean(value));
            case "announcements.announceBlockName" -> RothConfig.announceBlockName.set(Boolean.parseBoolean(value));
            case "announcements.announceCaptureStart" -> RothConfig.announceCaptureStart.set(Boolean.parseBoolean(value));
            case "announcements.announceCountdownWarning" -> RothConfig.announceCountdownWarning.set(Boolean.parseBoolean(value));
            case "announcements.periodicCountdownEnabled" -> RothConfig.periodicCountdownEnabled.set(Boolean.parseBoolean(value));
            case "announcements.periodicCountdownIntervalSeconds" -> RothConfig.periodicCountdownIntervalSeconds.set(Integer.parseInt(value));
            case "rewards.rewardMultiplied" -> RothConfig.rewardMultiplied.set(Boolean.parseBoolean(value));
            case "visuals.radiusVisualDurationTicks" -> RothConfig.radiusVisualDurationTicks.set(Integer.parseInt(value));
            case "counterKoth.counterKOTHGlobalEnabled" -> RothConfig.counterKOTHGlobalEnabled.set(Boolean.parseBoolean(value));
            case "counterKoth.counterKOTHTimeoutSeconds" -> RothConfig.counterKOTHTimeoutSeconds.set(Integer.parseInt(value));
            case "counterKoth.counterKOTHWaveSize" -> RothConfig.counterKOTHWaveSize.set(Integer.parseInt(value));
            case "counterKoth.counterKOTHWaveIntervalSeconds" -> RothConfig.counterKOTHWaveIntervalSeconds.set(Integer.parseInt(value));
            // split(",") keeps surrounding spaces and drops trailing empty pieces, so "a, b,"
            // becomes ["a", " b"] and is stored as is.
            case "counterKoth.counterKOTHIllagerPool" -> RothConfig.counterKOTHIllagerPool.set(List.of(value.split(",")));
            // passiveInfoRangeBlocks is not exposed in the GUI (reserved/unused).
            default -> Roth.LOGGER.warn("Unknown config key from client: {}", key);
        }
    }

    private RothConfigBridge() {
    }
}
