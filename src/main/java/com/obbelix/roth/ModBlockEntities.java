/*
 * Registers the KOTH block's block entity type through a Forge deferred register. Roth calls
 * register to attach it to the mod event bus, alongside the block, item and tab registers.
 */
package com.obbelix.roth;

import com.obbelix.roth.block.KOTHBlockEntity;

import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Deferred register for all of ROTH's block entity types.
 */
public final class ModBlockEntities {

    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
            DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, Roth.MOD_ID);

    /**
     * The supplier reads ModRegistry.KOTH_BLOCK.get(), so it must only run once the block entry
     * exists; the deferred register calls it during registration, not when this class loads.
     */
    public static final RegistryObject<BlockEntityType<KOTHBlockEntity>> KOTH =
            BLOCK_ENTITIES.register("koth_block",
                    () -> BlockEntityType.Builder.m_155273_(KOTHBlockEntity::new, ModRegistry.KOTH_BLOCK.get())
                            .m_58966_(null));

    public static void register(IEventBus modEventBus) {
        BLOCK_ENTITIES.register(modEventBus);
    }

    private ModBlockEntities() {
    }
}
