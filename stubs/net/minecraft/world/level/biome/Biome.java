// Stand-in for Minecraft 1.19.2 (stubs/): a biome, known only by its tags.
package net.minecraft.world.level.biome;

public class Biome {
}
