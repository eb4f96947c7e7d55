// Stand-in for Minecraft 1.19.2 (stubs/): the vanilla items the mod names, registered under their ids.
package net.minecraft.world.item;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Registers the items in the Forge item registry when the class first loads; unlike the game, none
 * gets a creative tab or a rarity above common, and netherite ones are not fire resistant.
 */
public class Items {
    public static final Item f_42388_ = register("diamond_sword", new Item.Properties().kind("sword"));
    public static final Item f_42389_ = register("diamond_shovel", new Item.Properties().kind("shovel"));
    public static final Item f_42390_ = register("diamond_pickaxe", new Item.Properties().kind("pickaxe"));
    public static final Item f_42391_ = register("diamond_axe", new Item.Properties().kind("axe"));
    public static final Item f_42393_ = register("netherite_sword", new Item.Properties().kind("sword"));
    public static final Item f_42394_ = register("netherite_shovel", new Item.Properties().kind("shovel"));
    public static final Item f_42395_ = register("netherite_pickaxe", new Item.Properties().kind("pickaxe"));
    public static final Item f_42396_ = register("netherite_axe", new Item.Properties().kind("axe"));
    public static final Item f_42411_ = register("bow", new Item.Properties().kind("bow"));
    public static final Item f_42713_ = register("trident", new Item.Properties().kind("trident"));
    public static final Item f_42717_ = register("crossbow", new Item.Properties().kind("crossbow"));
    public static final Item f_42472_ = register("diamond_helmet", new Item.Properties().kind("helmet"));
    public static final Item f_42473_ = register("diamond_chestplate", new Item.Properties().kind("chestplate"));
    public static final Item f_42474_ = register("diamond_leggings", new Item.Properties().kind("leggings"));
    public static final Item f_42475_ = register("diamond_boots", new Item.Properties().kind("boots"));
    public static final Item f_42480_ = register("netherite_helmet", new Item.Properties().kind("helmet"));
    public static final Item f_42481_ = register("netherite_chestplate", new Item.Properties().kind("chestplate"));
    public static final Item f_42482_ = register("netherite_leggings", new Item.Properties().kind("leggings"));
    public static final Item f_42483_ = register("netherite_boots", new Item.Properties().kind("boots"));
    public static final Item f_42740_ = register("shield", new Item.Properties().kind("shield"));
    public static final Item f_42741_ = register("elytra", new Item.Properties().kind("elytra"));
    public static final Item f_42747_ = register("totem_of_undying", new Item.Properties().m_41487_(1));
    /**
     * For example, the game makes the enchanted golden apple and the trident epic and the beacon
     * rare.
     */
    public static final Item f_42437_ = register("enchanted_golden_apple", new Item.Properties());
    public static final Item f_42729_ = register("end_crystal", new Item.Properties());
    public static final Item f_42104_ = register("dragon_egg", new Item.Properties());
    public static final Item f_42686_ = register("nether_star", new Item.Properties());
    public static final Item f_42716_ = register("heart_of_the_sea", new Item.Properties());
    public static final Item f_220211_ = register("recovery_compass", new Item.Properties());
    public static final Item f_151042_ = register("sculk_sensor", new Item.Properties());
    public static final Item f_42065_ = register("beacon", new Item.Properties());
    public static final Item f_42679_ = register("wither_skeleton_skull", new Item.Properties());
    public static final Item f_42413_ = register("coal", new Item.Properties());

    // Items that only the default config and the data files name
    static {
        for (String id : List.of("iron_ingot", "gold_ingot", "bread", "arrow", "emerald", "experience_bottle", "diamond",
                "golden_apple", "netherite_scrap", "netherite_ingot", "dragon_breath", "shulker_shell", "echo_shard", "blaze_rod")) {
            register(id, new Item.Properties());
        }
        register("ender_pearl", new Item.Properties().m_41487_(16));
    }

    private static Item register(String id, Item.Properties properties) {
        Item item = new Item(properties);
        ForgeRegistries.ITEMS.register(new ResourceLocation(id), item);
        return item;
    }
}
