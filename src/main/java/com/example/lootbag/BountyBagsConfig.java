/*
 * Declares the Bounty Bags COMMON settings as ForgeConfigSpec handles and builds SPEC from them in
 * one static block. The block walks seven sections in order: general, drops, biome_bonuses,
 * bosses, mob_multipliers, luck and loot. For each it pushes the section, defines its values and
 * pops it, so each key in the TOML file is section.name, such as general.bag_stack_size. Reading a
 * handle with get() asks the spec for its current value, whether from the loaded file or a later
 * set(), rather than a copy fixed at class load. getEffectiveBossMobTypes is the one helper; it
 * turns the boss list into a List<String> copy.
 */
package com.example.lootbag;

import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;

/**
 * COMMON configuration of the Bounty Bags mod, written to config/bountybags-common.toml.
 */
public class BountyBagsConfig {
    /**
     * Built last in the static block, after every handle below has been defined on the same
     * builder; it describes the layout of every key, default and range the file may hold.
     */
    public static final ForgeConfigSpec SPEC;

    // General
    public static final ForgeConfigSpec.BooleanValue ENABLE_DEBUG_LOGGING;
    public static final ForgeConfigSpec.BooleanValue USE_CUSTOM_LOOT;
    /**
     * Kept within 1 to 64, the largest stack a vanilla slot holds; at 5, twelve bags fill slots as
     * 5, 5 and 2, as the tests check.
     */
    public static final ForgeConfigSpec.IntValue BAG_STACK_SIZE;

    // Drops
    public static final ForgeConfigSpec.BooleanValue ENABLE_DROPS;
    /**
     * This flag is independent of ALLOWED_MOB_TYPES: when true the list is not consulted, so a
     * test can empty the list and still see hostile mobs drop bags.
     */
    public static final ForgeConfigSpec.BooleanValue USE_ALL_AGGRESSIVE_MOBS;
    /**
     * The validator only checks that each entry is a String, so the spec accepts a misspelt or
     * unknown entity id as readily as a real one.
     */
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> ALLOWED_MOB_TYPES;
    /**
     * The four tier chances are separate values, each kept within 0 to 1; the defaults are 0.01,
     * 0.03, 0.06 and 0.10 from legendary down to uncommon, which add up to 0.20.
     */
    public static final ForgeConfigSpec.DoubleValue LEGENDARY_CHANCE;
    public static final ForgeConfigSpec.DoubleValue EPIC_CHANCE;
    public static final ForgeConfigSpec.DoubleValue RARE_CHANCE;
    public static final ForgeConfigSpec.DoubleValue UNCOMMON_CHANCE;

    // Biome bonuses
    public static final ForgeConfigSpec.BooleanValue ENABLE_NETHER_BONUS;
    /**
     * Range 0 to 100, so a multiplier times a tier chance can pass 1: the default legendary chance
     * 0.01 times 2.0 gives 0.02, but a rare chance of 0.06 times 100 would give 6.0. No uncommon
     * multiplier is defined in this section, for either the Nether or the End.
     */
    public static final ForgeConfigSpec.DoubleValue NETHER_LEGENDARY_MULTIPLIER;
    public static final ForgeConfigSpec.DoubleValue NETHER_EPIC_MULTIPLIER;
    public static final ForgeConfigSpec.DoubleValue NETHER_RARE_MULTIPLIER;
    public static final ForgeConfigSpec.BooleanValue ENABLE_END_BONUS;
    /**
     * End defaults are 3.0 against 2.0 in the Nether, so the default epic chance of 0.03 becomes
     * 0.09 with the End multiplier and 0.06 with the Nether one.
     */
    public static final ForgeConfigSpec.DoubleValue END_LEGENDARY_MULTIPLIER;
    public static final ForgeConfigSpec.DoubleValue END_EPIC_MULTIPLIER;
    public static final ForgeConfigSpec.DoubleValue END_RARE_MULTIPLIER;

    // Bosses
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> BOSS_MOB_TYPES;
    public static final ForgeConfigSpec.BooleanValue ENABLE_BOSS_SPECIAL_RATES;
    /**
     * Kept within 0 to 1; the dragon default of 1.0 is a certainty for a probability, against 0.5
     * for the warden and the wither.
     */
    public static final ForgeConfigSpec.DoubleValue DRAGON_DROP_CHANCE;
    public static final ForgeConfigSpec.DoubleValue WARDEN_DROP_CHANCE;
    public static final ForgeConfigSpec.DoubleValue WITHER_DROP_CHANCE;

