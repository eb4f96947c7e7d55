// Stand-in for Minecraft 1.19.2 (stubs/): the server with its three dimensions, recipes and loot tables.
package net.minecraft.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.storage.loot.LootTables;

/**
 * Unlike the game's server, built from a save and data packs, this one always makes the overworld,
 * the_nether and the_end levels itself, keyed by path.
 */
public class MinecraftServer {
    public final Map<String, ServerLevel> levels = new LinkedHashMap<>();
    private final RecipeManager recipes = new RecipeManager();
    private final LootTables lootTables = new LootTables();

    public MinecraftServer() {
        for (String name : new String[] {"overworld", "the_nether", "the_end"}) {
            levels.put(name, new ServerLevel(this, new ResourceKey<>(new ResourceLocation(name))));
        }
    }

    public RecipeManager m_129894_() {
        return recipes;
    }

    public LootTables m_129898_() {
        return lootTables;
    }

    /** Reads data/<ns>/<folder>/<path>.json from the classpath; null when there is none. */
    @Nullable
    public static JsonObject readData(String folder, ResourceLocation id) {
        InputStream in = MinecraftServer.class.getClassLoader()
                .getResourceAsStream("data/" + id.getNamespace() + "/" + folder + "/" + id.getPath() + ".json");
        return in == null ? null : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
    }
}
