// Stand-in for Minecraft 1.19.2 (stubs/): a particle kind.
package net.minecraft.core.particles;

public interface ParticleOptions {
}
