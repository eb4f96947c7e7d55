// Stand-in for Minecraft 1.19.2 (stubs/): fills the vanilla registries the mod reads.
package net.minecraft.server;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraftforge.registries.ForgeRegistries;

public class Bootstrap {
    private static final String[] ARMOR = {"helmet", "chestplate", "leggings", "boots"};
    private static final String[] DIGGER = {"axe", "pickaxe", "shovel"};
    private static boolean done;

    public static synchronized void bootStrap() {
        if (done) return;
        done = true;
        Items.f_42413_.asItem();
        // Only these twelve entity types and the enchantments below are registered; Minecraft
        // registers every vanilla type and more enchantments, such as smite and the curses.
        for (String id : new String[] {"zombie", "skeleton", "creeper", "spider", "cave_spider", "enderman", "witch", "warden", "wither"}) {
            ForgeRegistries.ENTITY_TYPES.register(new ResourceLocation(id), new EntityType<>(true));
        }
        for (String id : new String[] {"ender_dragon", "cow", "pig"}) {
            ForgeRegistries.ENTITY_TYPES.register(new ResourceLocation(id), new EntityType<>(false));
        }
        // Maximum levels as in 1.19.2
        enchantment("sharpness", 5, false, "sword");
        enchantment("looting", 3, false, "sword");
        enchantment("fire_aspect", 2, false, "sword");
        enchantment("sweeping", 3, false, "sword");
        enchantment("knockback", 2, false, "sword");
        enchantment("efficiency", 5, false, DIGGER);
        enchantment("silk_touch", 1, false, DIGGER);
        enchantment("fortune", 3, false, DIGGER);
        enchantment("unbreaking", 3, false);
        enchantment("mending", 1, true);
        enchantment("power", 5, false, "bow");
        enchantment("punch", 2, false, "bow");
        enchantment("flame", 1, false, "bow");
        enchantment("infinity", 1, false, "bow");
        enchantment("quick_charge", 3, false, "crossbow");
        enchantment("multishot", 1, false, "crossbow");
        enchantment("piercing", 4, false, "crossbow");
        enchantment("loyalty", 3, false, "trident");
        enchantment("channeling", 1, false, "trident");
        enchantment("impaling", 5, false, "trident");
        enchantment("protection", 4, false, ARMOR);
        enchantment("blast_protection", 4, false, ARMOR);
        enchantment("thorns", 3, false, "chestplate");
        enchantment("aqua_affinity", 1, false, "helmet");
        enchantment("respiration", 3, false, "helmet");
        enchantment("swift_sneak", 3, true, "leggings");
        enchantment("feather_falling", 4, false, "boots");
        enchantment("depth_strider", 3, false, "boots");
        enchantment("frost_walker", 2, true, "boots");
        enchantment("soul_speed", 3, true, "boots");
    }

    private static void enchantment(String id, int maxLevel, boolean treasure, String... kinds) {
        ForgeRegistries.ENCHANTMENTS.register(new ResourceLocation(id), new Enchantment(maxLevel, treasure, kinds));
    }
}
