/*
 * Holds one hill's settings and capture progress, and saves them to NBT. m_142339_ adds the entity
 * to KOTHBlockRegistry when the level's m_5776_() is false, and m_7651_ takes it out again;
 * CaptureManager reaches it through that registry on each check. Setters for the settings and for
 * the main runtime fields call m_6596_() after each write. The counter-KOTH and countdown counters
 * change without that call and are not part of what m_183515_ writes. KOTHBlock reads the getters
 * to show status, and CaptureManager drives the state machine through the setters.
 */
package com.obbelix.roth.block;

import com.obbelix.roth.ModBlockEntities;
import com.obbelix.roth.RothConfig;
import com.obbelix.roth.capture.KOTHBlockRegistry;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class KOTHBlockEntity extends BlockEntity {

    /**
     * CaptureManager moves a block between these states. m_183515_ saves the state by name(), so
     * renaming a constant breaks loading of saved blocks that used the old name.
     */
    public enum CaptureState {
        IDLE,
        CAPTURING,
        CONTESTED,
        PAUSED_BELOW_MIN,
        COOLDOWN,
        PILLAGER_WAVE
    }

    // ---- Configurable settings ----
    private String blockName = "KOTH Block";
    /**
     * CaptureManager uses this both to grow the entity query box and as the distance passed to
     * m_123314_.
     */
    private int radius = 8;
    private int captureTimeSeconds = 60;
    private int cooldownSeconds = 300;
    /**
     * Smallest single-team count that advances capture; a smaller count puts the block in
     * PAUSED_BELOW_MIN. Loading clamps it to at least 1.
     */
    private int minPlayers = 1;
    /**
     * When a capture completes, CaptureManager replaces %team% with the capturing team's
     * m_5758_().
     */
    private String announcementMessage = "%team% has captured a Hill!";
    private boolean enabled = true;
    /**
     * Each entry is a namespace:item:count string. The ArrayList wrapper makes the list
     * changeable, and m_142466_ clears and refills it in place.
     */
    private final List<String> rewardItems = new ArrayList<>(List.of("minecraft:emerald:5"));

    // ---- Runtime state ----
    private CaptureState state = CaptureState.IDLE;
    /**
     * CaptureManager sets this to null when the block enters IDLE, CONTESTED or COOLDOWN.
     */
    private String controllingTeamName = null;
    /**
     * Ticks of progress toward getCaptureTimeTicks(). The value is kept through CONTESTED and
     * PAUSED_BELOW_MIN, and reset to 0 when the zone empties or a capture completes.
     */
    private int progressTicks = 0;
    private int cooldownRemainingTicks = 0;

    // ---- Counter-KOTH runtime state ----
    private Boolean counterKothOverride = null;
    /**
     * Time counted toward a counter-KOTH wave; CaptureManager switches to PILLAGER_WAVE when it
     * reaches the configured timeout.
     */
    private int uncontestedTicks = 0;
    /**
     * UUIDs of the current wave's mobs. CaptureManager prunes those that m_8791_ no longer finds
     * or that fail m_6084_(), and an empty list ends the wave.
     */
    private final List<UUID> activePillagers = new ArrayList<>();
    private int ticksSinceLastWave = 0;

    // ---- Countdown announcement runtime state ----
    private boolean countdownWarningGiven = false;
    private int ticksSinceLastCountdownAnnounce = 0;

    public KOTHBlockEntity(BlockPos pos, BlockState blockState) {
        super(ModBlockEntities.KOTH.get(), pos, blockState);
    }

    @Override
    public void m_142339_(Level level) {
        super.m_142339_(level);
        // Registers only when level.m_5776_() is false, while m_7651_ unregisters without that
        // check.
        if (!level.m_5776_()) {
            KOTHBlockRegistry.register(this);
        }
    }

    @Override
    public void m_7651_() {
        super.m_7651_();
        KOTHBlockRegistry.unregister(this);
    }

    // ---- Config getters/setters ----

    public String getBlockName() { return blockName; }
    public void setBlockName(String v) { this.blockName = v; m_6596_(); }

    public int getRadius() { return radius; }
    public void setRadius(int v) { this.radius = v; m_6596_(); }

    public int getCaptureTimeSeconds() { return captureTimeSeconds; }
    public void setCaptureTimeSeconds(int v) { this.captureTimeSeconds = v; m_6596_(); }

    public int getCooldownSeconds() { return cooldownSeconds; }
    public void setCooldownSeconds(int v) { this.cooldownSeconds = v; m_6596_(); }

    public int getMinPlayers() { return minPlayers; }
    public void setMinPlayers(int v) { this.minPlayers = v; m_6596_(); }

    public String getAnnouncementMessage() { return announcementMessage; }
    public void setAnnouncementMessage(String v) { this.announcementMessage = v; m_6596_(); }

    public boolean isEnabled() { return enabled; }
    public void setEnabled(boolean v) { this.enabled = v; m_6596_(); }

    /**
     * Returns the backing list itself, so edits made through it change the rewards directly
     * without calling m_6596_().
     */
    public List<String> getRewardItems() { return rewardItems; }

    // ---- Runtime getters/setters ----

    public CaptureState getState() { return state; }
    public void setState(CaptureState v) { this.state = v; m_6596_(); }

    public String getControllingTeamName() { return controllingTeamName; }
    public void setControllingTeamName(String v) { this.controllingTeamName = v; m_6596_(); }

    public int getProgressTicks() { return progressTicks; }
    public void setProgressTicks(int v) { this.progressTicks = v; m_6596_(); }

    /**
     * Converts at 20 per second, e.g. 60 becomes 1200. It is computed on each call, so a changed
     * captureTimeSeconds applies at once to a capture already running.
     */
    public int getCaptureTimeTicks() { return captureTimeSeconds * 20; }

    public int getCooldownRemainingTicks() { return cooldownRemainingTicks; }
    public void setCooldownRemainingTicks(int v) { this.cooldownRemainingTicks = v; m_6596_(); }

    // ---- Counter-KOTH getters/setters ----

    /** null = follow global config; true/false = per-block override */
    public Boolean getCounterKothOverride() { return counterKothOverride; }
    public void setCounterKothOverride(Boolean v) { this.counterKothOverride = v; m_6596_(); }

    public boolean isCounterKothEffectivelyEnabled() {
        // Uses the unboxed override when one is set; otherwise the global config value decides.
        return counterKothOverride != null ? counterKothOverride : RothConfig.counterKOTHGlobalEnabled.get();
    }

    public int getUncontestedTicks() { return uncontestedTicks; }
    public void setUncontestedTicks(int v) { this.uncontestedTicks = v; }

    public List<UUID> getActivePillagers() { return activePillagers; }

    public int getTicksSinceLastWave() { return ticksSinceLastWave; }
    public void setTicksSinceLastWave(int v) { this.ticksSinceLastWave = v; }

    public boolean isCountdownWarningGiven() { return countdownWarningGiven; }
    public void setCountdownWarningGiven(boolean v) { this.countdownWarningGiven = v; }

    public int getTicksSinceLastCountdownAnnounce() { return ticksSinceLastCountdownAnnounce; }
    public void setTicksSinceLastCountdownAnnounce(int v) { this.ticksSinceLastCountdownAnnounce = v; }

    // ---- NBT ----

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        tag.m_128359_("blockName", blockName);
        tag.m_128405_("radius", radius);
        tag.m_128405_("captureTimeSeconds", captureTimeSeconds);
        tag.m_128405_("cooldownSeconds", cooldownSeconds);
        tag.m_128405_("minPlayers", minPlayers);
        tag.m_128359_("announcementMessage", announcementMessage);
        tag.m_128379_("enabled", enabled);

        ListTag rewardTag = new ListTag();
        for (String reward : rewardItems) {
            rewardTag.add(StringTag.m_129297_(reward));
        }
        tag.m_128365_("rewardItems", rewardTag);

        // The state is saved as its constant name. controllingTeamName and counterKothOverride are
        // written only when non-null, so a missing key restores null on load.
        tag.m_128359_("state", state.name());
        if (controllingTeamName != null) {
            tag.m_128359_("controllingTeamName", controllingTeamName);
        }
        tag.m_128405_("progressTicks", progressTicks);
        tag.m_128405_("cooldownRemainingTicks", cooldownRemainingTicks);
        if (counterKothOverride != null) {
            tag.m_128379_("counterKothOverride", counterKothOverride);
        }
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        // A missing string key falls back to the same default as the field initializer.
        blockName = tag.m_128441_("blockName") ? tag.m_128461_("blockName") : "KOTH Block";
        radius = tag.m_128451_("radius");
        captureTimeSeconds = tag.m_128451_("captureTimeSeconds");
        cooldownSeconds = tag.m_128451_("cooldownSeconds");
        // A stored 0 or negative count becomes 1.
        minPlayers = Math.max(1, tag.m_128451_("minPlayers"));
        announcementMessage = tag.m_128441_("announcementMessage") ? tag.m_128461_("announcementMessage") : "%team% has captured a Hill!";
        // True when the key is absent, otherwise the stored flag.
        enabled = !tag.m_128441_("enabled") || tag.m_128471_("enabled");

        // Refilled from the stored list; if nothing is read, the single default reward entry is
        // put back.
        rewardItems.clear();
        ListTag rewardTag = tag.m_128437_("rewardItems", 8);
        for (int i = 0; i < rewardTag.size(); i++) {
            rewardItems.add(rewardTag.m_128778_(i));
        }
        if (rewardItems.isEmpty()) {
            rewardItems.add("minecraft:emerald:5");
        }

        // valueOf throws IllegalArgumentException if the stored name matches no current
        // CaptureState constant.
        state = tag.m_128441_("state") ? CaptureState.valueOf(tag.m_128461_("state")) : CaptureState.IDLE;
        controllingTeamName = tag.m_128441_("controllingTeamName") ? tag.m_128461_("controllingTeamName") : null;
        progressTicks = tag.m_128451_("progressTicks");
        cooldownRemainingTicks = tag.m_128451_("cooldownRemainingTicks");
        counterKothOverride = tag.m_128441_("counterKothOverride") ? tag.m_128471_("counterKothOverride") : null;
    }
}
