// Stand-in for Minecraft 1.19.2 (stubs/): particle kinds; nothing renders them.
package net.minecraft.core.particles;

public class ParticleTypes {
    public static final ParticleOptions f_123748_ = new ParticleOptions() { };
}
