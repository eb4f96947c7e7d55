/*
 * Turns config-defined entry strings into the contents of a loot bag. generateLoot reads the min
 * and max counts and the entry list for the given bag from BountyBagsConfig and parses each string
 * with LootEntry.fromString. It then makes weighted draws and has createItemStack build each
 * picked entry, sending max_enchanted entries through BossLootGenerator.buildMaxEnchanted.
 * Disabled custom loot or an unrecognised bag gives an empty list; otherwise a fallback stack is
 * added whenever parsing or drawing leaves nothing.
 */
package com.example.lootbag;

import com.mojang.logging.LogUtils;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

import org.slf4j.Logger;

public class CustomLootGenerator {
    private static final Logger LOGGER = LogUtils.getLogger();
    
    /**
     * Holds one parsed entry. Only count is clamped during parsing and weight is kept as written;
     * at most one of the two enchant flags is true, since both test the same fifth part.
     */
    public static class LootEntry {
        public final String itemId;
        public final int count;
        public final int weight;
        public final boolean enchanted;
        public final boolean maxEnchanted;
        
        public LootEntry(String itemId, int count, int weight, boolean enchanted, boolean maxEnchanted) {
            this.itemId = itemId;
            this.count = count;
            this.weight = weight;
            this.enchanted = enchanted;
            this.maxEnchanted = maxEnchanted;
        }
        
        /**
         * Example: "mymod:gem:20:5:max_enchanted" splits into five parts, giving id mymod:gem,
         * count clamped from 20 to 16, weight 5 and maxEnchanted. The namespace must be written:
         * "gem:3:10" has three parts and is rejected with null.
         */
        public static LootEntry fromString(String entry) {
            try {
                // A null entry throws here and, like a non-numeric count or weight, is caught
                // below and returned as null.
                String[] parts = entry.split(":");
                if (parts.length < 4) { // Need at least namespace:path:count:weight
                    LOGGER.warn("Invalid loot entry format: {}. Expected format: 'item_id:count:weight' or 'item_id:count:weight:enchanted'", entry);
                    return null;
                }
                
                // Only the first two parts form the id, so count and weight must be the third and
                // fourth parts; anything from a sixth part on is ignored.
                String itemId = parts[0] + ":" + parts[1]; // Reconstruct item ID (namespace:path)
                int count = Integer.parseInt(parts[2]);
                int weight = Integer.parseInt(parts[3]);
                
                // Validate count range
                if (count < 1) {
                    count = 1;
                }
                if (count > 16) {
                    count = 16;
                }
                
                // The match ignores case; an unrecognised fifth part leaves both flags false, so
                // the entry becomes a plain stack.
                boolean enchanted = parts.length > 4 && "enchanted".equalsIgnoreCase(parts[4]);
                boolean maxEnchanted = parts.length > 4 && "max_enchanted".equalsIgnoreCase(parts[4]);
                
                return new LootEntry(itemId, count, weight, enchanted, maxEnchanted);
            } catch (Exception e) {
                LOGGER.warn("Failed to parse loot entry: {}. Error: {}", entry, e.getMessage());
                return null;
            }
        }
    }
    
