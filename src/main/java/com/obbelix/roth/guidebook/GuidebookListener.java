/*
 * Hands out the guidebook on login, keeping the once-per-player record in GuidebookSaveData taken
 * from the server's main level so it lasts across restarts.
 */
package com.obbelix.roth.guidebook;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Gives each player the guidebook once, on login.
 */
public class GuidebookListener {

    @SubscribeEvent
    public void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        // Non-server players are ignored, so only the server side hands out and records books.
        if (!(event.getEntity() instanceof ServerPlayer player)) return;

        GuidebookSaveData data = GuidebookSaveData.get(player.m_20194_().m_129783_());
        if (data.hasBeenGiven(player.m_20148_())) return;

        ItemStack book = GuidebookItemFactory.build();
        // When the inventory has no room, the book is dropped at the player instead. The player is
        // marked as given in both cases.
        if (!player.m_150109_().m_36054_(book)) {
            player.m_36176_(book, false);
        }
        data.markGiven(player.m_20148_());
    }
}
