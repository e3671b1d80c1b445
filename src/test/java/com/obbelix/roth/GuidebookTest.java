/*
 * Checks that each player gets the guide book once. It comes on first login but not on a later
 * login, not after a save and reload, and not in another level. It is dropped on the ground when
 * the inventory is full.
 */
package com.obbelix.roth;

import static org.junit.jupiter.api.Assertions.*;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;

class GuidebookTest extends RothTestHost {

    static final BlockPos SPAWN = new BlockPos(0, 64, 0);

    @Test
    void firstLoginGivesTheGuideOnceAlsoAfterTheWorldIsReloaded() {
        ItemStack book = login("Alice", 0, null, SPAWN).m_150109_().items.get(0);
        // The book has the title "ROTH Guide" and 7 pages. The 8 asks for a list of NBT string
        // tags, the form the pages take.
        assertSame(Items.f_42615_, book.getItem());
        assertEquals("ROTH Guide", book.getTag().m_128461_("title"));
        assertEquals(7, book.getTag().m_128437_("pages", 8).size());
        assertTrue(login("Alice", 0, null, SPAWN).m_150109_().items.isEmpty());

        // The map from save() seeds the new server, so the record of who already got the guide has
        // to be part of that saved data.
        Map<String, CompoundTag> saved = level.m_8895_().save();
        server.stopServer();
        server = new MinecraftServer(saved);
        level = server.m_129783_();
        assertTrue(login("Alice", 0, null, SPAWN).m_150109_().items.isEmpty());
        assertEquals(1, login("Bob", 0, null, SPAWN).m_150109_().items.size());
    }

    @Test
    void loginInAnotherDimensionGivesNoSecondGuide() {
        login("Alice", 0, null, SPAWN);
        // A second level with its own empty data, where Alice still receives nothing.
        ServerPlayer alice = new ServerPlayer(new ServerLevel(server, new HashMap<>()), "Alice", 0);
        server.m_6846_().placeNewPlayer(alice);
        assertTrue(alice.m_150109_().items.isEmpty());
    }

    @Test
    void fullInventoryDropsTheGuideAtThePlayer() {
        ServerPlayer carol = new ServerPlayer(level, "Carol", 0);
        carol.m_6027_(3, 64, 3);
        // 36 emerald stacks fill the 36 main inventory slots, so the guide is dropped at Carol's
        // block position instead.
        for (int i = 0; i < 36; i++) carol.m_150109_().m_36054_(new ItemStack(Items.EMERALD));
        server.m_6846_().placeNewPlayer(carol);

        ItemEntity dropped = (ItemEntity) level.entities.stream().filter(e -> e instanceof ItemEntity).findFirst().orElseThrow();
        assertSame(Items.f_42615_, dropped.getItem().getItem());
        assertEquals(carol.m_20183_(), dropped.m_20183_());
    }
}
