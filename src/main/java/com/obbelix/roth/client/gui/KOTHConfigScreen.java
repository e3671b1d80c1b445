/*
 * Client form for editing a single KOTH block. The constructor stores the values it was opened
 * with, the init method builds a single centred column of labelled edit boxes plus toggle buttons,
 * and Save parses the fields into a SaveKOTHConfigPacket for the block at pos, then closes. The
 * enabled flag and the CounterKOTH override live in fields that the buttons mutate, and they are
 * sent only on Save. Close sends nothing, so its edits are lost.
 */
package com.obbelix.roth.client.gui;

import com.obbelix.roth.network.RothNetwork;
import com.obbelix.roth.network.SaveKOTHConfigPacket;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.StringWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;

/**
 * Client-side GUI screen for configuring a KOTH block.
 * Changes are sent to the server via SaveKOTHConfigPacket.
 */
public class KOTHConfigScreen extends Screen {

    /**
     * Not editable here; it is sent back unchanged in the packet so the server knows which block
     * the values belong to.
     */
    private final BlockPos pos;

    // Pre-filled initial values
    private final String initialBlockName;
    /**
     * Besides filling the boxes, the numeric initial values are the fallbacks used on Save when a
     * box does not parse as an integer.
     */
    private final int initialRadius;
    private final int initialCaptureTime;
    private final int initialCooldown;
    private final int initialMinPlayers;
    private final String initialAnnouncement;
    private final List<String> initialRewards;

    // Current form state
    private boolean enabled;
    /**
     * Three states: null, TRUE or FALSE. cycleOverride steps through them in that order, and the
     * value is sent as is.
     */
    private Boolean counterKothOverride; // null = inherit global

    // Widgets
    private EditBox nameBox;
    private EditBox radiusBox;
    private EditBox captureTimeBox;
    private EditBox cooldownBox;
    private EditBox minPlayersBox;
    private EditBox announcementBox;
    private EditBox rewardsBox;

    /**
     * Protected, so it is created from this package, as KOTHConfigScreenOpener does.
     */
    protected KOTHConfigScreen(BlockPos pos, String blockName, int radius, int captureTimeSeconds,
                                int cooldownSeconds, int minPlayers, String announcementMessage,
                                boolean enabled, List<String> rewardItems, Boolean counterKothOverride) {
        super(Component.m_237113_("KOTH Block Config"));
        this.pos = pos;
        this.initialBlockName = blockName;
        this.initialRadius = radius;
        this.initialCaptureTime = captureTimeSeconds;
        this.initialCooldown = cooldownSeconds;
        this.initialMinPlayers = minPlayers;
        this.initialAnnouncement = announcementMessage;
        this.enabled = enabled;
        this.initialRewards = rewardItems;
        this.counterKothOverride = counterKothOverride;
    }

