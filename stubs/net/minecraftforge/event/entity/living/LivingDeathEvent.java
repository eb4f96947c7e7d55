// Stand-in for Forge 43 (stubs/): an entity died.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.Entity;
import net.minecraftforge.eventbus.api.Event;

public class LivingDeathEvent extends Event {
    private final Entity entity;

    /**
     * Unlike Forge's, it holds no DamageSource and cannot be canceled.
     */
    public LivingDeathEvent(Entity entity) {
        this.entity = entity;
    }

    public Entity getEntity() {
        return entity;
    }
}
