// Stand-in for Minecraft 1.19.2 (stubs/): a loot context parameter.
package net.minecraft.world.level.storage.loot.parameters;

public class LootContextParam<T> {
}
