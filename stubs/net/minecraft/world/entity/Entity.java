// Stand-in for Minecraft 1.19.2 (stubs/): an entity standing at 0, 64, 0 of its level.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * Unlike a game entity, it never leaves 0.5, 64, 0.5, and dropped stacks join the level's drops
 * list instead of spawning item entities.
 */
public class Entity {
    private final EntityType<?> type;
    public final Level f_19853_;
    private final double x = 0.5;
    private final double y = 64;
    private final double z = 0.5;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.f_19853_ = level;
    }

    public EntityType<?> m_6095_() {
        return type;
    }

    public BlockPos m_20183_() {
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public Vec3 m_20182_() {
        return new Vec3(x, y, z);
    }

    public double m_20185_() {
        return x;
    }

    public double m_20186_() {
        return y;
    }

    public double m_20189_() {
        return z;
    }

    /** The stack lands in the entity's level. */
    public void m_19983_(ItemStack stack) {
        f_19853_.drops.add(stack);
    }
}
