// Stand-in for Minecraft 1.19.2 (stubs/): an entity type; hostile types make Monsters.
package net.minecraft.world.entity;

import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    private final boolean hostile;

    public EntityType(boolean hostile) {
        this.hostile = hostile;
    }

    public Entity create(Level level) {
        return hostile ? new Monster(this, level) : new Entity(this, level);
    }
}
