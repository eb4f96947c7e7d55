// Stand-in for Minecraft 1.19.2 (stubs/): an enchantment and the kinds of item it fits at the enchanting table.
package net.minecraft.world.item.enchantment;

import java.util.Set;

import net.minecraft.world.item.ItemStack;

public class Enchantment {
    private final int maxLevel;
    public final boolean treasure;
    /** Item kinds it fits; empty means any damageable item. */
    private final Set<String> kinds;

    public Enchantment(int maxLevel, boolean treasure, String... kinds) {
        this.maxLevel = maxLevel;
        this.treasure = treasure;
        this.kinds = Set.of(kinds);
    }

    public int m_6586_() {
        return maxLevel;
    }

    /** None of the registered enchantments is a curse. */
    public boolean m_6589_() {
        return false;
    }

    public boolean canApplyAtEnchantingTable(ItemStack stack) {
        String kind = stack.m_41720_().kind;
        return kind != null && (kinds.isEmpty() || kinds.contains(kind));
    }
}
