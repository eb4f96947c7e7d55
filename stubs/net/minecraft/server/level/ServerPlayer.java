// Stand-in for Minecraft 1.19.2 (stubs/): the player on the server, with the recipes it knows.
package net.minecraft.server.level;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.crafting.Recipe;

public class ServerPlayer extends Player {
    public final MinecraftServer f_8924_;
    public final Set<ResourceLocation> knownRecipes = new LinkedHashSet<>();
    public int particlesSeen;

    public ServerPlayer(MinecraftServer server, ServerLevel level, String name) {
        super(level, name);
        this.f_8924_ = server;
        level.players.add(this);
    }

    /** Returns how many of the recipes were new to the player. */
    public int m_7281_(Collection<Recipe<?>> recipes) {
        int added = 0;
        for (Recipe<?> recipe : recipes) {
            if (knownRecipes.add(recipe.id)) added++;
        }
        return added;
    }
}