    // Per-mob multipliers
    public static final ForgeConfigSpec.DoubleValue ZOMBIE_DROP_MULTIPLIER;
    public static final ForgeConfigSpec.DoubleValue SKELETON_DROP_MULTIPLIER;
    public static final ForgeConfigSpec.DoubleValue CREEPER_DROP_MULTIPLIER;
    public static final ForgeConfigSpec.DoubleValue SPIDER_DROP_MULTIPLIER;
    public static final ForgeConfigSpec.DoubleValue ENDERMAN_DROP_MULTIPLIER;

    // Luck
    public static final ForgeConfigSpec.BooleanValue ENABLE_LUCK_TIER_UPGRADE;
    /**
     * Kept within 0 to 1. At 1.0 every upgrade roll succeeds, so with luck 1 and at most one
     * upgrade the tests expect an uncommon bag to open as rare.
     */
    public static final ForgeConfigSpec.DoubleValue LUCK_TIER_UPGRADE_CHANCE;
    /**
     * Capped at 3, the number of steps from uncommon through rare and epic to legendary; 0 allows
     * no upgrade at all, whatever ENABLE_LUCK_TIER_UPGRADE says.
     */
    public static final ForgeConfigSpec.IntValue LUCK_MAX_TIER_UPGRADES;
    public static final ForgeConfigSpec.BooleanValue ENABLE_LUCK_DIMINISHING_RETURNS;
    public static final ForgeConfigSpec.DoubleValue LUCK_DIMINISHING_RETURNS;

    // Custom loot per bag
    public static final ForgeConfigSpec.IntValue UNCOMMON_MIN_ITEMS;
    public static final ForgeConfigSpec.IntValue UNCOMMON_MAX_ITEMS;
    /**
     * An entry such as minecraft:emerald:2:4 means emerald, count 2, weight 4. Weights only count
     * against the other entries of the same list: in the default uncommon list, whose weights add
     * up to 49, iron_ingot has 10 of the 49.
     */
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> UNCOMMON_LOOT_ITEMS;
    public static final ForgeConfigSpec.IntValue RARE_MIN_ITEMS;
    public static final ForgeConfigSpec.IntValue RARE_MAX_ITEMS;
    /**
     * An enchanted entry carries a fifth part. The rare and epic defaults use enchanted for their
     * tools and weapons, while the legendary and boss lists use max_enchanted.
     */
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> RARE_LOOT_ITEMS;
    public static final ForgeConfigSpec.IntValue EPIC_MIN_ITEMS;
    public static final ForgeConfigSpec.IntValue EPIC_MAX_ITEMS;
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> EPIC_LOOT_ITEMS;
    public static final ForgeConfigSpec.IntValue LEGENDARY_MIN_ITEMS;
    public static final ForgeConfigSpec.IntValue LEGENDARY_MAX_ITEMS;
    /**
     * Default weights add up to 22, so elytra, at weight 1, has 1 of the 22.
     */
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> LEGENDARY_LOOT_ITEMS;
    public static final ForgeConfigSpec.IntValue DRAGON_MIN_ITEMS;
    public static final ForgeConfigSpec.IntValue DRAGON_MAX_ITEMS;
    /**
     * The three boss lists have their own draw counts and entries; the dragon list's weights add
     * up to 27, so dragon_egg, at weight 1, has 1 of the 27.
     */
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> DRAGON_LOOT_ITEMS;
    public static final ForgeConfigSpec.IntValue WARDEN_MIN_ITEMS;
    public static final ForgeConfigSpec.IntValue WARDEN_MAX_ITEMS;
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> WARDEN_LOOT_ITEMS;
    public static final ForgeConfigSpec.IntValue WITHER_MIN_ITEMS;
    public static final ForgeConfigSpec.IntValue WITHER_MAX_ITEMS;
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> WITHER_LOOT_ITEMS;

