package com.obbelix.roth;

import com.obbelix.roth.capture.CaptureManager;
import com.obbelix.roth.capture.RadiusVisualizer;
import com.obbelix.roth.command.RothCommand;
import com.obbelix.roth.guidebook.GuidebookListener;
import com.obbelix.roth.network.RothNetwork;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Main mod entry point.
 *
 * <p>Registers ROTH's blocks, items, creative tabs and block entities, registers the common config,
 * hooks mod lifecycle events, and subscribes CaptureManager/GuidebookListener to the Forge event
 * bus. Network registration lives in network.RothNetwork; the /roth command tree lives in
 * command.RothCommand; the tunable config spec lives in RothConfig.
 */
@Mod(Roth.MOD_ID)
public class Roth {

    public static final String MOD_ID = "roth";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    /**
     * Runs once at mod load. Registers and setup go on the mod event bus; gameplay listeners go on
     * the Forge event bus.
     */
    public Roth() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        modEventBus.addListener(this::commonSetup);

        ModRegistry.register(modEventBus);
        ModCreativeTabs.register(modEventBus);
        ModBlockEntities.register(modEventBus);

        // Tunable-values config, generated at config/roth-common.toml.
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, RothConfig.SPEC);

        // Registering a Class subscribes only its static @SubscribeEvent methods.
        // GuidebookListener is registered as an instance, so its instance methods receive events.
        MinecraftForge.EVENT_BUS.register(CaptureManager.class);
        MinecraftForge.EVENT_BUS.register(RadiusVisualizer.class);
        MinecraftForge.EVENT_BUS.register(new GuidebookListener());
        MinecraftForge.EVENT_BUS.addListener(this::onRegisterCommands);
    }

    private void commonSetup(final FMLCommonSetupEvent event) {
        RothNetwork.register();
    }

    /**
     * This event fires again on each server start and data pack reload, so RothCommand.register
     * can run more than once per session.
     */
    private void onRegisterCommands(RegisterCommandsEvent event) {
        RothCommand.register(event.getDispatcher());
    }
}
