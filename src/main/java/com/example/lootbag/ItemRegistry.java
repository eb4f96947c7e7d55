package com.example.lootbag;

import java.util.function.Supplier;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

// This class is responsible for creating and registering all of our custom items,
// useful for defining their properties before they're added to the game.
public class ItemRegistry {

    // The DeferredRegister for all of our custom items.
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "bountybags");

    // Item registration for all loot bag types
    public static final RegistryObject<Item> UNCOMMON_LOOT_BAG = ITEMS.register("uncommon_loot_bag",
            createLootBagItem(Rarity.UNCOMMON));
    /**
     * Each registry path becomes "bountybags:<path>"; recipes and lookups that use these ids must
     * match them exactly.
     */
    public static final RegistryObject<Item> RARE_LOOT_BAG = ITEMS.register("rare_loot_bag",
            createLootBagItem(Rarity.RARE));
    public static final RegistryObject<Item> EPIC_LOOT_BAG = ITEMS.register("epic_loot_bag",
            createLootBagItem(Rarity.EPIC));
    public static final RegistryObject<Item> LEGENDARY_LOOT_BAG = ITEMS.register("legendary_loot_bag",
            createLootBagItem(Rarity.EPIC));

    // Registration for boss-specific loot bags
    public static final RegistryObject<Item> DRAGON_LOOT_BAG = ITEMS.register("dragon_loot_bag",
            createLootBagItem(Rarity.EPIC));
    public static final RegistryObject<Item> WARDEN_LOOT_BAG = ITEMS.register("warden_loot_bag",
            createLootBagItem(Rarity.EPIC));
    public static final RegistryObject<Item> WITHER_LOOT_BAG = ITEMS.register("wither_loot_bag",
            createLootBagItem(Rarity.EPIC));

    // Registers all of the items on the given event bus.
    public static void register(IEventBus eventBus) {
        // This must be given the mod event bus; otherwise none of these entries register, and
        // calling get() on them fails.
        ITEMS.register(eventBus);
    }

    /**
     * Helper method that creates a supplier for our loot bag items with the specified rarity
     */
    private static Supplier<Item> createLootBagItem(Rarity rarity) {
        // The item is built only when the supplier runs at registration, which is also when the
        // creative tab is first touched.
        return () -> {
            return new LootBagItem(new Item.Properties()
                    .m_41487_(64) // Fixed stack size; the config value is not read here
                    .m_41497_(rarity)
                    .m_41491_(BountyBagsCreativeTab.BOUNTY_BAGS) // Add to our custom creative tab
            );
        };
    }

    /**
     * Safely get the bag stack size with fallback if config isn't loaded
     */
    private static int safeGetBagStackSize() {
        try {
            return BountyBagsConfig.BAG_STACK_SIZE.get();
        } catch (IllegalStateException e) {
            return 16;
        } catch (Exception e) {
            return 16;
        }
    }
}