    /**
     * Config values are read afresh on each call, so changes apply to the next call; the random
     * source is the level's own field.
     */
    public static List<ItemStack> generateLoot(Level level, Item bagType) {
        List<ItemStack> loot = new ArrayList<>();
        RandomSource random = level.f_46441_;
        
        if (BountyBagsConfig.ENABLE_DEBUG_LOGGING.get()) {
            LOGGER.debug("Starting custom loot generation for bag type: {}", bagType.m_41466_().getString());
        }
        
        // Check if custom loot is enabled
        if (!BountyBagsConfig.USE_CUSTOM_LOOT.get()) {
            return loot;
        }
        
        // Bag types are matched by identity against the registered bag items; an unmatched bag
        // returns the still-empty list without any warning.
        int minItems, maxItems;
        List<? extends String> lootItems;
        
        // Get the appropriate configuration based on bag type
        if (bagType == ItemRegistry.UNCOMMON_LOOT_BAG.get()) {
            minItems = BountyBagsConfig.UNCOMMON_MIN_ITEMS.get();
            maxItems = BountyBagsConfig.UNCOMMON_MAX_ITEMS.get();
            lootItems = BountyBagsConfig.UNCOMMON_LOOT_ITEMS.get();
        } else if (bagType == ItemRegistry.RARE_LOOT_BAG.get()) {
            minItems = BountyBagsConfig.RARE_MIN_ITEMS.get();
            maxItems = BountyBagsConfig.RARE_MAX_ITEMS.get();
            lootItems = BountyBagsConfig.RARE_LOOT_ITEMS.get();
        } else if (bagType == ItemRegistry.EPIC_LOOT_BAG.get()) {
            minItems = BountyBagsConfig.EPIC_MIN_ITEMS.get();
            maxItems = BountyBagsConfig.EPIC_MAX_ITEMS.get();
            lootItems = BountyBagsConfig.EPIC_LOOT_ITEMS.get();
        } else if (bagType == ItemRegistry.LEGENDARY_LOOT_BAG.get()) {
            minItems = BountyBagsConfig.LEGENDARY_MIN_ITEMS.get();
            maxItems = BountyBagsConfig.LEGENDARY_MAX_ITEMS.get();
            lootItems = BountyBagsConfig.LEGENDARY_LOOT_ITEMS.get();
        } else if (bagType == ItemRegistry.DRAGON_LOOT_BAG.get()) {
            minItems = BountyBagsConfig.DRAGON_MIN_ITEMS.get();
            maxItems = BountyBagsConfig.DRAGON_MAX_ITEMS.get();
            lootItems = BountyBagsConfig.DRAGON_LOOT_ITEMS.get();
        } else if (bagType == ItemRegistry.WARDEN_LOOT_BAG.get()) {
            minItems = BountyBagsConfig.WARDEN_MIN_ITEMS.get();
            maxItems = BountyBagsConfig.WARDEN_MAX_ITEMS.get();
            lootItems = BountyBagsConfig.WARDEN_LOOT_ITEMS.get();
        } else if (bagType == ItemRegistry.WITHER_LOOT_BAG.get()) {
            minItems = BountyBagsConfig.WITHER_MIN_ITEMS.get();
            maxItems = BountyBagsConfig.WITHER_MAX_ITEMS.get();
            lootItems = BountyBagsConfig.WITHER_LOOT_ITEMS.get();
        } else {
            // Unknown bag type: no custom loot
            return loot;
        }
        
        if (BountyBagsConfig.ENABLE_DEBUG_LOGGING.get()) {
            LOGGER.debug("Bag type {} configuration: minItems={}, maxItems={}, lootEntries={}", 
                bagType.m_41466_().getString(), 
                minItems, 
                maxItems, 
                lootItems == null ? 0 : lootItems.size());
        }
        
        // Parse loot entries and calculate total weight
        List<LootEntry> entries = new ArrayList<>();
        // Entries that fail to parse add nothing to totalWeight and are only logged, so a bad line
        // does not shift the other entries' odds.
        int totalWeight = 0;
        int rawEntries = lootItems == null ? 0 : lootItems.size();
        for (String itemString : lootItems) {
            LootEntry entry = LootEntry.fromString(itemString);
            if (entry != null) {
                entries.add(entry);
                totalWeight += entry.weight;
            } else {
                LOGGER.warn("Malformed or invalid loot entry '{}' for bag {}", itemString, bagType.m_41466_().getString());
            }
        }
        if (BountyBagsConfig.ENABLE_DEBUG_LOGGING.get()) {
            LOGGER.debug("Parsed {} valid entries out of {} total entries for bag type {}", entries.size(), rawEntries, bagType.m_41466_().getString());
            for (LootEntry e : entries) {
                LOGGER.debug("  entry: {} count={} weight={} enchanted={} maxEnchanted={}", e.itemId, e.count, e.weight, e.enchanted, e.maxEnchanted);
            }
        }
        // Example: two parsed entries both of weight 0 give totalWeight 0 and a single fallback
        // item, while no parsed entries give a fallback of 1 to 3 items from a bound-3 draw plus
        // 1.
        if (entries.isEmpty() || totalWeight == 0) {
            LOGGER.warn("No valid loot entries found for bag type: {}. Total weight: {}, Entries count: {}", 
                bagType.m_41466_().getString(), totalWeight, entries.size());
            // As a safety measure, if no entries are found, add a default item
            if (entries.isEmpty()) {
                LOGGER.info("Adding fallback item (coal) for bag {} because entries list is empty", bagType.m_41466_().getString());
                loot.add(new ItemStack(Items.f_42413_, 1 + random.m_188503_(3)));
            } else if (totalWeight == 0) {
                LOGGER.info("Adding fallback item (coal) for bag {} because total weight is zero", bagType.m_41466_().getString());
                loot.add(new ItemStack(Items.f_42413_, 1));
            }
            return loot;
        }
        
        // Generate random number of items
        int itemCount = minItems + random.m_188503_(Math.max(maxItems - minItems, 0) + 1);
        // itemCount is drawn once. With min 2 and max 4 the bound is 3, giving 2 to 4 draws; a
        // max below the min gives min draws. A draw whose stack comes out empty is not retried,
        // so the bag can hold fewer stacks than that. Each draw adds its own stack, so the same
        // entry drawn twice gives two separate stacks.
        for (int i = 0; i < itemCount; i++) {
            // Weighted random selection
            int randomWeight = totalWeight > 0 ? random.m_188503_(totalWeight) : 0;
            int currentWeight = 0;
            boolean addedThisIteration = false;
            
            for (LootEntry entry : entries) {
                int prevWeight = currentWeight;
                currentWeight += entry.weight;
                // Example with weights 5, 3 and 2 (total 10): draws 0 to 4 pick the first entry, 5
                // to 7 the second and 8 to 9 the third. A weight-0 entry never raises the running
                // sum, so it is never picked.
                if (randomWeight < currentWeight) {
                    // Create item stack and add to loot
                    ItemStack item = createItemStack(entry, random);
                    // An empty stack comes from createItemStack on an unresolved id or a thrown
                    // exception; the draw is used up either way, and the break ends the scan in
                    // both cases.
                    if (!item.m_41619_()) {
                        loot.add(item);
                        addedThisIteration = true;
                    } else {
                        LOGGER.warn("Selected entry {} produced empty ItemStack and was skipped for bag {}", entry.itemId, bagType.m_41466_().getString());
                    }
                    break;
                }
            }
            
            // Reached when the picked entry gave an empty stack, or when no running sum passed the
            // draw; only logging follows and nothing is retried.
            if (!addedThisIteration) {
                LOGGER.warn("Weighted selection failed to add an item for bag {} on iteration {}: randomWeight={}, cumulativeWeight={}", 
                    bagType.m_41466_().getString(), i, randomWeight, currentWeight);
                
                // Debug information
                if (BountyBagsConfig.ENABLE_DEBUG_LOGGING.get()) {
                    LOGGER.debug("Entries weights for bag {}: totalWeight={}, entries={}", 
                        bagType.m_41466_().getString(), totalWeight, entries.size());
                    for (LootEntry e : entries) {
                        LOGGER.debug("  - {} weight={}", e.itemId, e.weight);
                    }
                }
            }
        }
        
        if (BountyBagsConfig.ENABLE_DEBUG_LOGGING.get()) {
            LOGGER.debug("Custom loot generation completed. Generated {} items from {} possible entries", 
                loot.size(), entries.size());
            
            // Log the items that were generated
            for (ItemStack it : loot) {
                LOGGER.debug("  -> {} x{}", it.m_41720_().m_41466_().getString(), it.m_41613_());
            }
        } else {
            // With debug off, this info line is written for every bag that gets this far.
            LOGGER.info("Generated {} custom loot items for bag type: {}", 
                loot.size(), bagType.m_41466_().getString());
        }

        // Final safety: if no items were generated, add a small fallback so the bag isn't empty
        if (loot.isEmpty()) {
            // Reached when every draw came out empty, for example when all configured ids are
            // unknown to the item registry; the bag then holds one fallback item.
            LOGGER.warn("No items generated for bag {}; adding fallback item.", bagType.m_41466_().getString());
            loot.add(new ItemStack(Items.f_42413_, 1));
            LOGGER.info("Fallback coal added for bag {}", bagType.m_41466_().getString());
        }
        
        return loot;
    }
    
