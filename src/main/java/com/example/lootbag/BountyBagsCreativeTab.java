/*
 * Defines a creative-mode tab keyed "bountybags" whose m_6976_ override builds a fresh
 * uncommon-bag stack on each call; register ignores the bus it is given.
 */
package com.example.lootbag;

import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.IEventBus;

public class BountyBagsCreativeTab {
    public static final CreativeModeTab BOUNTY_BAGS = new CreativeModeTab("bountybags") {
        @Override
        public ItemStack m_6976_() {
            return new ItemStack(ItemRegistry.UNCOMMON_LOOT_BAG.get());
        }
    };
    
    public static void register(IEventBus modEventBus) {
    }
}
