/*
 * Builds one Forge config spec in a static initialiser and exposes each option as a static handle.
 * The options are grouped into sections (global, capture, announcements, rewards, visuals,
 * interaction, counterKoth) by push/pop pairs. Roth registers SPEC as a common config; other code
 * reads live values through each handle's get(), and RothConfigBridge copies them to and from flat
 * "section.option" strings. To add an option, declare a final field, define it between the right
 * push and pop, and add it to the bridge if it should be editable there.
 */
package com.obbelix.roth;

import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;

/**
 * "Common" config spec for ROTH — all the tunables a modpack author would want to tweak:
 * capture behavior, what gets broadcast in chat, reward multiplier, visual/interaction timings and
 * NPC CounterKOTH waves. Saved to config/roth-common.toml.
 */
public final class RothConfig {

    /**
     * Assigned last, by builder.build(), once every option below has been defined on the same
     * builder.
     */
    public static final ForgeConfigSpec SPEC;

    // ===== Global kill switch =====
    public static final ForgeConfigSpec.BooleanValue globalEnabled;

    // ===== Capture behavior =====
    public static final ForgeConfigSpec.BooleanValue teamSpeedScaling;
    /**
     * Bounded to 0.0 through 10.0, with a default of 0.5.
     */
    public static final ForgeConfigSpec.DoubleValue teamSpeedScalingPerExtraPlayer;

    // ===== Announcements =====
    public static final ForgeConfigSpec.BooleanValue announceLocation;
    public static final ForgeConfigSpec.BooleanValue announceController;
    public static final ForgeConfigSpec.BooleanValue announceBlockName;
    public static final ForgeConfigSpec.BooleanValue announceCaptureStart;
    public static final ForgeConfigSpec.BooleanValue announceCountdownWarning;
    public static final ForgeConfigSpec.BooleanValue periodicCountdownEnabled;
    /**
     * Bounded to 5 through 600 seconds with a default of 15, so announcements can run from every 5
     * seconds to every 10 minutes.
     */
    public static final ForgeConfigSpec.IntValue periodicCountdownIntervalSeconds;

    // ===== Rewards =====
    public static final ForgeConfigSpec.BooleanValue rewardMultiplied;

    // ===== Visuals / interaction =====
    public static final ForgeConfigSpec.IntValue radiusVisualDurationTicks;
    /**
     * Bounded to 1 through 512, with a default of 64. RothConfigBridge neither snapshots nor
     * applies this option, so it can only be changed in the config file.
     */
    public static final ForgeConfigSpec.IntValue passiveInfoRangeBlocks;

    // ===== NPC CounterKOTH =====
    public static final ForgeConfigSpec.BooleanValue counterKOTHGlobalEnabled;
    /**
     * Bounded to 10 through 3600 seconds with a default of 120, so the first wave can wait from 10
     * seconds up to one hour.
     */
    public static final ForgeConfigSpec.IntValue counterKOTHTimeoutSeconds;
    /**
     * Bounded to 1 through 20 mobs per wave, with a default of 4.
     */
    public static final ForgeConfigSpec.IntValue counterKOTHWaveSize;
    /**
     * Bounded to 5 through 600 seconds, with a default of 30.
     */
    public static final ForgeConfigSpec.IntValue counterKOTHWaveIntervalSeconds;
    /**
     * Every element must pass the instanceof String check, and the default holds five entity ids.
     * RothConfigBridge stores this list as one comma-joined string and splits it back on apply.
     */
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> counterKOTHIllagerPool;

