// Stand-in for Minecraft 1.19.2 (stubs/): a hostile mob.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Monster extends Entity {
    public Monster(EntityType<?> type, Level level) {
        super(type, level);
    }
}