    @Override
    protected void m_7856_() {
        // The column is 260 wide and centred; e.g. a screen width of 480 gives cx 240 and leftX
        // 110.
        int cx = this.f_96543_ / 2;
        int fieldWidth = 260;
        int leftX = cx - fieldWidth / 2;
        int y = 30;

        // Each field: a label line with its edit box below
        this.m_142416_(new StringWidget(leftX, y, fieldWidth, 12, Component.m_237113_("Block Name"), this.f_96547_));
        // Each field uses 12 pixels for its label and then steps 24 past the box. Starting at 30,
        // labels land at 30, 66, 102, 138, 174, 210 and 246, so the toggles sit at 288 and 312 and
        // Save/Close at 342.
        y += 12;
        nameBox = new EditBox(this.f_96547_, leftX, y, fieldWidth, 18, Component.m_237113_("blockName"));
        nameBox.m_94199_(64);
        nameBox.m_94144_(initialBlockName);
        this.m_142416_(nameBox);
        y += 24;

        this.m_142416_(new StringWidget(leftX, y, fieldWidth, 12, Component.m_237113_("Radius (blocks)"), this.f_96547_));
        y += 12;
        radiusBox = new EditBox(this.f_96547_, leftX, y, fieldWidth, 18, Component.m_237113_("radius"));
        radiusBox.m_94144_(String.valueOf(initialRadius));
        this.m_142416_(radiusBox);
        y += 24;

        this.m_142416_(new StringWidget(leftX, y, fieldWidth, 12, Component.m_237113_("Capture Time (seconds)"), this.f_96547_));
        y += 12;
        captureTimeBox = new EditBox(this.f_96547_, leftX, y, fieldWidth, 18, Component.m_237113_("captureTime"));
        captureTimeBox.m_94144_(String.valueOf(initialCaptureTime));
        this.m_142416_(captureTimeBox);
        y += 24;

        this.m_142416_(new StringWidget(leftX, y, fieldWidth, 12, Component.m_237113_("Cooldown After Capture (seconds)"), this.f_96547_));
        y += 12;
        cooldownBox = new EditBox(this.f_96547_, leftX, y, fieldWidth, 18, Component.m_237113_("cooldown"));
        cooldownBox.m_94144_(String.valueOf(initialCooldown));
        this.m_142416_(cooldownBox);
        y += 24;

        this.m_142416_(new StringWidget(leftX, y, fieldWidth, 12, Component.m_237113_("Minimum Players to Start"), this.f_96547_));
        y += 12;
        minPlayersBox = new EditBox(this.f_96547_, leftX, y, fieldWidth, 18, Component.m_237113_("minPlayers"));
        minPlayersBox.m_94144_(String.valueOf(initialMinPlayers));
        this.m_142416_(minPlayersBox);
        y += 24;

        this.m_142416_(new StringWidget(leftX, y, fieldWidth, 12, Component.m_237113_("Chat Announcement (%team% = winning team)"), this.f_96547_));
        y += 12;
        announcementBox = new EditBox(this.f_96547_, leftX, y, fieldWidth, 18, Component.m_237113_("announcement"));
        announcementBox.m_94199_(256);
        announcementBox.m_94144_(initialAnnouncement);
        this.m_142416_(announcementBox);
        y += 24;

        this.m_142416_(new StringWidget(leftX, y, fieldWidth, 12, Component.m_237113_("Rewards (itemId:amount, comma-separated)"), this.f_96547_));
        y += 12;
        rewardsBox = new EditBox(this.f_96547_, leftX, y, fieldWidth, 18, Component.m_237113_("rewards"));
        rewardsBox.m_94199_(512);
        // Joined with plain commas, which onSave splits on again, so untouched rewards go back out
        // unchanged.
        rewardsBox.m_94144_(String.join(",", initialRewards));
        this.m_142416_(rewardsBox);

        // Enabled toggle
        y += 30;
        this.m_142416_(Button.m_253074_(Component.m_237113_(enabled ? "Enabled: YES" : "Enabled: NO"), b -> {
            // Only the local field and the button text change here; nothing is sent until Save.
            enabled = !enabled;
            b.m_93666_(Component.m_237113_(enabled ? "Enabled: YES" : "Enabled: NO"));
        }).m_252987_(leftX, y, fieldWidth, 20).m_253136_());
        y += 24;

        // CounterKOTH override
        this.m_142416_(Button.m_253074_(Component.m_237113_(counterKothOverrideLabel()), b -> {
            // Goes Inherit → Forced ON → Forced OFF → Inherit, and the label is rebuilt from the
            // new value.
            counterKothOverride = cycleOverride(counterKothOverride);
            b.m_93666_(Component.m_237113_(counterKothOverrideLabel()));
        }).m_252987_(leftX, y, fieldWidth, 20).m_253136_());
        y += 30;

        // Save + Close
        this.m_142416_(Button.m_253074_(Component.m_237113_("Save"), b -> onSave())
                .m_252987_(leftX, y, 120, 20).m_253136_());
        this.m_142416_(Button.m_253074_(Component.m_237113_("Close"), b -> this.m_7379_())
                .m_252987_(leftX + 140, y, 120, 20).m_253136_());
    }

    private String counterKothOverrideLabel() {
        if (counterKothOverride == null) return "CounterKOTH: Inherit Global";
        return counterKothOverride ? "CounterKOTH: Forced ON" : "CounterKOTH: Forced OFF";
    }

    private static Boolean cycleOverride(Boolean current) {
        if (current == null) return Boolean.TRUE;
        if (current) return Boolean.FALSE;
        return null;
    }

    private void onSave() {
        // Send to server
        int radius = parseIntSafe(radiusBox.m_94155_(), initialRadius);
        int captureTime = parseIntSafe(captureTimeBox.m_94155_(), initialCaptureTime);
        int cooldown = parseIntSafe(cooldownBox.m_94155_(), initialCooldown);
        int minPlayers = parseIntSafe(minPlayersBox.m_94155_(), initialMinPlayers);
        // The announcement and the name are sent exactly as typed, without trimming.
        String announcement = announcementBox.m_94155_();

        List<String> rewards = new ArrayList<>();
        // Blank pieces are dropped, so "a:1, ,b:2" gives [a:1, b:2] and an empty box gives an
        // empty list; the entries themselves are not checked against the itemId:amount form.
        for (String part : rewardsBox.m_94155_().split(",")) {
            String t = part.trim();
            if (!t.isEmpty()) rewards.add(t);
        }

        SaveKOTHConfigPacket packet = new SaveKOTHConfigPacket(
                pos,
                nameBox.m_94155_(),
                radius,
                captureTime,
                cooldown,
                minPlayers,
                announcement,
                enabled,
                rewards,
                counterKothOverride
        );
        RothNetwork.CHANNEL.sendToServer(packet);
        // Closes straight after sending, whether or not the server accepts the values.
        this.m_7379_();
    }

    private static int parseIntSafe(String value, int fallback) {
        // Trims before parsing. Anything Integer.parseInt rejects, including values outside the
        // int range such as "99999999999", returns the fallback.
        try { return Integer.parseInt(value.trim()); }
        catch (NumberFormatException e) { return fallback; }
    }

    @Override
    public boolean m_7043_() { return false; }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // Order matters: m_280273_ is drawn first, then the title, then super draws the widgets
        // over both.
        this.m_280273_(graphics);
        graphics.m_280653_(this.f_96547_, this.f_96539_, this.f_96543_ / 2, 12, 0xFFFFD700);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
    }
}