    static {
        // A single builder collects every section, and push opens a section while pop closes it.
        // Option paths therefore become section-qualified, such as capture.teamSpeedScaling, and
        // RothConfigBridge's keys copy those paths.
        ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();

        builder.push("global");
        globalEnabled = builder
                .comment("Master switch — if false, no KOTH block anywhere makes progress, regardless of individual block toggles.")
                .define("globalEnabled", true);
        // Each pop must match the preceding push; a missing pop would nest the next section inside
        // this one and change the path of every later option.
        builder.pop();

        builder.push("capture");
        teamSpeedScaling = builder
                .comment("If true, more teammates present in the radius speeds up capture progress.")
                .define("teamSpeedScaling", true);
        teamSpeedScalingPerExtraPlayer = builder
                .comment("Extra progress-speed multiplier added per teammate beyond the first (e.g. 0.5 = each extra player adds 50% more speed).")
                .defineInRange("teamSpeedScalingPerExtraPlayer", 0.5, 0.0, 10.0);
        builder.pop();

        builder.push("announcements");
        announceLocation = builder
                .comment("If true, chat announcements include the block's coordinates.")
                .define("announceLocation", true);
        announceController = builder
                .comment("If true, chat announcements name the controlling team.")
                .define("announceController", true);
        announceBlockName = builder
                .comment("If true, chat announcements include the block's own name (set per-block).")
                .define("announceBlockName", true);
        announceCaptureStart = builder
                .comment("If true, announces in chat when a team begins capturing a point.")
                .define("announceCaptureStart", true);
        announceCountdownWarning = builder
                .comment("If true, announces in chat once a capture has 10 seconds left.")
                .define("announceCountdownWarning", true);
        periodicCountdownEnabled = builder
                .comment("If true, periodically announces remaining capture time throughout the whole capture, not just at 10 seconds left.")
                .define("periodicCountdownEnabled", true);
        periodicCountdownIntervalSeconds = builder
                .comment("How often the periodic countdown announces, in seconds.")
                .defineInRange("periodicCountdownIntervalSeconds", 15, 5, 600);
        builder.pop();

        builder.push("rewards");
        rewardMultiplied = builder
                .comment("If true, more reward items spawn when more players are present at the moment of completion.")
                .define("rewardMultiplied", true);
        builder.pop();

        builder.push("visuals");
        radiusVisualDurationTicks = builder
                .comment("How long the shift-click radius particle preview lasts, in ticks (20 ticks = 1 second).")
                .defineInRange("radiusVisualDurationTicks", 100, 20, 1200);
        builder.pop();

        builder.push("interaction");
        passiveInfoRangeBlocks = builder
                .comment("Not currently used for range-gating, reserved for future tuning.")
                .defineInRange("passiveInfoRangeBlocks", 64, 1, 512);
        builder.pop();

        builder.push("counterKoth");
        counterKOTHGlobalEnabled = builder
                .comment("Master switch for NPC CounterKOTH — spawns illager waves when a point sits idle or uncontested too long. Individual blocks can override this.")
                .define("counterKOTHGlobalEnabled", false);
        counterKOTHTimeoutSeconds = builder
                .comment("How long a block must sit idle (no one present) or uncontested (one team capturing alone) before the FIRST illager wave spawns.")
                .defineInRange("counterKOTHTimeoutSeconds", 120, 10, 3600);
        counterKOTHWaveSize = builder
                .comment("Number of illagers spawned per wave.")
                .defineInRange("counterKOTHWaveSize", 4, 1, 20);
        counterKOTHWaveIntervalSeconds = builder
                .comment("Once the first wave spawns, how often a NEW wave spawns thereafter while the point stays uncontested.")
                .defineInRange("counterKOTHWaveIntervalSeconds", 30, 5, 600);
        counterKOTHIllagerPool = builder
                .comment("Entity IDs to randomly pick from for each wave. Format: plain entity id, one per entry.")
                .defineList("counterKOTHIllagerPool",
                        List.of("minecraft:pillager", "minecraft:vindicator", "minecraft:evoker", "minecraft:witch", "minecraft:ravager"),
                        obj -> obj instanceof String);
        builder.pop();

        // Built only after the last pop, so every section is closed when the spec is frozen.
        SPEC = builder.build();
    }

    private RothConfig() {
    }
}
