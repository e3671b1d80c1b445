/*
 * Drives KOTH capture end to end on the fresh server that RothTestHost builds. Each test places a
 * block at POS, logs players in at NEAR inside its radius or moves them out to far coordinates,
 * then ticks the server an exact number of times before checking the block entity's state,
 * progress, chat lines and dropped items. The assertions rely on a check every 5 ticks that gives
 * a lone player 5 progress, so tick(5) is the smallest step that shows a change. Several tests
 * change RothConfig values, which the host restores before the next test.
 */
package com.obbelix.roth;

import static org.junit.jupiter.api.Assertions.*;

import com.obbelix.roth.block.KOTHBlockEntity;
import com.obbelix.roth.block.KOTHBlockEntity.CaptureState;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;

class CaptureTest extends RothTestHost {

    static final BlockPos POS = new BlockPos(0, 64, 0);
    /**
     * Two blocks east and one south of POS, well inside the default radius of 8, while FAR lies
     * outside it.
     */
    static final BlockPos NEAR = new BlockPos(2, 64, 1);
    static final BlockPos FAR = new BlockPos(50, 64, 50);

    /**
     * Every ItemEntity in the level. Only capture rewards drop items here, so the size of this
     * list is the number of reward stacks.
     */
    private List<ItemEntity> drops() {
        return level.entities.stream().filter(e -> e instanceof ItemEntity).map(e -> (ItemEntity) e).toList();
    }

    @Test
    void oneTeamCapturesAnnouncesDropsTheRewardAndCoolsDown() {
        KOTHBlockEntity be = placeKoth(POS);
        ServerPlayer alice = login("Alice", 0, "Red", NEAR);
        login("Bob", 0, "Red", NEAR);

        // 745 ticks are 149 checks of 8, or 1192 progress. That is one check short of the 1200
        // needed, so the capture must still be running with nothing dropped.
        tick(745);
        assertEquals(CaptureState.CAPTURING, be.getState());
        assertTrue(drops().isEmpty());
        tick(5); // two teammates: 8 progress ticks a check, 1200 in 150 checks

        assertEquals(List.of(
                "Red has started capturing KOTH Block!",
                "KOTH Block: 36 seconds remaining until Red captures it.",
                "KOTH Block: 12 seconds remaining until Red captures it.",
                "KOTH Block will be captured by Red in 10 seconds!",
                "[KOTH Block] Red has captured a Hill! [0, 64, 0]"), chat(alice));
        ItemEntity reward = drops().get(0);
        assertEquals(1, drops().size());
        assertSame(Items.EMERALD, reward.getItem().getItem());
        assertEquals(10, reward.getItem().getCount()); // 5 emeralds for each of the two players
        // The stack sits over the block's centre at x and z 0.5, and 1.2 above its base at y 64.
        assertEquals(List.of(0.5, 65.2, 0.5), List.of(reward.getX(), reward.getY(), reward.getZ()));
        // Finishing a capture goes straight to COOLDOWN and drops the controlling team.
        assertEquals(CaptureState.COOLDOWN, be.getState());
        assertNull(be.getControllingTeamName());

        // The cooldown is checked just before and at 6000 ticks, which is 300 seconds at 20 ticks
        // a second.
        tick(5995);
        assertEquals(CaptureState.COOLDOWN, be.getState());
        tick(5);
        assertEquals(CaptureState.IDLE, be.getState());
    }

