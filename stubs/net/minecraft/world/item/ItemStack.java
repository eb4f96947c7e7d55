// Stand-in for Minecraft 1.19.2 (stubs/): a stack of items with its enchantments.
package net.minecraft.world.item;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Enchantments sit in a map, not the NBT tag, so enchanting twice replaces a level where the game
 * would add a second entry.
 */
public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack(null, 0);
    private final Item item;
    private int count;
    public final Map<Enchantment, Integer> enchantments = new LinkedHashMap<>();

    public ItemStack(ItemLike item) {
        this(item, 1);
    }

    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? null : item.asItem();
        this.count = count;
    }

    public boolean m_41619_() {
        return item == null || count <= 0;
    }

    public Item m_41720_() {
        return item;
    }

    public int m_41613_() {
        return m_41619_() ? 0 : count;
    }

    public void m_41764_(int count) {
        this.count = count;
    }

    public void m_41774_(int amount) {
        count -= amount;
    }

    public int getMaxStackSize() {
        return item.getMaxStackSize(this);
    }

    public void m_41663_(Enchantment enchantment, int level) {
        enchantments.put(enchantment, level);
    }

    /** Single, damageable and not yet enchanted. */
    public boolean m_41792_() {
        return getMaxStackSize() == 1 && item.kind != null && enchantments.isEmpty();
    }

    public boolean stacksWith(ItemStack other) {
        return item == other.item && enchantments.equals(other.enchantments);
    }

    public ItemStack split(int amount) {
        // The game caps amount at the current count; this stub does not.
        ItemStack part = new ItemStack(item, amount);
        part.enchantments.putAll(enchantments);
        count -= amount;
        return part;
    }

    @Override
    public String toString() {
        if (m_41619_()) {
            return "empty";
        }
        StringBuilder text = new StringBuilder(ForgeRegistries.ITEMS.getKey(item) + " x" + count);
        enchantments.forEach((enchantment, level) ->
                text.append(' ').append(ForgeRegistries.ENCHANTMENTS.getKey(enchantment).getPath()).append(' ').append(level));
        return text.toString();
    }
}
