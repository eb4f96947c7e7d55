// Stand-in for Minecraft 1.19.2 (stubs/): loot tables read from data/<ns>/loot_tables/<path>.json on the classpath.
package net.minecraft.world.level.storage.loot;

import com.google.gson.JsonObject;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;

public class LootTables {
    public LootTable m_79217_(ResourceLocation id) {
        JsonObject json = MinecraftServer.readData("loot_tables", id);
        return json == null ? LootTable.f_79105_ : new LootTable(id, json);
    }
}
