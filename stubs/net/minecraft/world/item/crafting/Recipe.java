// Stand-in for Minecraft 1.19.2 (stubs/): a loaded recipe, known by its id.
package net.minecraft.world.item.crafting;

import net.minecraft.resources.ResourceLocation;

public class Recipe<C> {
    public final ResourceLocation id;

    public Recipe(ResourceLocation id) {
        this.id = id;
    }
}
