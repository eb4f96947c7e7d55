// Stand-in for Minecraft 1.19.2 (stubs/): reads, writes and rolls a stack's enchantments.
package net.minecraft.world.item.enchantment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public class EnchantmentHelper {
    public static Map<Enchantment, Integer> m_44831_(ItemStack stack) {
        return new LinkedHashMap<>(stack.enchantments);
    }

    public static void m_44865_(Map<Enchantment, Integer> enchantments, ItemStack stack) {
        stack.enchantments.clear();
        stack.enchantments.putAll(enchantments);
    }

    /**
     * Adds random enchantments that fit the stack: the first always, each further one with a chance of
     * (level + 1) / 50, the level halving after each; levels scale with the level, 30 giving the maximum.
     */
    public static ItemStack m_220292_(RandomSource random, ItemStack stack, int level, boolean treasure) {
        List<Enchantment> options = new ArrayList<>();
        for (Enchantment enchantment : ForgeRegistries.ENCHANTMENTS.getValues()) {
            if (enchantment.canApplyAtEnchantingTable(stack) && (treasure || !enchantment.treasure)
                    && !stack.enchantments.containsKey(enchantment)) {
                options.add(enchantment);
            }
        }
        for (int power = level; !options.isEmpty(); power /= 2) {
            Enchantment enchantment = options.remove(random.m_188503_(options.size()));
            int max = enchantment.m_6586_();
            stack.m_41663_(enchantment, Math.max(1, Math.min(max, (max * power + 29) / 30)));
            if (random.m_188503_(50) > power) {
                break;
            }
        }
        return stack;
    }
}