    /**
     * On an unknown id or any exception this returns ItemStack.f_41583_ rather than null, and
     * generateLoot logs such results as empty and skips them.
     */
    private static ItemStack createItemStack(LootEntry entry, RandomSource random) {
        try {
            // A malformed id that makes the ResourceLocation constructor throw is caught below
            // like any other failure.
            ResourceLocation itemId = new ResourceLocation(entry.itemId);
            Item item = ForgeRegistries.ITEMS.getValue(itemId);

            if (item == null) {
                LOGGER.warn("Unknown item ID: '{}'. Item will be skipped.", entry.itemId);
                if (BountyBagsConfig.ENABLE_DEBUG_LOGGING.get()) {
                    LOGGER.debug("Failed lookup for item '{}' when resolving loot entry {}", entry.itemId, entry.itemId);
                }
                return ItemStack.f_41583_;
            }

            ItemStack stack;

            // Max-enchanted entries only gain enchantments for items BossLootGenerator has a table
            // for; other items come back as plain stacks resized to the count. The count is set
            // after enchanting because buildMaxEnchanted starts from a single item.
            if (entry.maxEnchanted) {
                // Build the item with every valid enchantment at its maximum level (like boss loot)
                stack = BossLootGenerator.buildMaxEnchanted(item, random);
                // Adjust stack size to the requested count
                stack.m_41764_(entry.count);
            } else {
                // Here the count is set at construction; the enchanted flag only acts when the
                // stack passes m_41792_, and otherwise the entry stays plain without any log.
                stack = new ItemStack(item, entry.count);

                // Handle regular enchanted entries
                if (entry.enchanted && stack.m_41792_()) {
                    int enchantLevel = 15 + random.m_188503_(16); // Enchantment level 15-30
                    EnchantmentHelper.m_220292_(random, stack, enchantLevel, true);
                    if (BountyBagsConfig.ENABLE_DEBUG_LOGGING.get()) {
                        LOGGER.debug("Applied enchantments to {} at level {}", stack.m_41720_().m_41466_().getString(), enchantLevel);
                    }
                }
            }

            return stack;

        } catch (Exception e) {
            // Only the message is logged at warn level; the full exception with its stack trace is
            // logged only when debug logging is on.
            LOGGER.warn("Failed to create item stack for: {}. Error: {}", entry.itemId, e.getMessage());
            if (BountyBagsConfig.ENABLE_DEBUG_LOGGING.get()) {
                LOGGER.debug("Exception while creating item stack for {}", entry.itemId, e);
            }
            return ItemStack.f_41583_;
        }
    }
}
