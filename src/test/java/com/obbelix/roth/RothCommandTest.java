/*
 * Runs each /roth subcommand as a player and checks its chat reply and its effect on blocks,
 * config and entities. The operator logs in at AWAY, outside the default radius of 8, so their
 * presence never affects a capture. Commands that act on one block take it from the player's
 * lookingAt field.
 */
package com.obbelix.roth;

import static org.junit.jupiter.api.Assertions.*;

import com.obbelix.roth.block.KOTHBlockEntity;
import com.obbelix.roth.block.KOTHBlockEntity.CaptureState;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Mob;

import org.junit.jupiter.api.Test;

class RothCommandTest extends RothTestHost {

    static final BlockPos POS = new BlockPos(0, 64, 0);
    static final BlockPos NEAR = new BlockPos(2, 64, 1);
    static final BlockPos AWAY = new BlockPos(30, 64, 30);

    /**
     * Returns the newest chat line and throws if the player has received nothing.
     */
    private static String lastLine(ServerPlayer player) {
        List<String> chat = chat(player);
        return chat.get(chat.size() - 1);
    }

    @Test
    void listShowsTheLoadedBlocksOrNone() {
        ServerPlayer op = login("Op", 2, null, AWAY);
        // The command runs once before any block exists, then again after a disabled block is
        // placed. Each block line shows position, name, state and a DISABLED mark.
        run(op, "/roth list");
        placeKoth(POS).setEnabled(false);
        run(op, "/roth list");
        assertEquals(List.of("No KOTH blocks are currently loaded.", "KOTH Blocks (1 loaded)",
                "[0, 64, 0] \"KOTH Block\" IDLE (DISABLED)"), chat(op));
    }

    @Test
    void toggleGlobalStopsAndRestartsEveryBlock() {
        KOTHBlockEntity be = placeKoth(POS);
        ServerPlayer op = login("Op", 2, null, AWAY);
        login("Alice", 0, "Red", NEAR);
        run(op, "/roth toggleglobal");
        assertEquals("ROTH globally disabled.", lastLine(op));
        // With ROTH off, Alice in the radius makes no progress over 100 ticks.
        tick(100);
        assertEquals(0, be.getProgressTicks());

        run(op, "/roth toggleglobal");
        assertEquals("ROTH globally enabled.", lastLine(op));
        // Back on, one check of 5 ticks gives a lone player 5 progress.
        tick(5);
        assertEquals(5, be.getProgressTicks());
    }

    @Test
    void toggleCounterKothFlipsItsGlobalSwitch() {
        ServerPlayer op = login("Op", 2, null, AWAY);
        // The switch is off by default, so the first toggle turns it on.
        run(op, "/roth togglecounterkoth");
        assertTrue(RothConfig.counterKOTHGlobalEnabled.get());
        assertEquals("NPC CounterKOTH globally enabled.", lastLine(op));
        run(op, "/roth togglecounterkoth");
        assertFalse(RothConfig.counterKOTHGlobalEnabled.get());
    }

    @Test
    void resetCooldownClearsTheBlockLookedAt() {
        KOTHBlockEntity be = placeKoth(POS);
        be.setState(CaptureState.COOLDOWN);
        be.setCooldownRemainingTicks(6000);
        ServerPlayer op = login("Op", 2, null, AWAY);

        // The operator looks at an ordinary position, not the KOTH block, so the command refuses
        // and the block stays on cooldown.
        op.lookingAt = new BlockPos(30, 63, 30);
        run(op, "/roth resetcooldown");
        assertEquals("That's not a KOTH Block.", lastLine(op));
        assertEquals(CaptureState.COOLDOWN, be.getState());

        op.lookingAt = POS;
        run(op, "/roth resetcooldown");
        assertEquals("Cooldown cleared.", lastLine(op));
        assertEquals(CaptureState.IDLE, be.getState());
        assertEquals(0, be.getCooldownRemainingTicks());
    }

    @Test
    void clearPillagersRemovesTheWaveOfTheBlockLookedAt() {
        KOTHBlockEntity be = placeKoth(POS);
        be.setCounterKothOverride(true);
        // A 10-second timeout is 200 ticks, so the forced-on block spawns its wave of four while
        // nobody is near.
        RothConfig.counterKOTHTimeoutSeconds.set(10);
        ServerPlayer op = login("Op", 2, null, AWAY);
        tick(200);
        assertEquals(4, be.getActivePillagers().size());

        // lookingAt does not point at the block yet, so the first attempt finds no KOTH block.
        run(op, "/roth clearpillagers");
        assertEquals("That's not a KOTH Block.", lastLine(op));
        op.lookingAt = POS;
        run(op, "/roth clearpillagers");
        // Clearing removes the wave's mobs from the level, empties the block's list and returns
        // the block to IDLE.
        assertEquals("Pillager wave cleared.", lastLine(op));
        assertTrue(level.entities.stream().noneMatch(e -> e instanceof Mob));
        assertTrue(be.getActivePillagers().isEmpty());
        assertEquals(CaptureState.IDLE, be.getState());
    }

    @Test
    void playerWithoutPermissionHasNoRoth() {
        ServerPlayer guest = login("Guest", 0, null, AWAY);
        // At level 0 the guest cannot use the command, so the server answers as for an unknown
        // command and the global switch stays on.
        run(guest, "/roth toggleglobal");
        assertEquals("Unknown or incomplete command: roth toggleglobal", lastLine(guest));
        assertTrue(RothConfig.globalEnabled.get());
    }
}
