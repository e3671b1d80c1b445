/*
 * Tests the KOTH block as players use it. It covers tracking in KOTHBlockRegistry from placement
 * to removal, the chat info a plain right-click sends, and the radius rings a shift-right-click
 * draws for one player. It also covers the operator config screen and its save packet. Screen
 * tests run as the client player set by loginClient and press buttons by their current label, so a
 * label that changes with state must be matched as it reads before the press.
 */
package com.obbelix.roth;

import static org.junit.jupiter.api.Assertions.*;

import com.obbelix.roth.block.KOTHBlockEntity;
import com.obbelix.roth.block.KOTHBlockEntity.CaptureState;
import com.obbelix.roth.capture.KOTHBlockRegistry;
import com.obbelix.roth.client.gui.KOTHConfigScreen;
import com.obbelix.roth.network.RothNetwork;
import com.obbelix.roth.network.SaveKOTHConfigPacket;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;

import org.junit.jupiter.api.Test;

class KOTHBlockTest extends RothTestHost {

    static final BlockPos POS = new BlockPos(0, 64, 0);
    static final BlockPos NEAR = new BlockPos(2, 64, 1);

    @Test
    void placedBlockIsTrackedUntilRemoved() {
        KOTHBlockEntity be = placeKoth(POS);
        assertTrue(KOTHBlockRegistry.getAll().contains(be));
        level.removeBlock(POS);
        assertFalse(KOTHBlockRegistry.getAll().contains(be));
    }

    @Test
    void rightClickShowsThePassiveInfo() {
        KOTHBlockEntity be = placeKoth(POS);
        ServerPlayer guest = login("Guest", 0, null, NEAR);
        be.setState(CaptureState.COOLDOWN);
        be.setCooldownRemainingTicks(200);
        // A plain right-click is consumed and only sends chat, since the guest is not an operator.
        assertEquals(InteractionResult.CONSUME, guest.useItemOn(POS));

        // The cooldown of 200 ticks was shown as 10s, at 20 ticks a second.
        be.setState(CaptureState.CAPTURING);
        be.setControllingTeamName("Red");
        // With the default 60-second capture of 1200 progress, 200 done leaves 1000 ticks, which
        // shows as 50s.
        be.setProgressTicks(200);
        guest.useItemOn(POS);

        assertEquals(List.of(
                "KOTH Block: On cooldown", "Cooldown remaining: 10s", "Reward: minecraft:emerald:5",
                "KOTH Block: Being captured", "Controlled by: Red", "Time remaining: 50s", "Reward: minecraft:emerald:5"),
                chat(guest));
    }

    @Test
    void shiftRightClickShowsTheRadiusToThatPlayerForTheConfiguredDuration() {
        placeKoth(POS);
        ServerPlayer alice = login("Alice", 0, null, NEAR);
        alice.setShiftKeyDown(true);
        assertEquals(InteractionResult.CONSUME, alice.useItemOn(POS));

        // Particles are recorded with the player they were sent to, so only Alice's count here.
        List<ServerLevel.Particle> rings = level.particles.stream().filter(p -> p.player() == alice).toList();
        // Each drawing is 3 × 48 particles with a colour x component of 1.0 and a scale of 1.4.
        // The first one lies on the default radius of 8 around the block centre.
        assertEquals(3 * 48, rings.size());
        assertTrue(rings.stream().allMatch(p -> p.options().color().x == 1.0f && p.options().scale() == 1.4f));
        assertEquals(8.0, Math.hypot(rings.get(0).x() - 0.5, rings.get(0).z() - 0.5), 1e-9);

        // The rings are redrawn every 10 ticks: one drawing at the click, then nine more, ten in
        // all by tick 90.
        for (int drawn = 2; drawn <= 10; drawn++) {
            tick(10);
            assertEquals(drawn * 3 * 48, level.particles.stream().filter(p -> p.player() == alice).count());
        }
        // No drawing follows the tenth, so the display lasts about 100 ticks.
        tick(100);
        assertEquals(10 * 3 * 48, level.particles.stream().filter(p -> p.player() == alice).count());
    }

    @Test
    void operatorConfiguresTheBlockThroughItsScreen() {
        KOTHBlockEntity be = placeKoth(POS);
        ServerPlayer op = loginClient("Op", 2, NEAR);
        String rewards = "minecraft:emerald:3,minecraft:written_book:1";

        op.useItemOn(POS);
        assertInstanceOf(KOTHConfigScreen.class, Minecraft.m_91087_().screen);
        assertEquals("KOTH Block", box("blockName").m_94155_());
        // Every value entered here is out of range. Saving sets the blank name to the default,
        // raises radius, capture time and minimum players to 1, and raises the cooldown to 0.
        box("blockName").m_94144_(" ");
        box("radius").m_94144_("0");
        box("captureTime").m_94144_("0");
        box("cooldown").m_94144_("-3");
        box("minPlayers").m_94144_("0");
        box("rewards").m_94144_(rewards);
        // Pressing "Enabled: YES" turns the block off. The override button, labelled "Inherit
        // Global", moves on to forced on, stored as TRUE.
        press("Enabled: YES");
        press("CounterKOTH: Inherit Global");
        press("Save");

        // Saving closes the screen and splits the rewards box on commas into the list.
        assertNull(Minecraft.m_91087_().screen);
        assertEquals(List.of("KOTH Block", 1, 1, 0, 1, false, Boolean.TRUE), List.of(be.getBlockName(), be.getRadius(),
                be.getCaptureTimeSeconds(), be.getCooldownSeconds(), be.getMinPlayers(), be.isEnabled(), be.getCounterKothOverride()));
        assertEquals(List.of("minecraft:emerald:3", "minecraft:written_book:1"), be.getRewardItems());
        assertEquals(List.of("KOTH block config saved."), chat(op));

        // The override cycles on -> off -> inherit through the screen's round trips; the rewards stay whole.
        op.useItemOn(POS);
        // Reopening the screen shows the rewards joined back with commas, exactly as typed.
        assertEquals(rewards, box("rewards").m_94155_());
        press("CounterKOTH: Forced ON");
        press("Save");
        assertEquals(Boolean.FALSE, be.getCounterKothOverride());
        op.useItemOn(POS);
        press("CounterKOTH: Forced OFF");
        press("Save");
        assertNull(be.getCounterKothOverride());
        assertEquals(List.of("minecraft:emerald:3", "minecraft:written_book:1"), be.getRewardItems());
    }

    @Test
    void nonOperatorSaveIsIgnored() {
        KOTHBlockEntity be = placeKoth(POS);
        ServerPlayer guest = loginClient("Guest", 0, NEAR);
        // A non-operator's click is consumed but opens no screen.
        assertEquals(InteractionResult.CONSUME, guest.useItemOn(POS));
        assertNull(Minecraft.m_91087_().screen);

        // Guest sends a save asking for the name Mine and radius 3. The server ignores it, so the
        // default name and radius 8 remain.
        RothNetwork.CHANNEL.sendToServer(new SaveKOTHConfigPacket(POS, "Mine", 3, 5, 5, 1, "", true, List.of(), null));
        assertEquals("KOTH Block", be.getBlockName());
        assertEquals(8, be.getRadius());
    }
}
