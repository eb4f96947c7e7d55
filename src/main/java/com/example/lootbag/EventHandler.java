package com.example.lootbag;

import com.mojang.logging.LogUtils;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.level.biome.Biome;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

import org.slf4j.Logger;

// Registers this class to the Forge EVENT_BUS.
@Mod.EventBusSubscriber(modid = "bountybags", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class EventHandler {

    // The logger for this class, used to print useful information to the console.
    private static final Logger LOGGER = LogUtils.getLogger();

    // Biome tags for bonus bag drop chances
    private static final TagKey<Biome> NETHER_BIOMES = TagKey.m_203882_(Registry.f_122885_, new ResourceLocation("forge", "is_nether"));
    /**
     * Both tags live in the "forge" namespace, so which biomes count as Nether or End depends on
     * what the loaded tag data puts in them.
     */
    private static final TagKey<Biome> END_BIOMES = TagKey.m_203882_(Registry.f_122885_, new ResourceLocation("forge", "is_end"));

    /**
     * This method is called by Forge whenever a player logs in.
     * We use it to automatically give players the recycling recipes so they can
     * craft tier-to-tier conversions immediately without needing to discover the recipes first.
     */
    @SubscribeEvent
    public static void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
        // Ensure this logic only runs on the server, not on the client.
        if (event.getEntity() instanceof ServerPlayer serverPlayer) {
            // Make sure the server instance is available.
            if (serverPlayer.f_8924_ == null) {
                // Recipes are looked up through the server, so the award is skipped entirely if it
                // isn't there yet.
                return;
            }

            // Create a list of the resource locations for our recycling recipes.
            List<ResourceLocation> recipeIds = List.of(
                    new ResourceLocation("bountybags", "uncommon_to_rare_recycling"),
                    new ResourceLocation("bountybags", "rare_to_epic_recycling"),
                    new ResourceLocation("bountybags", "epic_to_legendary_recycling")
            );

            // Create a list to hold the actual recipe objects.
            List<Recipe<?>> toAward = new ArrayList<>();
            // Ids that don't resolve to a loaded recipe are skipped silently, so the award holds
            // only the recycling recipes that exist.
            recipeIds.forEach(id ->
                    serverPlayer.f_8924_.m_129894_().m_44043_(id).ifPresent(toAward::add)
            );

            // If we found any recipes, award them to the player.
            if (!toAward.isEmpty()) {
                try {
                    // The linkage errors are caught so a missing method at runtime costs only the
                    // award and a warning, never the rest of the login handling.
                    serverPlayer.m_7281_(toAward);
                    LOGGER.debug("Awarded recycling recipes to player {}", serverPlayer.m_7755_().getString());
                } catch (NoSuchMethodError | NoClassDefFoundError e) {
                    LOGGER.warn("Could not award recycling recipes to player (method unavailable). Player can still craft if they have ingredients.");
                }
            }
        }
    }

    /**
     * This method is called by Forge whenever any living entity in the game dies.
     * We use it to detect when a mob dies and decide if it should drop a loot bag.
     */
    @SubscribeEvent
    public static void onMobDeath(LivingDeathEvent event) {
        // Check if bag drops are enabled in config
        if (!BountyBagsConfig.ENABLE_DROPS.get()) {
            // This runs before any other work, so with drops disabled nothing is logged or rolled.
            return;
        }

        // Add debug logging if enabled
        if (BountyBagsConfig.ENABLE_DEBUG_LOGGING.get()) {
            LOGGER.debug("Processing mob death event for entity: {}", event.getEntity().m_6095_());
        }

        // Skip the client side; drops are only handled on the server.
        if (event.getEntity().f_19853_.f_46443_) {
            // Client-side deaths end here, so a bag can only be spawned once, by the server.
            return;
        }

        // Ensure we are on the server before we try to spawn the item.
        if (!(event.getEntity().f_19853_ instanceof ServerLevel serverLevel)) {
            return;
        }

        Entity entity = event.getEntity();
        EntityType<?> entityType = entity.m_6095_();
        ResourceLocation entityTypeId = ForgeRegistries.ENTITY_TYPES.getKey(entityType);
        // A type with no registry key can't be matched against the string lists below, so it never
        // drops a bag.
        if (entityTypeId == null) return; // Exit if entity type is unknown

        String entityTypeString = entityTypeId.toString();
        // The empty stack is the "no drop" marker; it is replaced only when a roll succeeds, and
        // the drop block runs only for a non-empty stack.
        ItemStack lootBag = ItemStack.f_41583_;

        List<String> bossMobs = BountyBagsConfig.getEffectiveBossMobTypes();
        // Matching is exact on the full "namespace:path" string, such as "minecraft:wither".
        boolean isBoss = bossMobs.contains(entityTypeString);

        boolean canDropBags;
        if (BountyBagsConfig.USE_ALL_AGGRESSIVE_MOBS.get()) {
            // Listed bosses pass in both modes, even when they aren't a Monster or aren't in the
            // allowed list.
            canDropBags = (entity instanceof Monster) || isBoss;
        } else {
            List<? extends String> allowedMobs = BountyBagsConfig.ALLOWED_MOB_TYPES.get();
            canDropBags = allowedMobs.contains(entityTypeString) || isBoss;
        }

        if (!canDropBags) {
            return;
        }

        // Check biome for bonus drops
        var biomeHolder = serverLevel.m_204166_(entity.m_20183_());
        boolean isInNether = false;
        boolean isInEnd = false;

        if (BountyBagsConfig.ENABLE_NETHER_BONUS.get()) {
            // When a bonus is disabled its flag stays false and the biome tag is never checked.
            isInNether = biomeHolder.m_203656_(NETHER_BIOMES);
        }
        if (BountyBagsConfig.ENABLE_END_BONUS.get()) {
            isInEnd = biomeHolder.m_203656_(END_BIOMES);
        }

        // One roll in [0, 1) decides both the boss drop and every generic tier.
        double rand = Math.random();

        // With special rates off, bosses fall through to the generic tier roll below.
        if (isBoss && BountyBagsConfig.ENABLE_BOSS_SPECIAL_RATES.get()) {
            // Handle individual boss mob logic
            double bossChance = getBossDropChance(entityTypeString);
            Item bossLootBag = getBossLootBagItem(entityTypeString);

            // A listed boss with no dedicated bag gets no drop at all, and the generic tiers are
            // not tried.
            if (bossLootBag != null && rand < bossChance) {
                lootBag = new ItemStack(bossLootBag);
            }
        } else {
            // Generic mob logic with separate chances
            double legendary = BountyBagsConfig.LEGENDARY_CHANCE.get();
            double epic = BountyBagsConfig.EPIC_CHANCE.get();
            double rare = BountyBagsConfig.RARE_CHANCE.get();
            // The uncommon chance gets no biome multiplier; only the three higher tiers are scaled
            // by the Nether and End bonuses.
            double uncommon = BountyBagsConfig.UNCOMMON_CHANCE.get();

            // Apply Nether bonuses
            if (isInNether) {
                legendary *= BountyBagsConfig.NETHER_LEGENDARY_MULTIPLIER.get();
                epic *= BountyBagsConfig.NETHER_EPIC_MULTIPLIER.get();
                rare *= BountyBagsConfig.NETHER_RARE_MULTIPLIER.get();
            }

            // Apply End bonuses
            if (isInEnd) {
                // If a biome carries both tags, both multipliers apply, so a 0.01 legendary chance
                // with 2x and 3x becomes 0.06.
                legendary *= BountyBagsConfig.END_LEGENDARY_MULTIPLIER.get();
                epic *= BountyBagsConfig.END_EPIC_MULTIPLIER.get();
                rare *= BountyBagsConfig.END_RARE_MULTIPLIER.get();
            }

            if (BountyBagsConfig.ENABLE_DEBUG_LOGGING.get()) {
                if (isInNether) {
                    LOGGER.debug("Applied Nether bonuses - Legendary: {}x, Epic: {}x, Rare: {}x",
                            BountyBagsConfig.NETHER_LEGENDARY_MULTIPLIER.get(),
                            BountyBagsConfig.NETHER_EPIC_MULTIPLIER.get(),
                            BountyBagsConfig.NETHER_RARE_MULTIPLIER.get());
                }
                if (isInEnd) {
                    LOGGER.debug("Applied End bonuses - Legendary: {}x, Epic: {}x, Rare: {}x",
                            BountyBagsConfig.END_LEGENDARY_MULTIPLIER.get(),
                            BountyBagsConfig.END_EPIC_MULTIPLIER.get(),
                            BountyBagsConfig.END_RARE_MULTIPLIER.get());
                }
            }

            // The per-mob multiplier scales all four tiers, the uncommon one included.
            double mobMultiplier = getIndividualMobMultiplier(entityTypeString);
            if (mobMultiplier != 1.0) {
                legendary *= mobMultiplier;
                epic *= mobMultiplier;
                rare *= mobMultiplier;
                uncommon *= mobMultiplier;
            }

            // The thresholds are cumulative. Chances 0.01, 0.03, 0.06 and 0.10 give 0.01, 0.04,
            // 0.10 and 0.20, so a roll of 0.05 yields a rare bag and 20% of rolls yield any bag.
            // Tiers are checked highest first, so if the sum passes 1.0 the lower tiers are the
            // ones crowded out.
            double legendaryThreshold = legendary;
            double epicThreshold = legendaryThreshold + epic;
            double rareThreshold = epicThreshold + rare;
            double uncommonThreshold = rareThreshold + uncommon;

            if (rand < legendaryThreshold) {
                lootBag = new ItemStack(ItemRegistry.LEGENDARY_LOOT_BAG.get());
            } else if (rand < epicThreshold) {
                lootBag = new ItemStack(ItemRegistry.EPIC_LOOT_BAG.get());
            } else if (rand < rareThreshold) {
                lootBag = new ItemStack(ItemRegistry.RARE_LOOT_BAG.get());
            } else if (rand < uncommonThreshold) {
                lootBag = new ItemStack(ItemRegistry.UNCOMMON_LOOT_BAG.get());
            }
        }


        // If we have a bag to drop, spawn the item at the entity's location.
        if (!lootBag.m_41619_()) {
            if (BountyBagsConfig.ENABLE_DEBUG_LOGGING.get()) {
                LOGGER.debug("Dropping {} at position {} in dimension {} from mob type: {}",
                        lootBag.m_41720_().m_41466_().getString(),
                        entity.m_20183_(),
                        serverLevel.m_46472_().m_135782_(),
                        entityTypeString);
            } else {
                // Without debug logging, every drop is still logged at info level.
                LOGGER.info("Dropped {} from {} at {}",
                        lootBag.m_41720_().m_41466_().getString(),
                        entityTypeString,
                        entity.m_20183_());
            }
            entity.m_19983_(lootBag);
        }
    }

    /**
     * Gets the specific loot bag item for a boss mob type
     */
    @Nullable
    private static Item getBossLootBagItem(String entityTypeString) {
        // Only these three ids have a dedicated bag; any other boss returns null.
        return switch (entityTypeString) {
            case "minecraft:ender_dragon" -> ItemRegistry.DRAGON_LOOT_BAG.get();
            case "minecraft:warden" -> ItemRegistry.WARDEN_LOOT_BAG.get();
            case "minecraft:wither" -> ItemRegistry.WITHER_LOOT_BAG.get();
            default -> null;
        };
    }

    /**
     * Gets the drop chance for a specific boss mob type
     */
    private static double getBossDropChance(String entityTypeString) {
        return switch (entityTypeString) {
            case "minecraft:ender_dragon" -> BountyBagsConfig.DRAGON_DROP_CHANCE.get();
            case "minecraft:warden" -> BountyBagsConfig.WARDEN_DROP_CHANCE.get();
            case "minecraft:wither" -> BountyBagsConfig.WITHER_DROP_CHANCE.get();
            // A chance of 0.0 can never exceed the roll, so unmapped bosses never drop.
            default -> 0.0;
        };
    }

    /**
     * Gets the drop multiplier for individual mob types under the generic system
     */
    private static double getIndividualMobMultiplier(String entityTypeString) {
        return switch (entityTypeString) {
            case "minecraft:zombie" -> BountyBagsConfig.ZOMBIE_DROP_MULTIPLIER.get();
            case "minecraft:skeleton" -> BountyBagsConfig.SKELETON_DROP_MULTIPLIER.get();
            case "minecraft:creeper" -> BountyBagsConfig.CREEPER_DROP_MULTIPLIER.get();
            // Both spider types share one multiplier.
            case "minecraft:spider", "minecraft:cave_spider" -> BountyBagsConfig.SPIDER_DROP_MULTIPLIER.get();
            case "minecraft:enderman" -> BountyBagsConfig.ENDERMAN_DROP_MULTIPLIER.get();
            // 1.0 leaves the chances unchanged, and the caller skips scaling for it.
            default -> 1.0;
        };
    }
}
