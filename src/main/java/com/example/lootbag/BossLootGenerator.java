/*
 * Picks one reward item for a named boss and, for equipment, adds every enchantment from a fixed
 * per-item name table to it. generateBossLoot maps the boss name to three item pools.
 * generateForPools joins them and draws one entry, then either sizes a plain stack through
 * getSpecialItemCount or hands the item to buildMaxEnchanted. buildMaxEnchanted looks up each name
 * from getEnchantmentsFor in the Forge enchantment registry. The pools and name tables are static
 * and only read, and the level's RandomSource is passed along the whole call.
 */
package com.example.lootbag;

import com.mojang.logging.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraftforge.registries.ForgeRegistries;

import org.slf4j.Logger;

/**
 * Generates boss loot as a single item.
 * One random item is selected from combined pools (weapons + armor + specials);
 * equipment gets every listed enchantment at its maximum level, specials come as a plain stack.
 */
public class BossLootGenerator {
    private static final Logger LOGGER = LogUtils.getLogger();

    // Combined item pools per boss
    private static final List<Item> DRAGON_WEAPONS = List.of(
            Items.f_42393_,
            Items.f_42396_,
            Items.f_42713_,
            Items.f_42411_,
            Items.f_42717_
    );
    /**
     * All three bosses use this same four-item armor set, and each of its items has its own table
     * in getEnchantmentsFor; being List.of, the pools cannot be modified at runtime.
     */
    private static final List<Item> DRAGON_ARMOR = List.of(
            Items.f_42480_,
            Items.f_42481_,
            Items.f_42482_,
            Items.f_42483_
    );
    /**
     * With 5 weapons, 4 armor and these 6 entries, the dragon draw has 15 slots, so a special
     * drops with chance 6 in 15 and each single slot with 1 in 15.
     */
    private static final List<Item> DRAGON_SPECIALS = List.of(
            Items.f_42741_,
            Items.f_42747_,
            Items.f_42437_,
            Items.f_42729_,
            Items.f_42104_,
            Items.f_42686_
    );

    /**
     * Unlike the dragon and wither weapon lists, this one holds f_42394_ and f_42395_, which
     * getEnchantmentsFor maps to SHOVEL_ENCHANTS and PICKAXE_ENCHANTS.
     */
    private static final List<Item> WARDEN_WEAPONS = List.of(
            Items.f_42393_,
            Items.f_42394_,
            Items.f_42395_,
            Items.f_42411_,
            Items.f_42717_
    );
    private static final List<Item> WARDEN_ARMOR = List.of(
            Items.f_42480_,
            Items.f_42481_,
            Items.f_42482_,
            Items.f_42483_
    );
    private static final List<Item> WARDEN_SPECIALS = List.of(
            Items.f_42747_,
            Items.f_42686_,
            Items.f_42437_,
            Items.f_42716_,
            Items.f_220211_,
            Items.f_151042_
    );

    private static final List<Item> WITHER_WEAPONS = List.of(
            Items.f_42393_,
            Items.f_42396_,
            Items.f_42713_,
            Items.f_42411_,
            Items.f_42717_
    );
    private static final List<Item> WITHER_ARMOR = List.of(
            Items.f_42480_,
            Items.f_42481_,
            Items.f_42482_,
            Items.f_42483_
    );
    /**
     * Any item listed here comes as a plain stack, even f_42740_, which getEnchantmentsFor maps to
     * SHIELD_ENCHANTS, because generateForPools checks specials membership first.
     */
    private static final List<Item> WITHER_SPECIALS = List.of(
            Items.f_42065_,
            Items.f_42686_,
            Items.f_42747_,
            Items.f_42437_,
            Items.f_42740_,
            Items.f_42679_
    );

    // Per-item enchantment lists (each item gets its own valid enchantments at max level)
    private static final String[] SWORD_ENCHANTS  = {"sharpness","looting","unbreaking","mending","fire_aspect","sweeping","knockback"};
    /**
     * getEnchantmentsFor hands these arrays out by reference, so writing into one would change it
     * for every later item; names are applied in array order.
     */
    private static final String[] AXE_ENCHANTS    = {"sharpness","efficiency","unbreaking","mending","looting","silk_touch"};
    private static final String[] PICKAXE_ENCHANTS= {"efficiency","fortune","unbreaking","mending","silk_touch"};
    private static final String[] SHOVEL_ENCHANTS = {"efficiency","unbreaking","mending","silk_touch","fortune"};
    private static final String[] BOW_ENCHANTS    = {"power","punch","flame","infinity","unbreaking","mending"};
    private static final String[] CROSSBOW_ENCHANTS={"quick_charge","multishot","piercing","unbreaking","mending"};
    private static final String[] TRIDENT_ENCHANTS= {"loyalty","channeling","impaling","unbreaking","mending"};
    private static final String[] HELMET_ENCHANTS = {"protection","blast_protection","unbreaking","mending","aqua_affinity","respiration","thorns"};
    private static final String[] CHEST_ENCHANTS  = {"protection","blast_protection","unbreaking","mending","thorns"};
    private static final String[] LEGS_ENCHANTS   = {"protection","blast_protection","unbreaking","mending","thorns","swift_sneak"};
    private static final String[] BOOTS_ENCHANTS  = {"protection","blast_protection","unbreaking","mending","thorns","feather_falling","depth_strider","frost_walker","soul_speed"};
    private static final String[] SHIELD_ENCHANTS = {"unbreaking","mending"};

