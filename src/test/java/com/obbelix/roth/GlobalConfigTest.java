/*
 * Covers the global config in three ways: the screen an operator opens with /roth gui, the save
 * packet that screen sends, and RothConfigBridge, which turns section.key strings into RothConfig
 * values. Edits go into EditBox widgets found by their message text and are sent with the Save All
 * button. Checks then read RothConfig directly.
 */
package com.obbelix.roth;

import static org.junit.jupiter.api.Assertions.*;

import com.obbelix.roth.client.gui.RothGlobalConfigScreen;
import com.obbelix.roth.network.RothNetwork;
import com.obbelix.roth.network.SaveGlobalConfigPacket;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;

import org.junit.jupiter.api.Test;

class GlobalConfigTest extends RothTestHost {

    static final BlockPos SPAWN = new BlockPos(0, 64, 0);
    static final List<String> POOL =
            List.of("minecraft:pillager", "minecraft:vindicator", "minecraft:evoker", "minecraft:witch", "minecraft:ravager");

    @Test
    void operatorEditsAndSavesTheGlobalConfig() {
        ServerPlayer op = loginClient("Op", 2, SPAWN);
        run(op, "/roth gui");

        RothGlobalConfigScreen screen = (RothGlobalConfigScreen) Minecraft.m_91087_().screen;
        // One EditBox per exposed setting, 17 in all. Each box's message is its section.key name,
        // which is how box() finds it.
        assertEquals(17, screen.renderables.stream().filter(w -> w instanceof EditBox).count());
        GuiGraphics graphics = new GuiGraphics();
        screen.m_88315_(graphics, 0, 0, 0);
        assertTrue(graphics.strings.containsAll(List.of("ROTH Global Config", "Speed Bonus per Extra Teammate", "0.5")));
        // List settings are shown joined by commas.
        assertEquals(String.join(",", POOL), box("counterKoth.counterKOTHIllagerPool").m_94155_());

        box("capture.teamSpeedScalingPerExtraPlayer").m_94144_("0.75");
        // A wave size that is not a number is rejected, leaving the default of 4. The valid edits
        // in the same save are still applied.
        box("counterKoth.counterKOTHWaveSize").m_94144_("many");
        box("global.globalEnabled").m_94144_("false");
        press("Save All");

        assertEquals(0.75, RothConfig.teamSpeedScalingPerExtraPlayer.get());
        assertEquals(4, RothConfig.counterKOTHWaveSize.get());
        assertFalse(RothConfig.globalEnabled.get());
        // The pool box was left as shown, so saving parses it back to the same list.
        assertEquals(POOL, RothConfig.counterKOTHIllagerPool.get());
        assertEquals(List.of("ROTH global config saved."), chat(op));
    }

    @Test
    void nonOperatorSaveChangesNothing() {
        ServerPlayer guest = loginClient("Guest", 0, SPAWN);
        // The packet goes out as the client player Guest, at level 0. The server changes nothing
        // and sends no reply.
        RothNetwork.CHANNEL.sendToServer(new SaveGlobalConfigPacket(Map.of("global.globalEnabled", "false")));
        assertTrue(RothConfig.globalEnabled.get());
        assertTrue(chat(guest).isEmpty());
    }

    @Test
    void bridgeSkipsAnUnknownKeyAndAppliesTheRest() {
        // The LinkedHashMap puts the unknown key first, so the test shows that skipping it does
        // not stop the keys after it.
        Map<String, String> values = new LinkedHashMap<>();
        values.put("capture.unknownKey", "1");
        values.put("counterKoth.counterKOTHWaveSize", "7");
        RothConfigBridge.applyAll(values);
        assertEquals(7, RothConfig.counterKOTHWaveSize.get());
    }
}
