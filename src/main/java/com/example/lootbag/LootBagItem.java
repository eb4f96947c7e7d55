package com.example.lootbag;

import com.mojang.logging.LogUtils;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.LootTables;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSet;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;

import org.slf4j.Logger;

/**
 * Tiered loot bag item for Bounty Bags mod.
 *
 * <p>Features:
 * <ul>
 *   <li>Luck-based tier upgrades with configurable probability</li>
 *   <li>Optional debug logging</li>
 * </ul>
 */
public class LootBagItem extends Item {
    private static final Logger LOGGER = LogUtils.getLogger();

    /**
     * Constructs a new LootBagItem with the specified properties.
     *
     * @param properties The item properties for this loot bag
     */
    public LootBagItem(Properties properties) {
        super(properties);
    }

    /**
     * Gets the maximum stack size for this item based on configuration.
     *
     * @param stack The item stack
     * @return Maximum stack size as configured in BountyBagsConfig
     */
    @Override
    public int getMaxStackSize(ItemStack stack) {
        // Read from the config on every call, so a changed value applies without rebuilding the
        // item.
        return BountyBagsConfig.BAG_STACK_SIZE.get();
    }

    /**
     * Adds tooltip information to the loot bag item.
     *
     * @param stack The item stack
     * @param level The level context (may be null)
     * @param tooltip The tooltip components to add to
     * @param flag Tooltip flags
     */
    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        super.m_7373_(stack, level, tooltip, flag);
        // Added after the superclass lines, so this hint appears last, in gray.
        tooltip.add(Component.m_237115_("tooltip.bountybags.right_click_to_open").m_130940_(ChatFormatting.GRAY));
    }

    /**
     * Handles right-click interaction with the loot bag to open it and generate loot.
     *
     * <p>The method performs the following steps:
     * <ol>
     *   <li>Logs the opening attempt with player and bag information</li>
     *   <li>Checks for luck-based tier upgrades if enabled</li>
     *   <li>Generates loot either from custom generator or loot table</li>
     *   <li>Adds fallback items if no loot is generated</li>
     *   <li>Delivers items to the player's inventory</li>
     *   <li>Consumes the loot bag</li>
     * </ol>
     *
     * @param level The game level
     * @param player The player using the item
     * @param hand The hand holding the item
     * @return InteractionResultHolder indicating success
     */
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);

        // Loot is only generated when the player is a ServerPlayer, the level is a ServerLevel and
        // level.f_46443_ is false; otherwise the stack is returned untouched and nothing is
        // consumed.
        if (!level.f_46443_ && player instanceof ServerPlayer serverPlayer && level instanceof ServerLevel serverLevel) {
            // Log the opening attempt
            if (BountyBagsConfig.ENABLE_DEBUG_LOGGING.get()) {
                LOGGER.debug("Player {} attempting to open bag: {}",
                    serverPlayer.m_7755_().getString(),
                    stack.m_41720_().m_41466_().getString());
            }

            // Upgrades only change which bag type the loot comes from. The held stack is never
            // swapped, and one of the original bags is still consumed below.
            Item effectiveItem = stack.m_41720_();

            // Apply luck-based bag upgrades if enabled
            if (BountyBagsConfig.ENABLE_LUCK_TIER_UPGRADE.get()) {
                // The cast truncates toward zero, so a value below 1 gives no upgrade attempts at
                // all.
                int luck = (int) serverPlayer.m_36336_();
                int maxUpgrades = BountyBagsConfig.LUCK_MAX_TIER_UPGRADES.get();
                int upgradesApplied = 0;
                double baseChance = BountyBagsConfig.LUCK_TIER_UPGRADE_CHANCE.get();
                boolean diminishingEnabled = BountyBagsConfig.ENABLE_LUCK_DIMINISHING_RETURNS.get();
                double diminishingFactor = BountyBagsConfig.LUCK_DIMINISHING_RETURNS.get();

                // A zero or negative base chance skips the loop entirely, whatever the luck value.
                if (luck > 0 && baseChance > 0) {
                    // Each point of luck buys one roll, and the loop stops early once maxUpgrades
                    // is reached. The chain tops out at legendary, so at most three upgrades can
                    // ever apply.
                    for (int i = 0; i < luck && upgradesApplied < maxUpgrades; i++) {
                        // Apply diminishing returns if enabled
                        double currentChance = baseChance;
                        if (diminishingEnabled) {
                            // Each upgrade already applied shrinks the chance. With base 0.5 and
                            // factor 0.25 the chances run 0.5, 0.375, then 0.28125.
                            currentChance = baseChance * Math.pow(1 - diminishingFactor, upgradesApplied);
                        }

                        // Stop attempting if chance drops to 0
                        if (currentChance <= 0) break;

                        // A factor of 1 or more makes the chance zero or negative after the first
                        // upgrade, so that case ends at the break above.
                        if (level.f_46441_.m_188501_() < currentChance) {
                            Item currentItem = effectiveItem;
                            Item upgradedItem = getUpgradedBagItem(effectiveItem);

                            // A bag at the top of the chain, or one outside it, comes back
                            // unchanged. The roll still uses up one attempt but does not count as
                            // an upgrade.
                            if (upgradedItem != effectiveItem) {
                                effectiveItem = upgradedItem;
                                upgradesApplied++;

                                if (BountyBagsConfig.ENABLE_DEBUG_LOGGING.get()) {
                                    LOGGER.debug("Luck upgrade applied! {} -> {} (Luck: {}, Upgrades: {}/{})",
                                        currentItem.m_41466_().getString(),
                                        upgradedItem.m_41466_().getString(),
                                        luck,
                                        upgradesApplied,
                                        maxUpgrades);
                                } else {
                                    // With debug logging off, each upgrade is still recorded at
                                    // info level.
                                    LOGGER.info("Player {} upgraded bag from {} to {} using luck",
                                        serverPlayer.m_7755_().getString(),
                                        currentItem.m_41466_().getString(),
                                        upgradedItem.m_41466_().getString());
                                }

                                // This is sent once per upgrade, so several upgrades in one
                                // opening show several messages.
                                serverPlayer.m_5661_(Component.m_237113_("Your bag has been upgraded!"), true);
                            }
                        }
                    }
                }
            }

            List<ItemStack> generatedItems = new ArrayList<>();

            // Use the custom loot generator if enabled
            if (BountyBagsConfig.USE_CUSTOM_LOOT.get()) {
                LOGGER.debug("Using custom loot generator for bag type {}",
                    effectiveItem.m_41466_().getString());

                // Loot is generated for the upgraded type, not for the bag that was held.
                generatedItems = CustomLootGenerator.generateLoot(level, effectiveItem);
                LOGGER.info("Custom loot generator returned {} items for {}",
                    generatedItems.size(),
                    effectiveItem.m_41466_().getString());

                if (generatedItems.isEmpty()) {
                    LOGGER.warn("Custom loot generator returned 0 items for {}",
                        effectiveItem.m_41466_().getString());
                }
            }

            // Use loot tables when custom loot is disabled
            if (generatedItems.isEmpty() && !BountyBagsConfig.USE_CUSTOM_LOOT.get()) {
                // This block runs only when custom loot is off. An empty custom result skips it
                // and is covered by the emergency fallback below.
                ResourceLocation lootTableLocation = getLootTableResource(effectiveItem);

                try {
                    if (BountyBagsConfig.ENABLE_DEBUG_LOGGING.get()) {
                        LOGGER.debug("Attempting to load loot table {} for bag {}",
                            lootTableLocation,
                            effectiveItem.m_41466_().getString());
                    }

                    // Get the LootTables manager
                    LootTables ltManager = serverLevel.m_7654_().m_129898_();
                    LootTable lootTable = ltManager.m_79217_(lootTableLocation);

                    // Identity comparison against LootTable.f_79105_. Bags not in the resource
                    // mapping resolve to that table's id and end up in the warning branch, then
                    // the fallback.
                    if (lootTable != null && lootTable != LootTable.f_79105_) {
                        // Create loot context using builder pattern
                        LootContext.Builder builder = new LootContext.Builder(serverLevel)
                            .m_78972_(LootContextParams.f_81455_, serverPlayer)
                            .m_78972_(LootContextParams.f_81460_, serverPlayer.m_20182_())
                            .m_78963_(serverPlayer.m_36336_()); // set luck

                        // Get the LootContextParamSet for the loot table
                        LootContextParamSet paramSet = lootTable.m_79122_();

                        // Build the loot context with the correct type
                        LootContext lootContext = builder.m_78975_(paramSet);

                        // Generate loot
                        List<ItemStack> tableItems = lootTable.m_230922_(lootContext);

                        // An empty result leaves generatedItems as the empty list created above,
                        // which the fallback then fills.
                        if (tableItems != null && !tableItems.isEmpty()) {
                            generatedItems = tableItems;
                            if (BountyBagsConfig.ENABLE_DEBUG_LOGGING.get()) {
                                LOGGER.debug("Loot table {} generated {} items for {}",
                                    lootTableLocation,
                                    generatedItems.size(),
                                    serverPlayer.m_7755_().getString());
                                for (ItemStack it : generatedItems) {
                                    LOGGER.debug("  -> {} x{}",
                                        it.m_41720_().m_41466_().getString(),
                                        it.m_41613_());
                                }
                            }
                        } else {
                            LOGGER.warn("Loot table {} returned no items for bag {}",
                                lootTableLocation,
                                effectiveItem.m_41466_().getString());
                        }
                    } else {
                        LOGGER.warn("Loot table {} is missing or empty for bag type {}",
                            lootTableLocation,
                            effectiveItem.m_41466_().getString());
                    }
                } catch (Exception e) {
                    // Any failure while loading or rolling the table is logged instead of thrown,
                    // so the bag is still consumed and the player gets the fallback.
                    LOGGER.error("Failed to load/generate loot from table {} for bag {}: {}",
                        lootTableLocation,
                        effectiveItem.m_41466_().getString(),
                        e.getMessage());
                    if (BountyBagsConfig.ENABLE_DEBUG_LOGGING.get()) {
                        LOGGER.debug("Exception while generating loot", e);
                    }
                }

                // Fallback if the loot table produced nothing
                if (generatedItems.isEmpty()) {
                    LOGGER.warn("No items generated from loot table for bag {}; adding fallback item.",
                        effectiveItem.m_41466_().getString());
                    // One Items.f_42413_ is given so an opened bag never yields nothing.
                    generatedItems.add(new ItemStack(Items.f_42413_, 1));
                }
            }

            // Log what we actually gave to the player
            if (BountyBagsConfig.ENABLE_DEBUG_LOGGING.get()) {
                LOGGER.debug("Generated {} items from {} for player {}",
                    generatedItems.size(),
                    effectiveItem.m_41466_().getString(),
                    serverPlayer.m_7755_().getString());
                for (ItemStack item : generatedItems) {
                    LOGGER.debug("  - {} x{}",
                        item.m_41720_().m_41466_().getString(),
                        item.m_41613_());
                }
            }

            // Reached when custom loot was on and returned nothing, since the loot-table branch
            // never runs in that case.
            if (generatedItems.isEmpty()) {
                LOGGER.error("CRITICAL: No items generated after all attempts for bag type {}. Adding emergency fallback item.",
                    effectiveItem.m_41466_().getString());
                generatedItems.add(new ItemStack(Items.f_42413_, 1)); // last-ditch fallback
            }

            // Distribute generated loot to player inventory
            LOGGER.info("Delivering {} items to player {}", generatedItems.size(), serverPlayer.m_7755_().getString());
            generatedItems.forEach(itemStack -> {
                // A stack the inventory does not take is passed to m_36176_ instead, so no loot is
                // silently dropped from the list.
                if (!player.m_150109_().m_36054_(itemStack)) {
                    player.m_36176_(itemStack, false);
                }
            });

            // Consume the bag
            stack.m_41774_(1);

            // generatedItems.size() counts stacks, not items. For example, one stack of 16 is
            // reported as 1.
            LOGGER.info("Player {} opened {} and received {} items",
                serverPlayer.m_7755_().getString(),
                effectiveItem.m_41466_().getString(),
                generatedItems.size());

            // Add particle effects
            for(int i = 0; i < 10; i++) {
                // Offsets are the random value shifted and scaled by 0.5. A roll of 0.8 gives an X
                // offset of (0.8 - 0.5) * 0.5 = 0.15 and a Y offset of 0.4.
                double offsetX = (level.f_46441_.m_188500_() - 0.5D) * 0.5D;
                double offsetY = (level.f_46441_.m_188500_()) * 0.5D;
                double offsetZ = (level.f_46441_.m_188500_() - 0.5D) * 0.5D;
                // Sent to the players in the level; a count of 0 sends one particle with (0, 0.1, 0)
                // as its motion.
                serverLevel.m_8767_(
                    ParticleTypes.f_123748_,
                    player.m_20185_() + offsetX,
                    player.m_20186_() + offsetY,
                    player.m_20189_() + offsetZ,
                    0, 0.0D, 0.1D, 0.0D, 1.0D
                );
            }
            return InteractionResultHolder.m_19096_(stack);
        }
        return InteractionResultHolder.m_19092_(stack, level.m_5776_());
    }

    /**
     * Returns the loot table resource location for a specific loot bag item.
     *
     * @param item The loot bag item
     * @return ResourceLocation of the loot table
     */
    protected ResourceLocation getLootTableResource(Item item) {
        if (item == ItemRegistry.UNCOMMON_LOOT_BAG.get()) {
            return new ResourceLocation("bountybags", "items/uncommon");
        } else if (item == ItemRegistry.RARE_LOOT_BAG.get()) {
            return new ResourceLocation("bountybags", "items/rare");
        } else if (item == ItemRegistry.EPIC_LOOT_BAG.get()) {
            return new ResourceLocation("bountybags", "items/epic");
        } else if (item == ItemRegistry.LEGENDARY_LOOT_BAG.get()) {
            return new ResourceLocation("bountybags", "items/legendary");
        } else if (item == ItemRegistry.DRAGON_LOOT_BAG.get()) {
            return new ResourceLocation("bountybags", "items/dragon");
        } else if (item == ItemRegistry.WARDEN_LOOT_BAG.get()) {
            return new ResourceLocation("bountybags", "items/warden");
        } else if (item == ItemRegistry.WITHER_LOOT_BAG.get()) {
            return new ResourceLocation("bountybags", "items/wither");
        } else {
            // Any other item falls back to the id of LootTable.f_79105_, which the opening code
            // treats as missing.
            return LootTable.f_79105_.getLootTableId();
        }
    }

    /**
     * Returns the next tier upgrade for a given loot bag item.
     *
     * @param currentItem The current bag item
     * @return Upgraded item or original if at maximum tier
     */
    private Item getUpgradedBagItem(Item currentItem) {
        // The chain runs uncommon, rare, epic, legendary. Legendary, dragon, warden, wither and
        // any other item map to themselves.
        if (currentItem == ItemRegistry.UNCOMMON_LOOT_BAG.get()) {
            return ItemRegistry.RARE_LOOT_BAG.get();
        }
        if (currentItem == ItemRegistry.RARE_LOOT_BAG.get()) {
            return ItemRegistry.EPIC_LOOT_BAG.get();
        }
        if (currentItem == ItemRegistry.EPIC_LOOT_BAG.get()) {
            return ItemRegistry.LEGENDARY_LOOT_BAG.get();
        }
        return currentItem;
    }
}
