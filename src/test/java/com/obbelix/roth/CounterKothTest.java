/*
 * Exercises the illager waves that CounterKOTH raises at a KOTH block. Each test places a block,
 * leaves it uncontested or held by one team for the timeout, then checks the block entity's state,
 * its progress and the mobs in the level. shortTimers shrinks the timeout and the wave interval
 * before every test, so a wave arrives within a few hundred ticks. Whether waves run is decided by
 * the global switch or by a per-block override.
 */
package com.obbelix.roth;

import static org.junit.jupiter.api.Assertions.*;

import com.obbelix.roth.block.KOTHBlockEntity;
import com.obbelix.roth.block.KOTHBlockEntity.CaptureState;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class CounterKothTest extends RothTestHost {

    static final BlockPos POS = new BlockPos(0, 64, 0);
    static final BlockPos NEAR = new BlockPos(2, 64, 1);

    @BeforeEach
    void shortTimers() {
        RothConfig.counterKOTHTimeoutSeconds.set(20);      // 400 ticks
        RothConfig.counterKOTHWaveIntervalSeconds.set(5);  // 100 ticks
    }

    /**
     * Every Mob in the level. These tests spawn none themselves, so all of them come from waves.
     */
    private List<Mob> mobs() {
        return level.entities.stream().filter(e -> e instanceof Mob).map(e -> (Mob) e).toList();
    }

    @Test
    void uncontestedPointGetsWavesThatHoldTheCaptureUntilCleared() {
        RothConfig.counterKOTHGlobalEnabled.set(true);
        KOTHBlockEntity be = placeKoth(POS);

        // Idle for the timeout: a wave on the radius ring, which ends at once as nobody is there.
        tick(395);
        assertTrue(mobs().isEmpty());
        // At 400 ticks the timeout is reached. Four mobs from the pool stand on a ring of radius 8
        // around the block centre, one block above the block.
        tick(5);
        assertEquals(CaptureState.PILLAGER_WAVE, be.getState());
        List<String> pool = List.of("pillager", "vindicator", "evoker", "witch", "ravager");
        assertEquals(4, mobs().size());
        for (Mob mob : mobs()) {
            assertTrue(pool.contains(BuiltInRegistries.f_256780_.getKey(mob.getType()).path()));
            assertEquals(8.0, Math.hypot(mob.getX() - 0.5, mob.getZ() - 0.5), 1e-9);
            assertEquals(65.0, mob.getY());
        }
        // With no player in the radius the wave ends on the next check. The leftover mobs then get
        // m_146870_ so they don't count in the next part.
        tick(5);
        assertEquals(CaptureState.IDLE, be.getState());
        mobs().forEach(Entity::m_146870_);

        // Held by one team for the timeout: a wave stops the capture until it is cleared.
        ServerPlayer alice = login("Alice", 0, "Red", NEAR);
        // Alice holds the block uncontested for the whole timeout, which raises a wave and
        // announces it to her.
        tick(400);
        assertEquals(CaptureState.PILLAGER_WAVE, be.getState());
        assertEquals("An illager wave has been sighted at KOTH Block!", chat(alice).get(chat(alice).size() - 1));
        int progress = be.getProgressTicks();
        // While the wave is up the capture is frozen, so 50 more ticks leave progress unchanged.
        tick(50);
        assertEquals(CaptureState.PILLAGER_WAVE, be.getState());
        assertEquals(progress, be.getProgressTicks());

        mobs().forEach(Entity::m_146870_);
        // Once m_146870_ has been applied to the wave's mobs, the next check resumes CAPTURING.
        tick(5);
        assertEquals(CaptureState.CAPTURING, be.getState());
        // 95 ticks after the wave was cleared is still inside the 100-tick interval.
        tick(95);
        assertEquals(CaptureState.CAPTURING, be.getState());
        assertTrue(be.getProgressTicks() > progress);
        tick(5); // the next wave after the wave interval
        assertEquals(CaptureState.PILLAGER_WAVE, be.getState());
        assertEquals(4, mobs().size());

        // A second team entering during a wave switches the state to CONTESTED.
        login("Bob", 0, "Blue", NEAR);
        tick(5);
        assertEquals(CaptureState.CONTESTED, be.getState());
    }

    @Test
    void perBlockOverrideBeatsTheGlobalSwitch() {
        KOTHBlockEntity forcedOn = placeKoth(POS);
        forcedOn.setCounterKothOverride(true);
        KOTHBlockEntity forcedOff = placeKoth(new BlockPos(100, 64, 0));
        forcedOff.setCounterKothOverride(false);

        // forcedOn raises a wave at 400 ticks even though the global switch is off.
        tick(400);
        assertEquals(CaptureState.PILLAGER_WAVE, forcedOn.getState());
        RothConfig.counterKOTHGlobalEnabled.set(true);
        // forcedOff, 100 blocks away, never starts its timeout even after the switch is turned on,
        // so its uncontested counter stays at 0.
        tick(400);
        assertEquals(CaptureState.IDLE, forcedOff.getState());
        assertEquals(0, forcedOff.getUncontestedTicks());
    }

    @Test
    void poolIdTheGameRefusesIsSkipped() {
        RothConfig.counterKOTHGlobalEnabled.set(true);
        // Minecraft resource locations allow no upper-case letters, so this entry gives no entity
        // type. The wave state is still entered, but no mob spawns.
        RothConfig.counterKOTHIllagerPool.set(List.of("minecraft:Pillager"));
        KOTHBlockEntity be = placeKoth(POS);
        tick(400);
        assertEquals(CaptureState.PILLAGER_WAVE, be.getState());
        assertTrue(mobs().isEmpty());
    }
}
