/*
 * Defines a single creative-mode tab through a deferred register that Roth attaches to the mod
 * event bus. The tab carries the literal "ROTH" text component and stacks of the KOTH block item.
 */
package com.obbelix.roth;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

/**
 * Deferred register for all of ROTH's creative tabs. Kept separate from Roth.java (main mod
 * class) and ModRegistry (blocks/items).
 */
public final class ModCreativeTabs {

    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =
            DeferredRegister.create(Registries.f_279569_, Roth.MOD_ID);

    /**
     * Both lambdas build a fresh ItemStack from ModRegistry.KOTH_BLOCK_ITEM.get() each time they
     * run. The item therefore has to be registered by the time the tab is built or filled, not
     * when this field is initialised.
     */
    public static final RegistryObject<CreativeModeTab> ROTH_TAB =
            CREATIVE_MODE_TABS.register("roth_tab", () -> CreativeModeTab.builder()
                    .m_257737_(() -> new ItemStack(ModRegistry.KOTH_BLOCK_ITEM.get()))
                    .m_257941_(Component.m_237113_("ROTH"))
                    .m_257501_((params, output) -> output.m_246342_(new ItemStack(ModRegistry.KOTH_BLOCK_ITEM.get())))
                    .m_257652_());

    public static void register(IEventBus modEventBus) {
        CREATIVE_MODE_TABS.register(modEventBus);
    }

    private ModCreativeTabs() {
    }
}