    /**
     * Generate loot for a given boss type.
     * Returns a single max-enchanted item (or a single stack for specials), or an empty list for unknown types.
     */
    public static List<ItemStack> generateBossLoot(String bossType, ServerLevel level) {
        RandomSource random = level.m_213780_();

        // bossType must not be null, since a switch on a null String throws NullPointerException
        // before any case or the default runs; matching is case-sensitive, so "Dragon" falls to
        // the default.
        switch (bossType) {
            case "dragon":
                return generateForPools(DRAGON_WEAPONS, DRAGON_ARMOR, DRAGON_SPECIALS, random);
            case "warden":
                return generateForPools(WARDEN_WEAPONS, WARDEN_ARMOR, WARDEN_SPECIALS, random);
            case "wither":
                return generateForPools(WITHER_WEAPONS, WITHER_ARMOR, WITHER_SPECIALS, random);
            default:
                LOGGER.warn("[BossLootGenerator] Unknown boss type '{}'", bossType);
                return List.of();
        }
    }

    private static List<ItemStack> generateForPools(List<Item> weapons, List<Item> armor, List<Item> specials, RandomSource random) {
        List<ItemStack> loot = new ArrayList<>();

        // Combine all pools
        List<Item> allItems = new ArrayList<>();
        // An item placed in two pools of the same boss would fill two slots and double its odds;
        // the joined list is rebuilt on every call.
        allItems.addAll(weapons);
        allItems.addAll(armor);
        allItems.addAll(specials);

        // Pick one random item
        Item chosen = allItems.get(random.m_188503_(allItems.size()));

        // List membership, not getEnchantmentsFor, picks the branch, so equipment means anything
        // from the weapon or armor pools that is not also a special.
        if (specials.contains(chosen)) {
            // Special items: add as single stack (no enchantments)
            loot.add(new ItemStack(chosen, getSpecialItemCount(chosen)));
        } else {
            // Equipment: build max-enchanted stack
            loot.add(buildMaxEnchanted(chosen, random));
        }

        return loot;
    }

    /**
     * Matches by identity with a default of 1: f_42437_, which is in every boss's specials, always
     * yields 3, and f_42747_ yields 2. The branches returning 1 equal the default, so an unlisted
     * item also gets 1.
     */
    private static int getSpecialItemCount(Item item) {
        if (item == Items.f_42437_) return 3;
        if (item == Items.f_42747_) return 2;
        if (item == Items.f_42686_) return 1;
        if (item == Items.f_42716_) return 1;
        if (item == Items.f_151042_) return 3;
        if (item == Items.f_42679_) return 1;
        return 1;
    }

    /**
     * Build a single ItemStack with every listed enchantment at its maximum level.
     */
    public static ItemStack buildMaxEnchanted(Item item, RandomSource random) {
        ItemStack stack = new ItemStack(item);
        String[] enchants = getEnchantmentsFor(item);

        for (String id : enchants) {
            // Failures are caught per name, so one bad enchantment still leaves the rest of the
            // table applied.
            try {
                // Every name is looked up in the minecraft namespace, so a table can only name
                // enchantments registered there; a missing one is logged and skipped.
                Enchantment enchantment = ForgeRegistries.ENCHANTMENTS.getValue(
                        new ResourceLocation("minecraft", id));
                if (enchantment == null) {
                    LOGGER.warn("[BossLootGenerator] Enchantment '{}' not found, skipping.", id);
                    continue;
                }

                // Enchantments that would not apply normally are written into the enchantment map directly
                if (enchantment.canApplyAtEnchantingTable(stack) || enchantment.m_6589_()) {
                    stack.m_41663_(enchantment, enchantment.m_6586_());
                } else {
                    // The current map is fetched first so that the map written back still carries
                    // the enchantments added earlier in this loop.
                    Map<Enchantment, Integer> existing = EnchantmentHelper.m_44831_(stack);
                    existing.put(enchantment, enchantment.m_6586_());
                    EnchantmentHelper.m_44865_(existing, stack);
                }
            } catch (Exception e) {
                LOGGER.warn("[BossLootGenerator] Failed to apply enchantment '{}': {}", id, e.getMessage());
            }
        }

        return stack;
    }

    private static String[] getEnchantmentsFor(Item item) {
        // Matches by identity, mostly in pairs sharing one table; any other item falls through to
        // a new empty array, leaving buildMaxEnchanted nothing to apply.
        if (item == Items.f_42393_ || item == Items.f_42388_) return SWORD_ENCHANTS;   // sword
        if (item == Items.f_42396_ || item == Items.f_42391_) return AXE_ENCHANTS;     // axe
        if (item == Items.f_42395_ || item == Items.f_42390_) return PICKAXE_ENCHANTS; // pickaxe
        if (item == Items.f_42394_ || item == Items.f_42389_) return SHOVEL_ENCHANTS;  // shovel
        if (item == Items.f_42411_) return BOW_ENCHANTS;        // bow
        if (item == Items.f_42717_) return CROSSBOW_ENCHANTS;   // crossbow
        if (item == Items.f_42713_) return TRIDENT_ENCHANTS;    // trident
        if (item == Items.f_42480_ || item == Items.f_42472_) return HELMET_ENCHANTS;  // helmet
        if (item == Items.f_42481_ || item == Items.f_42473_) return CHEST_ENCHANTS;   // chestplate
        if (item == Items.f_42482_ || item == Items.f_42474_) return LEGS_ENCHANTS;    // leggings
        if (item == Items.f_42483_ || item == Items.f_42475_) return BOOTS_ENCHANTS;   // boots
        if (item == Items.f_42740_) return SHIELD_ENCHANTS;     // shield
        return new String[0];
    }
}
