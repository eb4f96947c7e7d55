/*
 * JUnit 5 tests boot the mod inside a ConsoleHost on a fresh temporary game directory before every
 * test. They drive it with text commands such as kill, give, use and login, then check the
 * player's inventory, known recipes, level drops and config values. The first group checks one
 * whole job per test; the second checks the rules behind those jobs by changing config values with
 * set() and watching the outcome. The helpers at the end clear the inventory before a kill or an
 * opening, so what is left afterwards is what that action produced.
 */
package com.example.lootbag;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraftforge.fml.ConsoleHost;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class BountyBagsTest {
    /**
     * JUnit gives every test its own empty directory here, so config files written by one test
     * never reach the next.
     */
    @TempDir
    Path gameDir;
    ConsoleHost host;

    @BeforeEach
    void boot() throws Exception {
        host = ConsoleHost.boot(gameDir);
    }

    // --- one test a job ---

    @Test
    void loadRegistersBagsTabAndConfig() {
        // Legendary and the three boss bags all expect EPIC because vanilla Rarity has no value
        // above it.
        Map<String, Rarity> rarities = Map.of("uncommon", Rarity.UNCOMMON, "rare", Rarity.RARE, "epic", Rarity.EPIC,
                "legendary", Rarity.EPIC, "dragon", Rarity.EPIC, "warden", Rarity.EPIC, "wither", Rarity.EPIC);
        rarities.forEach((tier, rarity) -> {
            Item bag = item("bountybags:" + tier + "_loot_bag");
            assertInstanceOf(LootBagItem.class, bag);
            assertEquals(rarity, bag.rarity);
            assertSame(BountyBagsCreativeTab.BOUNTY_BAGS, bag.tab);
        });
        assertSame(ItemRegistry.UNCOMMON_LOOT_BAG.get(), BountyBagsCreativeTab.BOUNTY_BAGS.m_6976_().m_41720_());
        assertEquals(16, BountyBagsConfig.BAG_STACK_SIZE.get());
        assertTrue(Files.exists(gameDir.resolve("config/bountybags-common.toml")));
    }

    @Test
    void zombieDeathDropsUncommonBag() {
        // With the three upper chances at 0 and uncommon at 1, a zombie, which is in the default
        // allowed list, can only yield an uncommon bag.
        onlyUncommonChance();
        assertSame(ItemRegistry.UNCOMMON_LOOT_BAG.get(), kill("minecraft:zombie"));
    }

    @Test
    void loginAwardsRecyclingRecipes() {
        host.run("login");
        // Set equality demands exactly these three recycling recipes and no others.
        assertEquals(Set.of(new ResourceLocation("bountybags:uncommon_to_rare_recycling"),
                new ResourceLocation("bountybags:rare_to_epic_recycling"),
                new ResourceLocation("bountybags:epic_to_legendary_recycling")), host.player.knownRecipes);
    }

    @Test
    void openingGivesCustomLootAndUsesOneBag() {
        // With one entry of weight 1 and one draw, five diamonds are certain. Two bags are given
        // and one use must leave one, showing that a use takes a single bag.
        onlyLoot(BountyBagsConfig.UNCOMMON_LOOT_ITEMS, "minecraft:diamond:5:1");
        host.run("give bountybags:uncommon_loot_bag 2");
        host.run("use");
        assertEquals(1, count(ItemRegistry.UNCOMMON_LOOT_BAG.get()));
        assertEquals(5, count(item("minecraft:diamond")));
    }

    @Test
    void tooltipEndsWithEnglishHint() {
        List<Component> tooltip = new ArrayList<>();
        Item bag = ItemRegistry.RARE_LOOT_BAG.get();
        // The hint must be the last tooltip line, whatever lines the bag adds before it; the
        // English text comes from the mod's en_us.json.
        bag.m_7373_(new ItemStack(bag), host.player.f_19853_, tooltip, TooltipFlag.NORMAL);
        assertEquals("Right click to open", tooltip.get(tooltip.size() - 1).getString());
        assertEquals("Rare Loot Bag", bag.m_41466_().getString());
    }

    @Test
    void bagsStackToConfiguredSize() {
        // With the size set to 5, twelve bags must split as 5, 5 and 2 over the first three slots.
        BountyBagsConfig.BAG_STACK_SIZE.set(5);
        assertTrue(host.player.m_150109_().m_36054_(new ItemStack(ItemRegistry.EPIC_LOOT_BAG.get(), 12)));
        assertEquals(List.of(5, 5, 2), host.player.m_150109_().items.subList(0, 3).stream().map(ItemStack::m_41613_).toList());
    }

    @Test
    void dragonLootIsOneStackWithMaxEnchantedEquipment() {
        ItemStack sword = null;
        // Which entry the dragon bag draws is random, so up to 1000 draws look for Items.f_42393_.
        // If none appears, sword stays null and enchantments() throws, which fails the test.
        for (int i = 0; i < 1000 && sword == null; i++) {
            List<ItemStack> loot = BossLootGenerator.generateBossLoot("dragon", level("overworld"));
            assertEquals(1, loot.size());
            if (loot.get(0).m_41720_() == Items.f_42393_) sword = loot.get(0);
        }
        // The expected map holds every sword enchantment that Bootstrap registers, each at its
        // maximum level, plus unbreaking and mending, which Bootstrap registers without a kind
        // list.
        assertEquals(Map.of("sharpness", 5, "looting", 3, "unbreaking", 3, "mending", 1, "fire_aspect", 2,
                "sweeping", 3, "knockback", 2), enchantments(sword));
    }

    @Test
    void editedConfigFileIsReadAtNextStart() throws Exception {
        Path file = gameDir.resolve("config/bountybags-common.toml");
        // The plain text replace only works if the file holds exactly bag_stack_size = 16; with
        // other spacing nothing would change, and the check below would still see 16.
        Files.writeString(file, Files.readString(file).replace("bag_stack_size = 16", "bag_stack_size = 8"));
        // Booting again in the same directory makes the host read the edited file.
        host = ConsoleHost.boot(gameDir);
        assertEquals(8, BountyBagsConfig.BAG_STACK_SIZE.get());
    }

    // --- the rules the jobs rest on ---

    @Test
    void dropRules() {
        onlyUncommonChance();
        assertNull(kill("minecraft:cow"), "in neither list");
        BountyBagsConfig.ZOMBIE_DROP_MULTIPLIER.set(0.0);
        // Zombie is still allowed, so only the 0.0 multiplier can explain the missing drop.
        assertNull(kill("minecraft:zombie"), "multiplier 0");
        // With the list emptied, the witch can only drop a bag because use_all_aggressive_mobs is
        // on, not because it is listed.
        BountyBagsConfig.ALLOWED_MOB_TYPES.set(List.of());
        BountyBagsConfig.USE_ALL_AGGRESSIVE_MOBS.set(true);
        assertSame(ItemRegistry.UNCOMMON_LOOT_BAG.get(), kill("minecraft:witch"), "any Monster");
        // The allowed list is empty, so ender_dragon can only come through the boss list.
        assertSame(ItemRegistry.DRAGON_LOOT_BAG.get(), kill("minecraft:ender_dragon"), "boss bag");
        BountyBagsConfig.UNCOMMON_CHANCE.set(0.0);
        // Legendary 0.5 times the Nether multiplier 2.0 gives 1.0, so all twenty kills in
        // the_nether must drop a legendary bag. Without the bonus, twenty in a row would happen
        // about once in a million runs, since 0.5 to the 20th is about 9.5e-7.
        BountyBagsConfig.LEGENDARY_CHANCE.set(0.5);
        for (int i = 0; i < 20; i++) {
            assertSame(ItemRegistry.LEGENDARY_LOOT_BAG.get(), kill("minecraft:skeleton the_nether"), "Nether x2");
        }
        BountyBagsConfig.ENABLE_DROPS.set(false);
        // Turning drops off must override even the dragon's boss chance.
        assertNull(kill("minecraft:ender_dragon"), "drops off");
    }

    @Test
    void openingRules() {
        // Chance 1.0, at most one upgrade and luck 1 make exactly one step, from uncommon to rare,
        // so only the rare list's emeralds may come out.
        BountyBagsConfig.LUCK_TIER_UPGRADE_CHANCE.set(1.0);
        BountyBagsConfig.LUCK_MAX_TIER_UPGRADES.set(1);
        host.player.luck = 1;
        onlyLoot(BountyBagsConfig.RARE_LOOT_ITEMS, "minecraft:emerald:2:1");
        host.run("give bountybags:uncommon_loot_bag 2");
        host.run("use");
        assertEquals(2, count(item("minecraft:emerald")), "upgraded to rare loot");
        assertEquals(1, count(ItemRegistry.UNCOMMON_LOOT_BAG.get()), "the held bag is used up");

        onlyLoot(BountyBagsConfig.LEGENDARY_LOOT_ITEMS, "minecraft:diamond_pickaxe:1:1:max_enchanted");
        host.run("give bountybags:legendary_loot_bag");
        host.run("use");
        ItemStack pick = host.player.m_150109_().items.stream().filter(stack -> stack.m_41720_() == Items.f_42390_).findFirst().orElseThrow();
        // The expected map is Bootstrap's three digger enchantments at their maximum levels plus
        // unbreaking and mending.
        assertEquals(Map.of("efficiency", 5, "fortune", 3, "unbreaking", 3, "mending", 1, "silk_touch", 1), enchantments(pick));

        host.player.luck = 0;
        // One entry has a non-numeric count and the other has only three parts, so the list has no
        // usable entry and Items.f_42413_ is expected as the fallback.
        onlyLoot(BountyBagsConfig.UNCOMMON_LOOT_ITEMS, "minecraft:diamond:x:1", "diamond:1:1");
        assertEquals(List.of(Items.f_42413_), openedItems("uncommon"), "all malformed");
        // A lone entry of weight 0 gives a total weight of 0, so the same fallback is expected.
        onlyLoot(BountyBagsConfig.UNCOMMON_LOOT_ITEMS, "minecraft:diamond:1:0");
        assertEquals(List.of(Items.f_42413_), openedItems("uncommon"), "total weight 0");

        BountyBagsConfig.USE_CUSTOM_LOOT.set(false);
        // onlyLoot leaves the epic draw counts alone; with custom loot off, the epic bag is filled
        // from its loot table instead.
        List<Item> tableLoot = openedItems("epic");
        assertFalse(tableLoot.isEmpty());
        assertFalse(tableLoot.contains(Items.f_42413_), "loot table, not the coal fallback");
    }

    @Test
    void fullInventoryDropsTheLoot() {
        onlyLoot(BountyBagsConfig.UNCOMMON_LOOT_ITEMS, "minecraft:diamond:5:1");
        // Every slot is filled first, so the diamonds have no room in the inventory and must
        // appear among the level's drops.
        host.player.m_150109_().items.replaceAll(slot -> new ItemStack(Items.f_42747_));
        host.run("give bountybags:uncommon_loot_bag 2");
        host.run("use");
        assertEquals("minecraft:diamond x5", host.player.f_19853_.drops.get(0).toString());
    }

    @Test
    void lootEntryParsing() {
        // fromString keeps counts within 1 to 16: 20 becomes 16 and 0 becomes 1.
        assertEquals(16, CustomLootGenerator.LootEntry.fromString("minecraft:diamond:20:5").count);
        assertEquals(1, CustomLootGenerator.LootEntry.fromString("minecraft:diamond:0:5").count);
        // A missing namespace or a non-numeric weight gives null rather than an exception.
        assertNull(CustomLootGenerator.LootEntry.fromString("diamond:2:5"));
        assertNull(CustomLootGenerator.LootEntry.fromString("minecraft:diamond:2:heavy"));
        CustomLootGenerator.LootEntry enchanted = CustomLootGenerator.LootEntry.fromString("minecraft:bow:1:5:enchanted");
        // Each of the two suffixes sets its own flag and never both.
        assertTrue(enchanted.enchanted && !enchanted.maxEnchanted);
        CustomLootGenerator.LootEntry max = CustomLootGenerator.LootEntry.fromString("minecraft:bow:1:5:max_enchanted");
        assertTrue(max.maxEnchanted && !max.enchanted);
    }

    @Test
    void unknownBossTypeGivesNothing() {
        // A boss name with no settings yields an empty list, not null.
        assertTrue(BossLootGenerator.generateBossLoot("elder_guardian", level("overworld")).isEmpty());
    }

    // --- helpers ---

    private static Item item(String id) {
        return ForgeRegistries.ITEMS.getValue(new ResourceLocation(id));
    }

    private ServerLevel level(String name) {
        return host.server.levels.get(name);
    }

    private static void onlyUncommonChance() {
        BountyBagsConfig.LEGENDARY_CHANCE.set(0.0);
        BountyBagsConfig.EPIC_CHANCE.set(0.0);
        BountyBagsConfig.RARE_CHANCE.set(0.0);
        BountyBagsConfig.UNCOMMON_CHANCE.set(1.0);
    }

    /** Sets a bag's custom list, and one draw for each bag the tests open. */
    private static void onlyLoot(net.minecraftforge.common.ForgeConfigSpec.ConfigValue<List<? extends String>> list, String... entries) {
        // List.of makes an unmodifiable copy of the varargs entries.
        list.set(List.of(entries));
        // Only uncommon, rare and legendary are set to one draw, the tiers whose custom lists the
        // tests fill; epic keeps its defaults.
        for (var tier : List.of(BountyBagsConfig.UNCOMMON_MIN_ITEMS, BountyBagsConfig.UNCOMMON_MAX_ITEMS,
                BountyBagsConfig.RARE_MIN_ITEMS, BountyBagsConfig.RARE_MAX_ITEMS,
                BountyBagsConfig.LEGENDARY_MIN_ITEMS, BountyBagsConfig.LEGENDARY_MAX_ITEMS)) {
            tier.set(1);
        }
    }

    /** Kills the mob through the host, which picks up what drops; returns the item picked up, or null. */
    private Item kill(String mob) {
        // Emptying every slot first means slot 0 afterwards holds only what the kill dropped.
        host.player.m_150109_().items.replaceAll(slot -> ItemStack.f_41583_);
        host.run("kill " + mob);
        return host.player.m_150109_().items.get(0).m_41720_();
    }

    private List<Item> openedItems(String tier) {
        host.player.m_150109_().items.replaceAll(slot -> ItemStack.f_41583_);
        host.run("give bountybags:" + tier + "_loot_bag");
        host.run("use");
        // By now the used bag is gone, so the non-empty stacks that remain are the loot.
        return host.player.m_150109_().items.stream().filter(stack -> !stack.m_41619_()).map(ItemStack::m_41720_).toList();
    }

    private int count(Item item) {
        // Sums stack sizes across all slots, so a split stack counts in full.
        return host.player.m_150109_().items.stream().filter(stack -> stack.m_41720_() == item).mapToInt(ItemStack::m_41613_).sum();
    }

    private static Map<String, Integer> enchantments(ItemStack stack) {
        Map<String, Integer> byId = new LinkedHashMap<>();
        // Keys are registry paths without the namespace, such as sharpness; the tests compare with
        // Map.of, where order does not matter.
        stack.enchantments.forEach((enchantment, level) -> byId.put(ForgeRegistries.ENCHANTMENTS.getKey(enchantment).getPath(), level));
        return byId;
    }
}
