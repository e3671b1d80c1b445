/*
 * Checks what loading ROTH registers: the block, its item and block entity type under one id, the
 * creative tab, the common config and the /roth command. The host's setup has already loaded the
 * mods, so calling loadMods again must still give the single mod id.
 */
package com.obbelix.roth;

import static org.junit.jupiter.api.Assertions.*;

import com.obbelix.roth.block.KOTHBlock;

import java.util.List;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

class LoadingTest extends RothTestHost {

    @Test
    void hostLoadsTheModFromItsModsTomlAndRegistersEverything() throws Exception {
        assertEquals(List.of("roth"), ModLoader.loadMods());

        ResourceLocation id = new ResourceLocation("roth", "koth_block");
        Block block = ForgeRegistries.BLOCKS.m_7745_(id);
        assertInstanceOf(KOTHBlock.class, block);
        // The item under the same id is a BlockItem that places this very block.
        assertSame(block, ((BlockItem) ForgeRegistries.ITEMS.m_7745_(id)).getBlock());
        // The block entity type registered under the same id must accept the block's default
        // state.
        assertTrue(ForgeRegistries.BLOCK_ENTITY_TYPES.m_7745_(id).isValid(block.defaultBlockState()));

        CreativeModeTab tab = Registries.f_279569_.m_7745_(new ResourceLocation("roth", "roth_tab"));
        assertEquals("ROTH", tab.getDisplayName().getString());
        // The KOTH block item is the tab's first entry.
        assertSame(ModRegistry.KOTH_BLOCK_ITEM.get(), tab.getDisplayItems().get(0).getItem());
        assertSame(RothConfig.SPEC, ModLoadingContext.get().configs.get(ModConfig.Type.COMMON));

        // The server's command registration added /roth.
        assertEquals(1, server.performCommand(server.createCommandSourceStack(), "/roth list"));
    }
}
