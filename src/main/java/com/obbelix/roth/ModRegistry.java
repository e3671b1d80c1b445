/*
 * Declares the KOTH block and its matching block item in two deferred registers keyed by the mod
 * id, and attaches both to the mod event bus when Roth is constructed. Both entries reuse the id
 * "koth_block", which works because blocks and items are separate registries; ModBlockEntities and
 * ModCreativeTabs resolve these entries later through get().
 */
package com.obbelix.roth;

import com.obbelix.roth.block.KOTHBlock;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Central deferred registry for all of ROTH's blocks and items. Block entities live in
 * ModBlockEntities and creative tabs live in ModCreativeTabs, both following this same class's
 * pattern.
 */
public final class ModRegistry {

    public static final DeferredRegister<Block> BLOCKS =
            DeferredRegister.create(ForgeRegistries.BLOCKS, Roth.MOD_ID);

    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, Roth.MOD_ID);

    /**
     * The two float arguments, -1.0 and 3600000.0, are what the inline note relies on. The state
     * -> 15 lambda returns 15 for every block state, whatever its properties.
     */
    public static final RegistryObject<Block> KOTH_BLOCK = BLOCKS.register("koth_block", () ->
            new KOTHBlock(BlockBehaviour.Properties.m_284310_()
                    .m_284180_(MapColor.f_283869_)
                    .m_60913_(-1.0f, 3600000.0f) // unbreakable
                    .m_60953_(state -> 15)
                    .m_60955_()));

    /**
     * Calling KOTH_BLOCK.get() inside the supplier delays the lookup until item registration runs,
     * when the block entry already exists.
     */
    public static final RegistryObject<Item> KOTH_BLOCK_ITEM = ITEMS.register("koth_block", () ->
            new BlockItem(KOTH_BLOCK.get(), new Item.Properties()));

    public static void register(IEventBus modEventBus) {
        BLOCKS.register(modEventBus);
        ITEMS.register(modEventBus);
    }

    private ModRegistry() {
    }
}
