// Stand-in for Minecraft 1.19.2 (stubs/): an item kind.
package net.minecraft.world.item;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Unlike game items, use always passes, even for food, and damageable equipment is marked by a
 * kind name instead of a durability.
 */
public class Item implements ItemLike {
    public final int maxStackSize;
    public final Rarity rarity;
    @Nullable public final CreativeModeTab tab;
    /** sword, axe, pickaxe, shovel, bow, crossbow, trident, helmet, chestplate, leggings, boots, shield, elytra; null when not damageable. */
    @Nullable public final String kind;

    public Item(Properties properties) {
        this.maxStackSize = properties.maxStackSize;
        this.rarity = properties.rarity;
        this.tab = properties.tab;
        this.kind = properties.kind;
    }

    @Override
    public Item asItem() {
        return this;
    }

    public Component m_41466_() {
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(this);
        return Component.m_237115_("item." + id.getNamespace() + "." + id.getPath());
    }

    public int getMaxStackSize(ItemStack stack) {
        return maxStackSize;
    }

    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
    }

    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        return InteractionResultHolder.pass(player.m_21120_(hand));
    }

    public static class Properties {
        private int maxStackSize = 64;
        private Rarity rarity = Rarity.COMMON;
        private CreativeModeTab tab;
        private String kind;

        public Properties m_41487_(int maxStackSize) {
            this.maxStackSize = maxStackSize;
            return this;
        }

        public Properties m_41497_(Rarity rarity) {
            this.rarity = rarity;
            return this;
        }

        public Properties m_41491_(CreativeModeTab tab) {
            this.tab = tab;
            return this;
        }

        /** A damageable piece of equipment of the given kind; it stacks to one. */
        public Properties kind(String kind) {
            // Like setting a durability in the game, this also forces a stack size of one.
            this.kind = kind;
            this.maxStackSize = 1;
            return this;
        }
    }
}
