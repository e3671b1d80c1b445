/*
 * Round-trips a KOTH block entity's settings and live state through its saved CompoundTag, and
 * checks the defaults that loading falls back to when keys are missing. Saving uses
 * saveWithoutMetadata and loading uses m_142466_.
 */
package com.obbelix.roth;

import static org.junit.jupiter.api.Assertions.*;

import com.obbelix.roth.block.KOTHBlockEntity;
import com.obbelix.roth.block.KOTHBlockEntity.CaptureState;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;

import org.junit.jupiter.api.Test;

class KOTHBlockEntityTest extends RothTestHost {

    @Test
    void settingsAndStateSurviveSaveAndLoad() {
        KOTHBlockEntity be = placeKoth(new BlockPos(0, 64, 0));
        be.setBlockName("North Hill");
        be.setRadius(12);
        be.setCaptureTimeSeconds(90);
        be.setCooldownSeconds(30);
        be.setMinPlayers(2);
        be.setAnnouncementMessage("%team% holds the north!");
        be.setEnabled(false);
        be.getRewardItems().add("minecraft:written_book:1");
        be.setState(CaptureState.COOLDOWN);
        be.setControllingTeamName("Red");
        be.setProgressTicks(40);
        be.setCooldownRemainingTicks(300);
        be.setCounterKothOverride(false);

        // The data is loaded into a block at another position, so the values can only arrive
        // through the tag.
        KOTHBlockEntity loaded = placeKoth(new BlockPos(9, 64, 9));
        loaded.m_142466_(be.saveWithoutMetadata());

        assertEquals(List.of("North Hill", 12, 90, 30, 2, "%team% holds the north!", false),
                List.of(loaded.getBlockName(), loaded.getRadius(), loaded.getCaptureTimeSeconds(), loaded.getCooldownSeconds(),
                        loaded.getMinPlayers(), loaded.getAnnouncementMessage(), loaded.isEnabled()));
        // The default reward entry stays first and the added one follows it.
        assertEquals(List.of("minecraft:emerald:5", "minecraft:written_book:1"), loaded.getRewardItems());
        assertEquals(List.of(CaptureState.COOLDOWN, "Red", 40, 300, false), List.of(loaded.getState(),
                loaded.getControllingTeamName(), loaded.getProgressTicks(), loaded.getCooldownRemainingTicks(),
                loaded.getCounterKothOverride()));
    }

    @Test
    void missingKeysFallBack() {
        KOTHBlockEntity be = placeKoth(new BlockPos(0, 64, 0));
        be.setBlockName("North Hill");
        be.setCounterKothOverride(true);
        be.getRewardItems().clear();
        // An empty tag resets the fields it covers. Name, minimum players, enabled and state go
        // back to their defaults, and the reward list goes back to its single default entry. The
        // CounterKOTH override becomes null, meaning the block follows the global switch.
        be.m_142466_(new CompoundTag());

        assertEquals("KOTH Block", be.getBlockName());
        assertEquals(1, be.getMinPlayers());
        assertEquals(List.of("minecraft:emerald:5"), be.getRewardItems());
        assertTrue(be.isEnabled());
        assertEquals(CaptureState.IDLE, be.getState());
        assertNull(be.getCounterKothOverride());
    }
}
