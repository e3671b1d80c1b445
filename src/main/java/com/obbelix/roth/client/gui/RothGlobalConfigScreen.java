/*
 * Client screen that edits the global config as plain strings. It is given a key-to-value map and
 * lays out one labelled edit box per key across two columns, keeping the keys in the map's
 * iteration order. Labels come from FRIENDLY_NAMES, falling back to the raw key. Save All sends
 * every box's current text in a SaveGlobalConfigPacket without parsing or checking it, and the
 * screen stays open afterwards.
 */
package com.obbelix.roth.client.gui;

import com.obbelix.roth.network.RothNetwork;
import com.obbelix.roth.network.SaveGlobalConfigPacket;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.StringWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * Client-side GUI for editing global config values from in-game.
 * Renders a text field per key and sends the edited values to the server.
 */
public class RothGlobalConfigScreen extends Screen {
    /** Maps config keys to friendly labels shown in the GUI. */
    private static final Map<String, String> FRIENDLY_NAMES = new LinkedHashMap<>();
    static {
        // The order of these entries does not affect the layout; layout follows the key order of
        // the map passed to the constructor.
        FRIENDLY_NAMES.put("global.globalEnabled", "Global Enabled (master switch)");
        FRIENDLY_NAMES.put("capture.teamSpeedScaling", "Team Speed Scaling (more teammates = faster)");
        FRIENDLY_NAMES.put("capture.teamSpeedScalingPerExtraPlayer", "Speed Bonus per Extra Teammate");
        FRIENDLY_NAMES.put("announcements.announceLocation", "Announce Block Location");
        FRIENDLY_NAMES.put("announcements.announceController", "Announce Controlling Team");
        FRIENDLY_NAMES.put("announcements.announceBlockName", "Announce Block Name");
        FRIENDLY_NAMES.put("announcements.announceCaptureStart", "Announce Capture Start");
        FRIENDLY_NAMES.put("announcements.announceCountdownWarning", "Announce 10-Second Countdown");
        FRIENDLY_NAMES.put("announcements.periodicCountdownEnabled", "Periodic Countdown Enabled");
        FRIENDLY_NAMES.put("announcements.periodicCountdownIntervalSeconds", "Periodic Countdown Interval (seconds)");
        FRIENDLY_NAMES.put("rewards.rewardMultiplied", "Multiply Reward by Player Count");
        FRIENDLY_NAMES.put("visuals.radiusVisualDurationTicks", "Radius Preview Duration (ticks)");
        FRIENDLY_NAMES.put("counterKoth.counterKOTHGlobalEnabled", "NPC CounterKOTH Enabled");
        FRIENDLY_NAMES.put("counterKoth.counterKOTHTimeoutSeconds", "CounterKOTH Timeout (seconds)");
        FRIENDLY_NAMES.put("counterKoth.counterKOTHWaveSize", "CounterKOTH Wave Size (illagers)");
        FRIENDLY_NAMES.put("counterKoth.counterKOTHWaveIntervalSeconds", "CounterKOTH Wave Repeat Interval (seconds)");
        FRIENDLY_NAMES.put("counterKoth.counterKOTHIllagerPool", "CounterKOTH Illager Pool (comma-separated entity IDs)");
    }

    private String labelFor(String key) {
        // Keys without an entry are shown under their raw key name.
        return FRIENDLY_NAMES.getOrDefault(key, key);
    }
    private final Map<String, String> originalValues;
    private final List<String> keysInOrder = new ArrayList<>();
    private final Map<String, EditBox> boxes = new LinkedHashMap<>();

    /**
     * Records the keys in the iteration order of values, so a LinkedHashMap from the caller fixes
     * the on-screen order.
     */
    protected RothGlobalConfigScreen(Map<String, String> values) {
        super(Component.m_237113_("ROTH Global Config"));
        this.originalValues = values;
        keysInOrder.addAll(values.keySet());
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        // Cleared so that each run of this method rebuilds the map from scratch instead of keeping
        // boxes from an earlier run.
        boxes.clear();

        int rowHeight = 34;
        int colWidth = 300;
        int gap = 30;
        int startY = 24;

        // Two columns
        int leftX = Math.max(10, (this.f_96543_ - (colWidth * 2 + gap)) / 2);
        int rightX = leftX + colWidth + gap;

        // Rounds up, so the left column gets the extra key; e.g. 17 keys put 9 on the left and 8
        // on the right.
        int half = (keysInOrder.size() + 1) / 2;

        for (int i = 0; i < keysInOrder.size(); i++) {
            String key = keysInOrder.get(i);
            boolean isLeft = i < half;
            int col = isLeft ? leftX : rightX;
            // Right-column keys restart at row 0, so both columns begin at startY.
            int row = isLeft ? i : (i - half);
            int y = startY + row * rowHeight;

            this.m_142416_(new StringWidget(col, y, colWidth, 12,
                    Component.m_237113_(labelFor(key)), this.f_96547_));

            EditBox box = new EditBox(this.f_96547_, col, y + 14, colWidth, 18, Component.m_237113_(key));
            box.m_94199_(256);
            // Every key came from originalValues, so this lookup finds the value that was passed
            // in.
            box.m_94144_(originalValues.get(key));
            this.m_142416_(box);
            boxes.put(key, box);
        }

        // Placed below the taller left column; e.g. half 9 gives 24 + 9 × 34 + 14 = 344.
        int bottomY = startY + half * rowHeight + 14;
        this.m_142416_(Button.m_253074_(Component.m_237113_("Save All"), btn -> onSave())
                .m_252987_(leftX, bottomY, 110, 20).m_253136_());
        this.m_142416_(Button.m_253074_(Component.m_237113_("Close"), btn -> this.m_7379_())
                .m_252987_(leftX + 120, bottomY, 110, 20).m_253136_());
    }

    /**
     * Sends the text of every box, including unchanged ones, as raw strings; any conversion or
     * checking happens on the receiving side.
     */
    private void onSave() {
        Map<String, String> updated = new LinkedHashMap<>();
        for (Map.Entry<String, EditBox> entry : boxes.entrySet()) {
            updated.put(entry.getKey(), entry.getValue().m_94155_());
        }
        RothNetwork.CHANNEL.sendToServer(
                new SaveGlobalConfigPacket(updated));
    }

    @Override
    public boolean m_7043_() {
        return false;
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(graphics);
        graphics.m_280653_(this.f_96547_, this.f_96539_, this.f_96543_ / 2, 8, 0xFFFFD700);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
    }
}
