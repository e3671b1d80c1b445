/*
 * Opens the per-block KOTH config screen with the values passed in, building the screen inside the
 * client's execute so the work runs as a task on the client rather than on the calling thread.
 */
package com.obbelix.roth.client.gui;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;

/**
 * Client-side helper that opens the KOTH config screen.
 */
public final class KOTHConfigScreenOpener {

    public static void open(BlockPos pos, String blockName, int radius, int captureTimeSeconds,
                             int cooldownSeconds, int minPlayers, String announcementMessage,
                             boolean enabled, List<String> rewardItems, Boolean counterKothOverride) {
        // The screen is only constructed inside the task, so the arguments are captured as they
        // were when open was called.
        Minecraft.m_91087_().execute(() -> Minecraft.m_91087_().m_91152_(
                new KOTHConfigScreen(pos, blockName, radius, captureTimeSeconds, cooldownSeconds,
                        minPlayers, announcementMessage, enabled, rewardItems, counterKothOverride)
        ));
    }

    private KOTHConfigScreenOpener() {}
}
