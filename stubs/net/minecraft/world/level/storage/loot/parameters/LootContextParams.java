// Stand-in for Minecraft 1.19.2 (stubs/): loot context parameters.
package net.minecraft.world.level.storage.loot.parameters;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

/**
 * Unlike Minecraft's, these parameters carry no name.
 */
public class LootContextParams {
    public static final LootContextParam<Entity> f_81455_ = new LootContextParam<>();
    public static final LootContextParam<Vec3> f_81460_ = new LootContextParam<>();
}
