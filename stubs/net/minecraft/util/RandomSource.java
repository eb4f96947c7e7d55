// Stand-in for Minecraft 1.19.2 (stubs/): a level's random numbers.
package net.minecraft.util;

import java.util.Random;

public class RandomSource {
    private final Random random = new Random();

    public int m_188503_(int bound) {
        return random.nextInt(bound);
    }

    public float m_188501_() {
        return random.nextFloat();
    }

    public double m_188500_() {
        return random.nextDouble();
    }
}