    static {
        // One builder collects every definition in order. comment() attaches to the next push or
        // define call, so each comment() must stay right before the call it describes.
        ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();

        // push opens a TOML section and must be matched by the pop at the end of its group. A
        // missing pop would nest the next section inside this one and change every later key path.
        builder.comment("General settings").push("general");
        ENABLE_DEBUG_LOGGING = builder.comment("Log every step of drops and bag opening at debug level")
                .define("enable_debug_logging", false);
        USE_CUSTOM_LOOT = builder.comment("Fill bags from the loot lists below; when false, from the loot tables bountybags:items/<tier>")
                .define("use_custom_loot", true);
        BAG_STACK_SIZE = builder.comment("How many bags stack in one slot")
                .defineInRange("bag_stack_size", 16, 1, 64);
        builder.pop();

        builder.comment("Which mobs drop bags, and how often").push("drops");
        ENABLE_DROPS = builder.comment("Mobs drop bags at all")
                .define("enable_drops", true);
        USE_ALL_AGGRESSIVE_MOBS = builder.comment("Every hostile mob drops bags; when false, only the allowed mob types")
                .define("use_all_aggressive_mobs", false);
        // defineList supplies these defaults when the file has no value; the instanceof String
        // check runs on each element, so any string passes.
        ALLOWED_MOB_TYPES = builder.comment("Entity ids that drop bags when use_all_aggressive_mobs is false")
                .defineList("allowed_mob_types", List.of("minecraft:zombie", "minecraft:skeleton", "minecraft:creeper",
                        "minecraft:spider", "minecraft:cave_spider", "minecraft:enderman", "minecraft:witch"),
                        entry -> entry instanceof String);
        LEGENDARY_CHANCE = builder.comment("Chance of a legendary bag per kill")
                .defineInRange("legendary_chance", 0.01, 0.0, 1.0);
        EPIC_CHANCE = builder.comment("Chance of an epic bag per kill")
                .defineInRange("epic_chance", 0.03, 0.0, 1.0);
        RARE_CHANCE = builder.comment("Chance of a rare bag per kill")
                .defineInRange("rare_chance", 0.06, 0.0, 1.0);
        UNCOMMON_CHANCE = builder.comment("Chance of an uncommon bag per kill")
                .defineInRange("uncommon_chance", 0.10, 0.0, 1.0);
        builder.pop();

        builder.comment("Multipliers on the legendary, epic and rare chances in Nether and End biomes").push("biome_bonuses");
        ENABLE_NETHER_BONUS = builder.comment("Apply the Nether multipliers in biomes tagged forge:is_nether")
                .define("enable_nether_bonus", true);
        NETHER_LEGENDARY_MULTIPLIER = builder.comment("Nether multiplier of the legendary chance")
                .defineInRange("nether_legendary_multiplier", 2.0, 0.0, 100.0);
        NETHER_EPIC_MULTIPLIER = builder.comment("Nether multiplier of the epic chance")
                .defineInRange("nether_epic_multiplier", 2.0, 0.0, 100.0);
        NETHER_RARE_MULTIPLIER = builder.comment("Nether multiplier of the rare chance")
                .defineInRange("nether_rare_multiplier", 2.0, 0.0, 100.0);
        ENABLE_END_BONUS = builder.comment("Apply the End multipliers in biomes tagged forge:is_end")
                .define("enable_end_bonus", true);
        END_LEGENDARY_MULTIPLIER = builder.comment("End multiplier of the legendary chance")
                .defineInRange("end_legendary_multiplier", 3.0, 0.0, 100.0);
        END_EPIC_MULTIPLIER = builder.comment("End multiplier of the epic chance")
                .defineInRange("end_epic_multiplier", 3.0, 0.0, 100.0);
        END_RARE_MULTIPLIER = builder.comment("End multiplier of the rare chance")
                .defineInRange("end_rare_multiplier", 3.0, 0.0, 100.0);
        builder.pop();

        builder.comment("Boss mobs and their own bags").push("bosses");
        BOSS_MOB_TYPES = builder.comment("Entity ids treated as bosses; they always may drop bags")
                .defineList("boss_mob_types", List.of("minecraft:ender_dragon", "minecraft:warden", "minecraft:wither"),
                        entry -> entry instanceof String);
        ENABLE_BOSS_SPECIAL_RATES = builder.comment("Bosses drop their own bag at their own chance instead of the generic tiers")
                .define("enable_boss_special_rates", true);
        DRAGON_DROP_CHANCE = builder.comment("Chance of a dragon bag when the ender dragon dies")
                .defineInRange("dragon_drop_chance", 1.0, 0.0, 1.0);
        WARDEN_DROP_CHANCE = builder.comment("Chance of a warden bag when a warden dies")
                .defineInRange("warden_drop_chance", 0.5, 0.0, 1.0);
        WITHER_DROP_CHANCE = builder.comment("Chance of a wither bag when the wither dies")
                .defineInRange("wither_drop_chance", 0.5, 0.0, 1.0);
        builder.pop();

        builder.comment("Multipliers of all four tier chances for single mob types").push("mob_multipliers");
        ZOMBIE_DROP_MULTIPLIER = builder.comment("Multiplier for zombies")
                .defineInRange("zombie_drop_multiplier", 1.0, 0.0, 10.0);
        SKELETON_DROP_MULTIPLIER = builder.comment("Multiplier for skeletons")
                .defineInRange("skeleton_drop_multiplier", 1.0, 0.0, 10.0);
        CREEPER_DROP_MULTIPLIER = builder.comment("Multiplier for creepers")
                .defineInRange("creeper_drop_multiplier", 1.0, 0.0, 10.0);
        SPIDER_DROP_MULTIPLIER = builder.comment("Multiplier for spiders and cave spiders")
                .defineInRange("spider_drop_multiplier", 1.0, 0.0, 10.0);
        ENDERMAN_DROP_MULTIPLIER = builder.comment("Multiplier for endermen")
                .defineInRange("enderman_drop_multiplier", 1.0, 0.0, 10.0);
        builder.pop();

        builder.comment("Luck upgrades a bag to the next tier when it is opened").push("luck");
        ENABLE_LUCK_TIER_UPGRADE = builder.comment("Each point of luck gives one roll to upgrade the opened bag")
                .define("enable_luck_tier_upgrade", true);
        LUCK_TIER_UPGRADE_CHANCE = builder.comment("Chance of each upgrade roll")
                .defineInRange("luck_tier_upgrade_chance", 0.5, 0.0, 1.0);
        LUCK_MAX_TIER_UPGRADES = builder.comment("Most upgrades one opening can apply")
                .defineInRange("luck_max_tier_upgrades", 3, 0, 3);
        ENABLE_LUCK_DIMINISHING_RETURNS = builder.comment("Each upgrade applied shrinks the chance of the next")
                .define("enable_luck_diminishing_returns", true);
        LUCK_DIMINISHING_RETURNS = builder.comment("Share of the chance lost per upgrade applied")
                .defineInRange("luck_diminishing_returns", 0.25, 0.0, 1.0);
        builder.pop();

        builder.comment("Custom loot: entries are namespace:path:count:weight, optionally :enchanted or :max_enchanted").push("loot");
        UNCOMMON_MIN_ITEMS = builder.comment("Fewest draws from an uncommon bag").defineInRange("uncommon_min_items", 1, 1, 16);
        UNCOMMON_MAX_ITEMS = builder.comment("Most draws from an uncommon bag").defineInRange("uncommon_max_items", 2, 1, 16);
        UNCOMMON_LOOT_ITEMS = builder.comment("Loot of an uncommon bag")
                .defineList("uncommon_loot_items", List.of("minecraft:iron_ingot:4:10", "minecraft:gold_ingot:3:8",
                        "minecraft:coal:8:10", "minecraft:bread:4:8", "minecraft:arrow:16:6", "minecraft:emerald:2:4",
                        "minecraft:experience_bottle:2:3"), entry -> entry instanceof String);
        RARE_MIN_ITEMS = builder.comment("Fewest draws from a rare bag").defineInRange("rare_min_items", 1, 1, 16);
        RARE_MAX_ITEMS = builder.comment("Most draws from a rare bag").defineInRange("rare_max_items", 3, 1, 16);
        RARE_LOOT_ITEMS = builder.comment("Loot of a rare bag")
                .defineList("rare_loot_items", List.of("minecraft:diamond:1:6", "minecraft:emerald:4:8",
                        "minecraft:golden_apple:1:5", "minecraft:ender_pearl:4:6", "minecraft:experience_bottle:4:6",
                        "minecraft:diamond_sword:1:3:enchanted", "minecraft:diamond_pickaxe:1:3:enchanted"),
                        entry -> entry instanceof String);
        EPIC_MIN_ITEMS = builder.comment("Fewest draws from an epic bag").defineInRange("epic_min_items", 2, 1, 16);
        EPIC_MAX_ITEMS = builder.comment("Most draws from an epic bag").defineInRange("epic_max_items", 4, 1, 16);
        EPIC_LOOT_ITEMS = builder.comment("Loot of an epic bag")
                .defineList("epic_loot_items", List.of("minecraft:diamond:3:8", "minecraft:golden_apple:3:6",
                        "minecraft:netherite_scrap:1:4", "minecraft:experience_bottle:8:6",
                        "minecraft:diamond_chestplate:1:3:enchanted", "minecraft:diamond_axe:1:3:enchanted",
                        "minecraft:bow:1:3:enchanted"), entry -> entry instanceof String);
        LEGENDARY_MIN_ITEMS = builder.comment("Fewest draws from a legendary bag").defineInRange("legendary_min_items", 3, 1, 16);
        LEGENDARY_MAX_ITEMS = builder.comment("Most draws from a legendary bag").defineInRange("legendary_max_items", 5, 1, 16);
        LEGENDARY_LOOT_ITEMS = builder.comment("Loot of a legendary bag")
                .defineList("legendary_loot_items", List.of("minecraft:netherite_ingot:1:4",
                        "minecraft:enchanted_golden_apple:1:3", "minecraft:totem_of_undying:1:3", "minecraft:elytra:1:1",
                        "minecraft:diamond:8:6", "minecraft:netherite_sword:1:3:max_enchanted",
                        "minecraft:diamond_helmet:1:2:max_enchanted"), entry -> entry instanceof String);
        DRAGON_MIN_ITEMS = builder.comment("Fewest draws from a dragon bag").defineInRange("dragon_min_items", 3, 1, 16);
        DRAGON_MAX_ITEMS = builder.comment("Most draws from a dragon bag").defineInRange("dragon_max_items", 5, 1, 16);
        DRAGON_LOOT_ITEMS = builder.comment("Loot of a dragon bag")
                .defineList("dragon_loot_items", List.of("minecraft:dragon_breath:4:8", "minecraft:shulker_shell:2:6",
                        "minecraft:end_crystal:2:5", "minecraft:elytra:1:2", "minecraft:dragon_egg:1:1",
                        "minecraft:netherite_sword:1:3:max_enchanted", "minecraft:netherite_boots:1:2:max_enchanted"),
                        entry -> entry instanceof String);
        WARDEN_MIN_ITEMS = builder.comment("Fewest draws from a warden bag").defineInRange("warden_min_items", 3, 1, 16);
        WARDEN_MAX_ITEMS = builder.comment("Most draws from a warden bag").defineInRange("warden_max_items", 5, 1, 16);
        WARDEN_LOOT_ITEMS = builder.comment("Loot of a warden bag")
                .defineList("warden_loot_items", List.of("minecraft:echo_shard:4:8", "minecraft:sculk_sensor:2:6",
                        "minecraft:recovery_compass:1:3", "minecraft:diamond:6:5",
                        "minecraft:netherite_leggings:1:2:max_enchanted", "minecraft:crossbow:1:3:max_enchanted"),
                        entry -> entry instanceof String);
        WITHER_MIN_ITEMS = builder.comment("Fewest draws from a wither bag").defineInRange("wither_min_items", 3, 1, 16);
        WITHER_MAX_ITEMS = builder.comment("Most draws from a wither bag").defineInRange("wither_max_items", 5, 1, 16);
        WITHER_LOOT_ITEMS = builder.comment("Loot of a wither bag")
                .defineList("wither_loot_items", List.of("minecraft:nether_star:1:2", "minecraft:wither_skeleton_skull:1:4",
                        "minecraft:netherite_scrap:2:6", "minecraft:blaze_rod:6:6", "minecraft:beacon:1:1",
                        "minecraft:netherite_chestplate:1:2:max_enchanted", "minecraft:netherite_axe:1:3:max_enchanted"),
                        entry -> entry instanceof String);
        builder.pop();

        // build() has to come after the last pop so that every section is closed. It runs once,
        // when the class is first initialised, so every handle above is set before any code can
        // read it.
        SPEC = builder.build();
    }

    /**
     * The boss entity ids as a plain list of strings.
     */
    public static List<String> getEffectiveBossMobTypes() {
        // Copies the current list into a new ArrayList on each call, so callers get a List<String>
        // they can change without writing into the config; the stored List<? extends String> would
        // otherwise allow only reading.
        return new ArrayList<>(BOSS_MOB_TYPES.get());
    }
}
