// Stand-in for Forge 43 (stubs/): the registries the mod reads.
package net.minecraftforge.registries;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.enchantment.Enchantment;

/**
 * Holds only three registries; Forge's has many more.
 */
public class ForgeRegistries {
    public static final ForgeRegistry<Item> ITEMS = new ForgeRegistry<>();
    public static final ForgeRegistry<Enchantment> ENCHANTMENTS = new ForgeRegistry<>();
    public static final ForgeRegistry<EntityType<?>> ENTITY_TYPES = new ForgeRegistry<>();
}
