// Stand-in for Minecraft 1.19.2 (stubs/): registry keys.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.biome.Biome;

/**
 * Minecraft's Registry has many more keys and holds the registries themselves.
 */
public abstract class Registry<T> {
    public static final ResourceKey<Registry<Biome>> f_122885_ = new ResourceKey<>(new ResourceLocation("worldgen/biome"));
}
