/*
 * Handles right-clicks on the hill block and creates its KOTHBlockEntity. A click on the side
 * where level.m_5776_() is true returns SUCCESS at once. Otherwise, when a ServerPlayer clicks a
 * position holding a KOTHBlockEntity, exactly one of three responses runs, in a fixed order of
 * checks: a radius preview through RadiusVisualizer, the config packet through
 * OpenKOTHConfigPacket, or a chat summary from showPassiveInfo. The summary reads runtime state
 * that CaptureManager writes.
 */
package com.obbelix.roth.block;

import com.obbelix.roth.capture.RadiusVisualizer;
import com.obbelix.roth.network.OpenKOTHConfigPacket;
import com.obbelix.roth.util.RothText;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public class KOTHBlock extends BaseEntityBlock {

    public KOTHBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos,
                                     Player player, InteractionHand hand, BlockHitResult hit) {
        // Returns before any lookup when level.m_5776_() is true, so the radius, packet and info
        // paths below run only where it is false.
        if (level.m_5776_()) return InteractionResult.SUCCESS;

        if (player instanceof ServerPlayer serverPlayer) {
            if (level.m_7702_(pos) instanceof KOTHBlockEntity be) {
                // Checked before the m_20310_(2) test, so a player who passes both still gets the
                // radius preview rather than the config packet.
                if (player.m_6144_()) {
                    RadiusVisualizer.showRadius(serverPlayer, pos, be.getRadius());
                    return InteractionResult.CONSUME;
                }

                if (serverPlayer.m_20310_(2)) {
                    OpenKOTHConfigPacket.sendTo(serverPlayer, be);
                    return InteractionResult.CONSUME;
                }

                showPassiveInfo(serverPlayer, be);
                return InteractionResult.CONSUME;
            }
            // Returns PASS when the clicked position holds no KOTHBlockEntity, so none of the
            // three responses runs.
            return InteractionResult.PASS;
        }

        return InteractionResult.PASS;
    }

    private void showPassiveInfo(ServerPlayer player, KOTHBlockEntity be) {
        // The switch expression lists all six CaptureState constants with no default, so adding a
        // constant stops this from compiling until it gets a label here.
        String state = switch (be.getState()) {
            case IDLE -> "Idle — available to capture";
            case CAPTURING -> "Being captured";
            case CONTESTED -> "Contested";
            case PAUSED_BELOW_MIN -> "Paused — needs more players";
            case COOLDOWN -> "On cooldown";
            case PILLAGER_WAVE -> "Under attack by an illager wave!";
        };
        player.m_213846_(RothText.header("KOTH Block: " + state));
        if (be.getControllingTeamName() != null) {
            player.m_213846_(RothText.body("Controlled by: " + be.getControllingTeamName()));
        }
        if (be.getState() == KOTHBlockEntity.CaptureState.COOLDOWN) {
            // Ticks are shown as whole seconds by integer division, e.g. 6000 remaining ticks show
            // as 300s and 39 show as 1s.
            player.m_213846_(RothText.body("Cooldown remaining: " + be.getCooldownRemainingTicks() / 20 + "s"));
        } else if (be.getState() != KOTHBlockEntity.CaptureState.IDLE) {
            // For the four states other than IDLE and COOLDOWN, remaining is capture length minus
            // progress, e.g. 1200 − 1150 = 50 ticks shows as 2s; Math.max shows 0s if progress
            // already exceeds the capture length.
            int remaining = be.getCaptureTimeTicks() - be.getProgressTicks();
            player.m_213846_(RothText.body("Time remaining: " + Math.max(0, remaining / 20) + "s"));
        }
        player.m_213846_(RothText.body("Reward: " + String.join(", ", be.getRewardItems())));
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new KOTHBlockEntity(pos, state);
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.MODEL;
    }
}
