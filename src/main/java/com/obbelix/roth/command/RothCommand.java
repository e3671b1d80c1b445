/*
 * Registers the operator-only /roth command tree and implements its six subcommands. Each
 * subcommand is a separate executor whose int return is the command result. The two toggles flip a
 * value in RothConfig, and list reads the loaded blocks from KOTHBlockRegistry. The two targeted
 * actions ray-cast from the player to find a KOTHBlockEntity and reset parts of its state. The gui
 * subcommand only sends OpenGlobalConfigPacket to the caller; the client opens the screen.
 */
package com.obbelix.roth.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.obbelix.roth.RothConfig;
import com.obbelix.roth.block.KOTHBlockEntity;
import com.obbelix.roth.capture.KOTHBlockRegistry;
import com.obbelix.roth.network.OpenGlobalConfigPacket;
import com.obbelix.roth.util.RothText;

import java.util.ArrayList;
import java.util.Set;
import java.util.UUID;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;

public final class RothCommand {

    /**
     * Every subcommand sits under one root literal whose requires check demands permission level
     * 2, so no executor below repeats the check. None of the subcommands take arguments.
     */
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.m_82127_("roth")
                .requires(source -> source.m_6761_(2))
                .then(Commands.m_82127_("gui")
                        .executes(RothCommand::openGui))
                .then(Commands.m_82127_("list")
                        .executes(RothCommand::listBlocks))
                .then(Commands.m_82127_("toggleglobal")
                        .executes(RothCommand::toggleGlobal))
                .then(Commands.m_82127_("resetcooldown")
                        .executes(RothCommand::resetCooldownLookingAt))
                .then(Commands.m_82127_("togglecounterkoth")
                        .executes(RothCommand::toggleCounterKoth))
                .then(Commands.m_82127_("clearpillagers")
                        .executes(RothCommand::clearPillagersLookingAt)));
    }

    /**
     * Getting the player throws a CommandSyntaxException when the source is not a player, such as
     * the console, so the packet is only ever sent to a connected player.
     */
    private static int openGui(CommandContext<CommandSourceStack> ctx) throws CommandSyntaxException {
        ServerPlayer player = ctx.getSource().m_81375_();
        OpenGlobalConfigPacket.sendTo(player);
        return 1;
    }

    /**
     * Returns the number of blocks listed, or 1 in the empty case, as the command result. The
     * false flag on each message keeps the output to the caller instead of also broadcasting it to
     * other operators.
     */
    private static int listBlocks(CommandContext<CommandSourceStack> ctx) {
        CommandSourceStack source = ctx.getSource();
        Set<KOTHBlockEntity> blocks = KOTHBlockRegistry.getAll();

        if (blocks.isEmpty()) {
            source.m_288197_(() -> RothText.body("No KOTH blocks are currently loaded."), false);
            return 1;
        }

        source.m_288197_(() -> RothText.header("KOTH Blocks (" + blocks.size() + " loaded)"), false);

        for (KOTHBlockEntity entity : blocks) {
            BlockPos pos = entity.m_58899_();
            // A line reads like [10, 64, -3] "Hill" IDLE — Red. The (DISABLED) marker is added
            // only for a disabled block, and the team suffix only when a controlling team name is
            // set.
            String line = "[" + pos.m_123341_() + ", " + pos.m_123342_() + ", " + pos.m_123343_() + "] "
                    + "\"" + entity.getBlockName() + "\" " + entity.getState()
                    + (entity.isEnabled() ? "" : " (DISABLED)")
                    + (entity.getControllingTeamName() != null ? " — " + entity.getControllingTeamName() : "");
            source.m_288197_(() -> RothText.body(line), false);
        }

        return blocks.size();
    }

    private static int toggleGlobal(CommandContext<CommandSourceStack> ctx) {
        // Reads then writes the current value, so running it twice returns the setting to where it
        // started. The true flag on the message also broadcasts the change to other operators.
        boolean newValue = !RothConfig.globalEnabled.get();
        RothConfig.globalEnabled.set(newValue);
        ctx.getSource().m_288197_(() -> RothText.header("ROTH globally " + (newValue ? "enabled" : "disabled") + "."), true);
        return 1;
    }

    private static int resetCooldownLookingAt(CommandContext<CommandSourceStack> ctx) throws CommandSyntaxException {
        ServerPlayer player = ctx.getSource().m_81375_();
        // Ray-casts up to 8 blocks from the player with no partial-tick offset, ignoring fluids.
        // Anything that is not a block hit falls through to the final error message.
        HitResult hit = player.m_19907_(8.0, 0.0F, false);
        if (hit instanceof BlockHitResult blockHit) {
            BlockEntity be = player.m_9236_().m_7702_(blockHit.m_82425_());
            if (be instanceof KOTHBlockEntity koth) {
                // Zeroing the remaining ticks is paired with forcing the state to IDLE, so the
                // block leaves whatever state it was in, not just its countdown.
                koth.setCooldownRemainingTicks(0);
                koth.setState(KOTHBlockEntity.CaptureState.IDLE);
                ctx.getSource().m_288197_(() -> RothText.header("Cooldown cleared."), true);
                return 1;
            }
            ctx.getSource().m_81352_(Component.m_237113_("That's not a KOTH Block."));
            return 0;
        }
        ctx.getSource().m_81352_(Component.m_237113_("Look at a KOTH Block first."));
        return 0;
    }

    private static int toggleCounterKoth(CommandContext<CommandSourceStack> ctx) {
        boolean newValue = !RothConfig.counterKOTHGlobalEnabled.get();
        RothConfig.counterKOTHGlobalEnabled.set(newValue);
        ctx.getSource().m_288197_(() -> RothText.header("NPC CounterKOTH globally " + (newValue ? "enabled" : "disabled") + "."), true);
        return 1;
    }

    private static int clearPillagersLookingAt(CommandContext<CommandSourceStack> ctx) throws CommandSyntaxException {
        ServerPlayer player = ctx.getSource().m_81375_();
        HitResult hit = player.m_19907_(8.0, 0.0F, false);
        if (hit instanceof BlockHitResult blockHit) {
            BlockEntity be = player.m_9236_().m_7702_(blockHit.m_82425_());
            if (be instanceof KOTHBlockEntity koth) {
                // Loops over a copy, so the live collection is left alone until the explicit clear
                // below. A UUID that resolves to no loaded entity is skipped here, but it is still
                // removed from the list by that clear.
                for (UUID pillagerUUID : new ArrayList<>(koth.getActivePillagers())) {
                    if (player.m_9236_() instanceof ServerLevel serverLevel) {
                        Entity entity = serverLevel.m_8791_(pillagerUUID);
                        if (entity != null) entity.m_146870_();
                    }
                }
                // Clearing the list and zeroing the wave timer and the uncontested counter, then
                // setting IDLE, returns all of the block's wave tracking to its starting values.
                koth.getActivePillagers().clear();
                koth.setTicksSinceLastWave(0);
                koth.setUncontestedTicks(0);
                koth.setState(KOTHBlockEntity.CaptureState.IDLE);
                ctx.getSource().m_288197_(() -> RothText.header("Pillager wave cleared."), true);
                return 1;
            }
            ctx.getSource().m_81352_(Component.m_237113_("That's not a KOTH Block."));
            return 0;
        }
        ctx.getSource().m_81352_(Component.m_237113_("Look at a KOTH Block first."));
        return 0;
    }

    private RothCommand() {}
}
