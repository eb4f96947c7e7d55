// Stand-in for Minecraft 1.19.2 (stubs/): recipes read from data/<ns>/recipes/<path>.json on the classpath.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.Optional;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Unlike the game's manager, which holds recipes loaded from data packs, this one reads the file
 * on every lookup and knows only shaped and shapeless crafting recipes.
 */
public class RecipeManager {
    private static final Set<String> CRAFTING = Set.of("minecraft:crafting_shapeless", "minecraft:crafting_shaped");

    /** A crafting recipe loads when every item it names is registered. */
    public Optional<Recipe<?>> m_44043_(ResourceLocation id) {
        JsonObject json = MinecraftServer.readData("recipes", id);
        if (json == null || !json.has("type") || !CRAFTING.contains(json.get("type").getAsString()) || !itemsKnown(json)) {
            return Optional.empty();
        }
        return Optional.of(new Recipe<>(id));
    }

    private static boolean itemsKnown(JsonElement element) {
        if (element.isJsonArray()) {
            for (JsonElement child : element.getAsJsonArray()) {
                if (!itemsKnown(child)) return false;
            }
        } else if (element.isJsonObject()) {
            for (Map.Entry<String, JsonElement> field : element.getAsJsonObject().entrySet()) {
                boolean known = field.getKey().equals("item")
                        ? ForgeRegistries.ITEMS.getValue(new ResourceLocation(field.getValue().getAsString())) != null
                        : itemsKnown(field.getValue());
                if (!known) return false;
            }
        }
        return true;
    }
}