    @Test
    void contestPausesAndLeavingResetsProgress() {
        KOTHBlockEntity be = placeKoth(POS);
        ServerPlayer red = login("Alice", 0, "Red", NEAR);
        // Alice alone adds 1 progress a tick, so 50 ticks give 50.
        tick(50);
        assertEquals(50, be.getProgressTicks());

        // A second team in the radius freezes progress at 50 but does not clear it, and no team
        // controls the block while it is contested.
        ServerPlayer blue = login("Bob", 0, "Blue", NEAR);
        tick(50);
        assertEquals(CaptureState.CONTESTED, be.getState());
        assertNull(be.getControllingTeamName());
        assertEquals(50, be.getProgressTicks());

        // Moving Blue away and raising the minimum to 2 leaves Red alone but below the minimum.
        // The state pauses, Red keeps control and progress stays at 50.
        blue.m_6027_(50, 64, 50);
        be.setMinPlayers(2);
        tick(50);
        assertEquals(CaptureState.PAUSED_BELOW_MIN, be.getState());
        assertEquals("Red", be.getControllingTeamName());
        assertEquals(50, be.getProgressTicks());

        // With nobody in the radius, one check returns to IDLE and resets progress to 0.
        red.m_6027_(50, 64, 50);
        tick(5);
        assertEquals(CaptureState.IDLE, be.getState());
        assertEquals(0, be.getProgressTicks());
    }

    @Test
    void teamSpeedScalingSetsTheProgressOfEachCheck() {
        KOTHBlockEntity be = placeKoth(POS);
        for (String name : List.of("A", "B", "C")) login(name, 0, "Red", NEAR);
        // Three Red players start the first check.
        tick(5);
        assertEquals(10, be.getProgressTicks()); // 5 x (1 + 2 extra x 0.5)

        RothConfig.teamSpeedScalingPerExtraPlayer.set(0.25);
        tick(5);
        assertEquals(18, be.getProgressTicks()); // 5 x 1.5 = 7.5, rounded
        // With scaling off, three players progress as fast as one: 18 + 5 = 23.
        RothConfig.teamSpeedScaling.set(false);
        tick(5);
        assertEquals(23, be.getProgressTicks());
    }

    @Test
    void disabledBlockMakesNoProgress() {
        KOTHBlockEntity be = placeKoth(POS);
        // The block is disabled before anyone arrives, so 100 ticks with Alice in range change
        // nothing and send no chat.
        be.setEnabled(false);
        ServerPlayer alice = login("Alice", 0, "Red", NEAR);
        tick(100);
        assertEquals(CaptureState.IDLE, be.getState());
        assertEquals(0, be.getProgressTicks());
        assertTrue(chat(alice).isEmpty());
    }

    @Test
    void completionLineFollowsTheAnnounceSwitches() {
        KOTHBlockEntity be = placeKoth(POS);
        // A 1-second capture needs 20 progress, so one lone player captures in 20 ticks. With no
        // cooldown, each later 25-tick phase allows one more capture under the switches set just
        // before it.
        be.setCaptureTimeSeconds(1);
        be.setCooldownSeconds(0);
        be.setAnnouncementMessage("The hill is taken!");
        ServerPlayer alice = login("Alice", 0, "Red", NEAR);
        RothConfig.announceBlockName.set(false);
        RothConfig.announceLocation.set(false);
        tick(20);
        RothConfig.announceController.set(false);
        tick(25);
        RothConfig.announceBlockName.set(true);
        RothConfig.announceLocation.set(true);
        tick(25);

        // The custom message replaces the default wording. announceController appends the team in
        // brackets, while announceBlockName and announceLocation add the bracketed name in front
        // and the coordinates after.
        assertEquals(List.of("The hill is taken! (Red)", "The hill is taken!", "[KOTH Block] The hill is taken! [0, 64, 0]"),
                chat(alice).stream().filter(line -> line.contains("taken")).toList());
    }

    @Test
    void rewardsIgnoreThePlayerCountWhenNotMultipliedAndSkipBadEntries() {
        KOTHBlockEntity be = placeKoth(POS);
        be.setCaptureTimeSeconds(1);
        be.getRewardItems().clear();
        // Only the last entry has a numeric count. The entry without a count and the one with
        // "many" add nothing to the drop.
        be.getRewardItems().addAll(List.of("minecraft:emerald", "minecraft:emerald:many", "minecraft:emerald:3"));
        // With multiplication off, the two capturers get the plain count of 3 rather than 6.
        RothConfig.rewardMultiplied.set(false);
        login("Alice", 0, "Red", NEAR);
        login("Bob", 0, "Red", NEAR);
        tick(15);

        assertEquals(1, drops().size());
        assertEquals(3, drops().get(0).getItem().getCount());
    }
}
