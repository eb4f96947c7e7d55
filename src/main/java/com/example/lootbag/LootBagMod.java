package com.example.lootbag;

import com.mojang.logging.LogUtils;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;

/**
 * Main mod class for Bounty Bags mod.
 *
 * This mod adds various rarity tiers of loot bags including special bags like
 * Dragon, Warden, and Wither bags. Features include:
 * - Custom loot generation system
 * - Luck-based tier upgrades
 * - Configurable settings
 */
@Mod("bountybags")
public class LootBagMod {
    public static final String MODID = "bountybags";
    private static final Logger LOGGER = LogUtils.getLogger();

    /**
     * Constructor for LootBagMod.
     * Initializes mod event subscriptions and registers configuration.
     */
    public LootBagMod() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        // Register the config with Forge
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, BountyBagsConfig.SPEC);

        // Register creative tab, items, and event subscribers
        BountyBagsCreativeTab.register(modEventBus);
        ItemRegistry.register(modEventBus);
        // Registering this instance lets its @SubscribeEvent methods, such as commonSetup, receive
        // mod bus events.
        modEventBus.register(this);
    }

    /**
     * Sets up common mod components during the common setup phase.
     *
     * @param event The common setup event from Forge
     */
    @SubscribeEvent
    public void commonSetup(FMLCommonSetupEvent event) {
        LOGGER.info("Setting up Bounty Bags Mod");
    }
}
